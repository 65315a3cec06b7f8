/*
 * RelativeLayout that is always as tall as it is wide: onMeasure ignores the incoming height spec
 * and uses the width spec for both dimensions.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is also passed as the height spec, so children are measured against a
		// square area.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);// 高度和宽度一样
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int size = measuredWidth;
		// Both dimensions come from the width spec size. For example, an EXACTLY 320 width gives
		// 320 x 320, whatever height the parent offered.
		setMeasuredDimension(size, size);
	}

}
