/*
 * A ListView that stretches a header image when the list is pulled down past its top and springs
 * it back on release. setParallaxImageView must be called before any touch: it records the image,
 * a maximum height taken from its drawable, and a resting height captured after the first layout.
 * overScrollBy grows the image during the drag, and onTouchEvent animates it back.
 */
package com.ixrelia.beautyapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * 类 名: ParallaxListView
 * 描 述: 自定义ListView
 */
public class ParallaxListView extends ListView {
    ImageView parallaxImage;
    private int maxHeight;
    private int restHeight;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Runs on every release, animating from the current height back to restHeight over 400
            // ms. The overshoot interpolator bounces briefly past that height. The image's layout
            // params must be RelativeLayout params.
            ValueAnimator animator = ValueAnimator.ofInt(parallaxImage.getHeight(), restHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parallaxImage.getLayoutParams();
                    params.height = value;
                    parallaxImage.setLayoutParams(params);
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(400);
            animator.start();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A negative deltaY during a touch is a drag beyond the top, and the image grows by a
        // third of it. Height 200 with deltaY -30 becomes 210, capped at maxHeight.
        if (deltaY < 0 && isTouchEvent) {
            int newHeight = parallaxImage.getHeight() - deltaY / 3;
            newHeight = newHeight > maxHeight ? maxHeight : newHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parallaxImage.getLayoutParams();
            params.height = newHeight;
            parallaxImage.setLayoutParams(params);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setParallaxImageView(final ImageView imageView) {
        this.parallaxImage = imageView;
        // Uses the drawable's intrinsic height, so the image must already have a drawable.
        maxHeight = imageView.getDrawable().getIntrinsicHeight();
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so restHeight comes only from the first layout.
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                restHeight = imageView.getHeight();
            }
        });
    }

    protected ParallaxListView() {
        super(null);
    }

    public ParallaxListView(Context context) {
        super(context);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
