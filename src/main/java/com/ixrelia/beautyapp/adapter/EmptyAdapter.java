/*
 * A RecyclerView adapter that adds nothing to its base class: it declares no item layouts, reports
 * type 0 for every position and binds nothing into any holder.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;

public class EmptyAdapter extends BaseRecyclerAdapter {
    public EmptyAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {

    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[0];
    }
}
