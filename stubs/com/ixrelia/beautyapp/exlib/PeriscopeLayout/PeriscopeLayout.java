/*
 * Stand-in for the Periscope-style heart layout vendored under exlib.PeriscopeLayout: each call of
 * a() or addHeart() adds a small heart at the bottom centre that floats up with a sideways drift,
 * fades out and is removed when its animation ends (a like or a comment in a live room).
 */
package com.ixrelia.beautyapp.exlib.PeriscopeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {
    private static final int[] COLORS = {0xFFFF4081, 0xFFE8465A, 0xFFFFA726, 0xFF7E57C2, 0xFF29B6F6, 0xFF66BB6A};
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void a() {
        addHeart();
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        float rise = getHeight() > 0 ? getHeight() * 0.8f : 400f;
        float drift = (random.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() * 0.6f : 200f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(2500 + random.nextInt(1000));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
