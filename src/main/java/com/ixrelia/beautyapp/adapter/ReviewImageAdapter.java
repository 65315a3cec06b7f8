/*
 * Supplies the cells of a picture grid from a list of address strings: each position reuses or
 * creates a square, center-cropped ImageView and hands that position's string to the shared
 * ImageLoader.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.base.ListDataAdapter;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

/**
 * Pictures of one trial review, shown as square cells in the review's grid.
 */
public class ReviewImageAdapter extends ListDataAdapter<String> {

    /**
     * Hands the address list to ListDataAdapter, whose dataList each cell later reads by position.
     */
    public ReviewImageAdapter(Context context, List<String> imageUrls) {
        super(imageUrls, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled convertView was made by this method as an ImageView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Square cell: the height follows the column width.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Runs for new and reused cells alike, so a recycled cell is pointed at the address for
        // its new position.
        ImageLoader.getInstance().display(context, dataList.get(position), imageView, false);
        return imageView;
    }
}
