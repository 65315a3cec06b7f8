/*
 * Stand-in for the text adapter of the wheel in the pickerview library vendored under
 * exlib.pickerview: subclasses give the count and the text of each item; each row is the given
 * item layout, whose root is a TextView, showing that text.
 */
package com.ixrelia.beautyapp.exlib.pickerview.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected int itemResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    /** A row showing the item at index; an index outside the items gives a blank row. */
    public View getItem(int index, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(itemResource, parent, false);
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }
}
