/*
 * Turns a list of ThemeEntity items into grid cells that each show one image. getItemView hands
 * off to getGridView, which reuses a recycled cell and its tagged ViewHolder when one is passed in
 * and inflates a new one otherwise. It then loads the item's image and attaches a click listener
 * that carries the position.
 */
package com.ixrelia.beautyapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.ListDataAdapter;
import com.ixrelia.beautyapp.beans.ixrelia.Themes.DataEntity.ThemeEntity;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class GridAdapter extends ListDataAdapter {

    public GridAdapter(List<ThemeEntity> themes, Context context) {
        super(themes, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = getGridView(position, convertView, parent);
        return view;
    }

    private View getGridView(int Position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            // Because the parent passed to inflate is null, the layout params of the root layout
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.theme_item_layout, null);
            holder = new ViewHolder(view);
            // Keeping the holder as the view's tag means later recycles skip the view lookup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoader.getInstance().display(context, getThemes().get(Position).getIu(), holder.imageview, false);
        // A new listener is set on every call, so a recycled view reports its current position
        // rather than the one it was first built for.
        holder.imageview.setOnClickListener(new ItemClickListener(this, Position));
        return view;
    }

    /**
     * Returns the base class's dataList, which receives the themes list through the constructor.
     */
    public List<ThemeEntity> getThemes(){
        return this.dataList;
    }

    static class ViewHolder {
        @Bind(R.id.theme_imageview)
        ImageView imageview;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
