/*
 * GridView that reports the full height of its rows instead of filling the height its parent
 * offers, and that draws no selector highlight. The constructors chain to the three-argument form,
 * which installs the empty selector.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of its items and has no selector highlight.
 *
 */
public class SelectGridView extends GridView {

	public SelectGridView(Context context) {
		this(context, null);
	}

	public SelectGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A ColorDrawable of color 0 is fully transparent, so pressed or selected cells show no
		// highlight.
		setSelector(new ColorDrawable(0));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. With AT_MOST,
		// GridView measures every row up to that limit, so its height is the sum of all rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
