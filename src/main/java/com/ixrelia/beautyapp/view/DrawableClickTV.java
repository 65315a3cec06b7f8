/*
 * Sends touches over the right compound drawable's strip to OnDrawableRightClickListener and
 * leaves all other touches to TextView.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 类 名: DrawableClickTV
 * 描 述: 右侧图标可点击的文本 (如标签上的删除叉), 手指在右侧图标上抬起时回调
 */
public class DrawableClickTV extends TextView {

    private OnDrawableRightClickListener onDrawableRightClick;

    public DrawableClickTV(Context context) {
        this(context, null);
    }

    public DrawableClickTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawableRightClick(OnDrawableRightClickListener listener) {
        this.onDrawableRightClick = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        Drawable right = getCompoundDrawables()[2];
        if (onDrawableRightClick != null && right != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onDrawableRightClick.onRightClick(this);
            }
            // Every event in the strip is consumed, ACTION_DOWN included, so ACTION_UP still
            // arrives here; only UP fires the callback.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDrawableRightClickListener {
        void onRightClick(View v);
    }
}
