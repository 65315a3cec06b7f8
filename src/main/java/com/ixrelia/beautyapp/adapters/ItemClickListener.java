package com.ixrelia.beautyapp.adapters;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Click on a view inside a list or grid row, handed on as an item click of the row's position to
 * the AdapterView that holds the row, so its OnItemClickListener handles it.
 */
public class ItemClickListener implements View.OnClickListener {

    private final BaseAdapter adapter;
    private final int position;

    public ItemClickListener(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        View row = v;
        ViewParent parent = v.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            ((AdapterView<?>) parent).performItemClick(row, position, adapter.getItemId(position));
        }
    }
}
