/*
 * Arranges child views as tags in wrapping left-to-right rows at their natural widths, keeping at
 * most three rows. onMeasure measures every child, packs the children into TagRow objects in the
 * rows list, records in placedCount how many tags were kept and sets the height from the rows.
 * onLayout positions only those rows, so it depends on a preceding measure pass. Children that do
 * not fit are measured but are not laid out by this group.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 不自适应长度的标签组
 */
public class TagGroupNoMean extends ViewGroup {

	public static final int DEFAULT_SPACING = CommonHelper.dpToPx(6);
	private int count = 0;
	private TagRow currentRow;
	private int currentRowWidth;
	private final List<TagRow> rows = new ArrayList<TagRow>();
	private int verticalSpacing = DEFAULT_SPACING;
	private int horizontalSpacing = DEFAULT_SPACING;
	/**
	 * Number of children kept in rows after the latest measure pass; it is 0 before the first
	 * pass.
	 */
	public int placedCount = 0;

	public TagGroupNoMean(Context context) {
		// These constructors call super directly rather than chaining to the three-argument form.
		super(context, null);
	}

	public TagGroupNoMean(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public TagGroupNoMean(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void reset() {
		this.rows.clear();
		this.currentRow = new TagRow();
		this.currentRowWidth = 0;
	}

	/**
	 * Can be smaller than getChildCount() when the three-row limit drops tags.
	 */
	public int getMyChildCount() {
		return placedCount;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Unlike TagGroupMean, this runs on every layout pass, with no flag.
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
			TagRow row = rows.get(i);
			row.layoutViews(left, top);
			top += row.maxHeight + verticalSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.EXACTLY;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();

		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,
				widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
						: widthMode);

		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
				heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
						: heightMode);

		reset();
		// Cleared together with the rows, so the count reflects only this pass.
		placedCount = 0;
		for (int i = 0, len = getChildCount(); i < len; i++) {
			View childView = getChildAt(i);
			childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			if (currentRow == null) {
				currentRow = new TagRow();
			}
			int vWidth = childView.getMeasuredWidth();// 文字宽度加padding值
			currentRowWidth += vWidth;
			// A tag starts a new row once the running width passes the inner width minus 6dp+22dp;
			// a too-wide first tag stays in the current empty row.
			if (currentRow.views.size() > 0 && currentRowWidth > widthSize
					- (DEFAULT_SPACING + CommonHelper.dpToPx(22))) {
				// at most three rows are shown
				if (rows != null && rows.size() == 3) {
					// Three rows are already complete, so the tag that would open a fourth row and
					// every later child are dropped.
					break;
				}
				rows.add(currentRow);
				currentRow = new TagRow();
				currentRowWidth = 0;
				currentRow.addView(childView);
				currentRowWidth += vWidth + horizontalSpacing;
			} else {
				currentRow.addView(childView);
				currentRowWidth += horizontalSpacing;
			}
		}
		// After a break, or when the loop ends with three complete rows, the row in progress is
		// discarded. Tags that need five rows therefore show only the first three.
		if (rows.size() < 3) {
			rows.add(currentRow);
		}
		for (TagRow row : rows) {
			// The kept rows hold the first placedCount children in order, because rows fill
			// sequentially.
			placedCount += row.views.size();
		}

		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The heights of all rows added together.
		int rowsHeight = 0;
		for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
			rowsHeight += rows.get(i).maxHeight;
		}
		// The spacing in between rows.
		rowsHeight += (rows.size() - 1) * verticalSpacing;
		rowsHeight += getPaddingTop() + getPaddingBottom();

		// The height covers only the kept rows: their tallest views, the gaps between them and the
		// vertical padding.
		setMeasuredDimension(width, rowsHeight);
	}

	class TagRow {

		void addView(View v) {
			views.add(v);
			totalWidth += v.getMeasuredWidth();

			int h = v.getMeasuredHeight();
			maxHeight = (maxHeight < h) ? h : maxHeight;
		}

		public void layoutViews(int left, int top) {
			int vCount = views.size();
			// The leftover width decides only whether the row is laid out; here tags keep their
			// measured widths and receive no extra padding.
			int maxWidth = getMeasuredWidth() - getPaddingLeft()
					- getPaddingRight() - totalWidth
					- (vCount - 1) * horizontalSpacing;
			if (maxWidth >= 0) {
				for (int i = 0; i < vCount; i++) {
					View v = views.get(i);

					int width = v.getMeasuredWidth();
					int height = v.getMeasuredHeight();
					int myheight = (int) ((maxHeight - height) / 2.0 + 0.5);
					myheight = (myheight < 0) ? 0 : myheight;

					v.getLayoutParams().width = width;
					// The child is re-measured at its own measured size only when space is left
					// over. A row that exactly fills the width keeps its first measurement.
					if (maxWidth > 0) {

						v.measure(MeasureSpec.makeMeasureSpec(width,
								MeasureSpec.EXACTLY), MeasureSpec
								.makeMeasureSpec(height, MeasureSpec.EXACTLY));
					}
					v.layout(left, top + myheight, left + width, myheight + top
							+ height);
					// The next tag starts one horizontal spacing after this one's right edge.
					left += horizontalSpacing + width;
				}
			}
		}

		int totalWidth;
		int maxHeight;
		List<View> views = new ArrayList<View>();
	}
}
