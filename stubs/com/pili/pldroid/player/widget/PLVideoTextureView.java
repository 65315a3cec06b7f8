package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the PLDroid player's PLVideoTextureView (a texture-backed video view): the
 * renderer of {@link BaseVideoView}, which decodes nothing.
 */
public class PLVideoTextureView extends BaseVideoView {
    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
