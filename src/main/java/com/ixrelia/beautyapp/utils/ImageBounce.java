/*
 * Swaps an ImageView's drawable, then plays a 500 ms scale animation on both axes from 130% down
 * to 60% and back to 100%, so the change shows as a bounce.
 */
package com.ixrelia.beautyapp.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.ImageView;

public class ImageBounce {

	public static void setImageWithBounce(ImageView btn,int drawableId) {
		btn.setImageResource(drawableId);
		PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX",
				1.3f, 0.6f, 1.0f);
		PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY",
				1.3f, 0.6f, 1.0f);
		ObjectAnimator.ofPropertyValuesHolder(btn, holderX, holderY)
				.setDuration(500).start();
	}

}
