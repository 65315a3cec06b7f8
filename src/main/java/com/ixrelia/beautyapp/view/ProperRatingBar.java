/*
 * Builds a row of five star ImageViews whose images show the current whole-number rating, 0 to 5.
 * Each star's click listener sets its own score and tells the listener, but stars are clickable
 * only while a listener is set.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 类 名: ProperRatingBar
 * 描 述: 一排星星的整数评分条; 设置监听后点击第 n 颗星即评 n 分并通知监听
 */
public class ProperRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private int rating;
    private ProperRatingBarListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Star i gives score i + 1, so tapping the third star rates 3.
            final int score = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(score);
                    if (listener != null) {
                        listener.onRatingChanged(ProperRatingBar.this);
                    }
                }
            });
            // setOnClickListener makes a view clickable, so this must come after it to keep stars
            // untappable until setListener.
            star.setClickable(false);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        updateStars();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Clamped to 0..5: setRating(7) stores 5 and setRating(-1) stores 0.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        updateStars();
    }

    /** Stars take taps only once a listener is set; display-only bars leave taps to their row. */
    public void setListener(ProperRatingBarListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(listener != null);
        }
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
