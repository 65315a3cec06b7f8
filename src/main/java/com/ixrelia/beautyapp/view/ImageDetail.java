/*
 * Ignores the parent's measure specs and sizes the image to the full default display width, with a
 * height of 650/750 of that width; for example, a 1080-pixel display gives 1080 × 936.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 自定义android布局，图片铺屏幕宽度，高度按均衡比例
 */
public class ImageDetail extends ImageView {

    public ImageDetail(Context context) {
        super(context);
    }

    public ImageDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Display display = ((WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = width * 650 / 750;

        super.onMeasure(width, height);

        // setMeasuredDimension replaces whatever the superclass measured, so the display-based
        // size is the final result.
        setMeasuredDimension(MeasureSpec.getSize(width),
                MeasureSpec.getSize(height));
    }

}
