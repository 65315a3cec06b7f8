/*
 * Abstract ListView adapter over a caller-owned List: counts, items and ids come from dataList,
 * and each row is delegated to getItemView. The list is stored by reference, so changes to it need
 * notifyDataSetChanged to show.
 */
package com.ixrelia.beautyapp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter
{
    public Context context;
    public List<T> dataList;

    public ListDataAdapter(List<T> dataList, Context context)
    {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the view never asks getItem for a row.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Indexes dataList directly, relying on positions already bounded by getCount.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
