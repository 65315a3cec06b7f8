/*
 * Arranges child views as tags in left-to-right rows that wrap, then widens rows of three or more
 * tags to fill the inner width. onMeasure measures each child, packs the children into TagRow
 * objects in the rows list and sets the group's height from those rows. onLayout walks the same
 * list, so it relies on a preceding measure pass. Each TagRow keeps its views, their summed width
 * and its tallest height.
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
 * 自适应长度的标签组
 *
 */
public class TagGroupMean extends ViewGroup {

	/**
	 * Used as the gap between tags and between rows, and also inside the wrap threshold in
	 * onMeasure.
	 */
	public static final int DEFAULT_SPACING = CommonHelper.dpToPx(6);
	private TagRow currentRow;
	/**
	 * Running width of the row being filled, including one horizontal spacing after each tag.
	 */
	private int currentRowWidth;
	/**
	 * Rebuilt on every measure pass; onLayout positions exactly these rows.
	 */
	private final List<TagRow> rows = new ArrayList<TagRow>();
	private int verticalSpacing = DEFAULT_SPACING;
	private int horizontalSpacing = DEFAULT_SPACING;
	private boolean needsLayout = true;

	public TagGroupMean(Context context) {
		this(context, null);
	}

	public TagGroupMean(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagGroupMean(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Called at the start of each measure pass so that repeated passes do not append duplicate
	 * rows.
	 */
	private void reset() {
		this.rows.clear();
		this.currentRow = new TagRow();
		this.currentRowWidth = 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows are placed only when needsLayout is already false or the bounds changed, and the
		// flag is cleared whenever they are placed.
		if (!needsLayout || changed) {
			needsLayout = false;
			int left = getPaddingLeft();
			int top = getPaddingTop();
			for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
				TagRow row = rows.get(i);
				row.layoutViews(left, top);
				// Each row starts below the tallest view of the previous row plus the vertical
				// spacing.
				top += row.maxHeight + verticalSpacing;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Width fixed as EXACTLY, so children are always measured AT_MOST the inner width, whatever
		// mode the parent passed.
		int widthMode = MeasureSpec.EXACTLY;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();

		// An EXACTLY parent height becomes an AT_MOST limit for children, and other modes pass
		// through unchanged.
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
		for (int i = 0, len = getChildCount(); i < len; i++) {
			View childView = getChildAt(i);
			childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			if (currentRow == null) {
				currentRow = new TagRow();
			}
			int vWidth = childView.getMeasuredWidth();
			// Example: if DEFAULT_SPACING is 12 and dpToPx(22) is 44, with an inner width of 300
			// and tags 100 wide, the threshold is 244. The running widths are 100, then 212, both
			// kept, and the third tag reaches 324, which starts a new row.
			currentRowWidth += vWidth;
			// A tag starts a new row once the running width passes the inner width minus 6dp+22dp;
			// a too-wide first tag stays in the current empty row.
			if (currentRow.getViewCount() > 0 && currentRowWidth > widthSize
					- (DEFAULT_SPACING + CommonHelper.dpToPx(22))) {
				rows.add(currentRow);
				currentRow = new TagRow();
				currentRowWidth = 0;
				// The overflowing tag opens the new row, and its width plus one spacing seeds the
				// running width.
				currentRow.addView(childView);
				currentRowWidth += vWidth + horizontalSpacing;
			} else {
				currentRow.addView(childView);
				currentRowWidth += horizontalSpacing;
			}
		}
		// The row in progress is always added, even when it is empty because there are no
		// children, so rows never ends up empty.
		rows.add(currentRow);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The heights of all rows added together.
		int rowsHeight = 0;
		for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
			rowsHeight += rows.get(i).maxHeight;
		}
		// The spacing in between rows.
		rowsHeight += (rows.size() - 1) * verticalSpacing;
		rowsHeight += getPaddingTop() + getPaddingBottom();

		// The width is the parent's spec size in any mode. With no children, the height is just
		// the vertical padding.
		setMeasuredDimension(width, rowsHeight);
	}

	class TagRow {

		public int getViewCount() {
			return views.size();
		}

		/**
		 * totalWidth sums the measured widths without spacing, and maxHeight keeps the tallest
		 * child.
		 */
		void addView(View v) {
			views.add(v);
			totalWidth += v.getMeasuredWidth();

			int h = v.getMeasuredHeight();
			maxHeight = (maxHeight < h) ? h : maxHeight;
		}

		public void layoutViews(int left, int top) {
			int vCount = getViewCount();
			// Leftover space in the row. For example, an inner width of 300, tags totalling 200,
			// three tags and a spacing of 6 give 300 - 200 - 12 = 88.
			int maxWidth = getMeasuredWidth() - getPaddingLeft()
					- getPaddingRight() - totalWidth
					- (vCount - 1) * horizontalSpacing;
			// A row whose tags and gaps exceed the inner width gets no layout call here.
			if (maxWidth >= 0) {
				int extraPadding = 0;
				try {
					// This is integer division, so 88 / 3 gives 29. An empty row would divide by
					// zero, and in that case the caught exception leaves the share at 0.
					extraPadding = (int) (maxWidth / vCount + 0.5);
				} catch (ArithmeticException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < vCount; i++) {
					View v = views.get(i);

					int width = v.getMeasuredWidth();
					int height = v.getMeasuredHeight();
					// Centres a shorter tag vertically in the row. A tag 30 high in a row 40 high
					// is offset by 5.
					int myheight = (int) ((maxHeight - height) / 2.0 + 0.5);
					myheight = (myheight < 0) ? 0 : myheight;

					// Only rows with more than two tags are widened: with the example above, 3 ×
					// 29 + 200 + 12 = 299 of 300.
					width += getViewCount() > 2 ? extraPadding : 0;
					v.getLayoutParams().width = width;
					if (maxWidth > 0) {

						// The child is re-measured at its exact widened size, so its content
						// matches the bounds it is given.
						v.measure(
								MeasureSpec.makeMeasureSpec(width,
										MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(height,
										MeasureSpec.EXACTLY));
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
