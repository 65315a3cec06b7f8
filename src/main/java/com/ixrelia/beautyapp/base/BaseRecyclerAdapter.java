/*
 * Abstract EasyRecyclerView adapter that forwards the library's three hooks to subclass methods:
 * item layouts to getItemLayoutIds, per-position type to resolveItemType and binding to bindItem.
 * Before the first two it copies BaseListData.getViewType() into the deprecated viewType field.
 * Subclasses can therefore read the current value while choosing layouts or types.
 */
package com.ixrelia.beautyapp.base;

import android.content.Context;

import com.handmark.pulltorefresh.library.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;

public abstract class BaseRecyclerAdapter<T> extends EasyRecyclerViewAdapter {

    protected Context context;
    @Deprecated
    protected int viewType;

    public BaseRecyclerAdapter(Context context) {
        // Kept only for subclasses; this class itself never reads it.
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        viewType = BaseListData.getViewType();
        return getItemLayoutIds();
    }

    /**
     * get item layouts
     */
    public abstract int[] getItemLayoutIds();

    /**
     * resolve items view type
     * @param position
     * @return
     */
    public abstract int resolveItemType(int position);

    /**
     * bind data to holder
     * @param holder
     * @param position
     */
    public abstract void bindItem(EasyRecyclerViewHolder holder, int position);

    @Override
    public int getRecycleViewItemType(int position) {
        viewType = BaseListData.getViewType();
        return resolveItemType(position);
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position) {
        bindItem(holder, position);
    }

}
