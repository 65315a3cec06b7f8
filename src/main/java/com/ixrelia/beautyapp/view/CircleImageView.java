/*
 * Clips the ImageView's normal drawing to the largest circle that fits inside its padding, centred
 * in the content area.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类 名: CircleImageView
 * 描 述: 圆形头像, 图片按控件内切圆裁剪后绘制 (XML 中使用, 也可作为 Glide 的目标)
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero content size leaves no circle to clip to, so the image draws unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // Example: 100×80 content with 10px padding on every side gives a circle centred at (60,
        // 50) with radius 40.
        clipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring drops the clip so later drawing on this canvas is not confined to the circle.
        canvas.restoreToCount(save);
    }
}
