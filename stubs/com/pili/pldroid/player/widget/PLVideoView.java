package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the PLDroid player's PLVideoView (a surface-backed video view): the
 * renderer of {@link BaseVideoView}, which decodes nothing.
 */
public class PLVideoView extends BaseVideoView {
    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
