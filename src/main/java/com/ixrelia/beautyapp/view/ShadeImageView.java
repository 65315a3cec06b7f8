/*
 * Tints the image dark while the view is pressed and clears the tint on release.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类 名: ShadeImageView
 * 描 述: 按下时变暗的图片 (九宫格子项)
 */
public class ShadeImageView extends ImageView {

    private static final int SHADE_COLOR = Color.argb(0x66, 0, 0, 0);

    public ShadeImageView(Context context) {
        this(context, null);
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // An alpha of 0x66 is about 40% black; SRC_ATOP darkens only the image's drawn pixels
            // and leaves transparent areas clear.
            setColorFilter(SHADE_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
