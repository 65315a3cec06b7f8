/*
 * Tab item view that draws an icon above a text label and crossfades both between a normal and a
 * selected look by iconAlpha, a value from 0 to 1 set through setIconAlpha. The constructor reads
 * icons, text, sizes and colors from styled attributes. onMeasure places the icon and text
 * rectangles inside the padding, and onDraw draws each icon and the text twice with complementary
 * alphas, then a badge unless badgeHidden is set. The badge shows the count when badgeNumber is
 * positive, capped at "99+", or a dot when showDot is set and the number is negative.
 */
package com.ixrelia.beautyapp.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixrelia.beautyapp.R;

public class AlphaTabView extends View {

	private Context context;
	private String text;
	/**
	 * These defaults are in sp and dp; the constructor converts them to pixels before the
	 * attributes may override them.
	 */
	private int textSize = 12;
	private int iconTextGap = 5;
	private int textColorNormal = 0xff999999;
	private int textColorSelected = 0xff46c01b;
	private Paint iconPaint;
	private Bitmap iconNormal;
	private Bitmap iconSelected;
	private Paint textPaint;
	private Rect iconRect = new Rect();
	private Rect destRect = new Rect();
	private Rect textBounds;
	private Paint.FontMetricsInt fontMetrics;
	private float iconAlpha;
	private int badgeNumber;
	private boolean showDot;
	private boolean badgeHidden;
	private int badgeColor = Color.RED;

    public AlphaTabView(Context context) {
        // Every constructor ends in the three-argument one, which does all setup; the extra
        // context assignments repeat the same value.
        this(context, null);
		this.context = context;
    }

	public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
		this.context = context;
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		// 获取resource值
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
		iconTextGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconTextGap, getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlphaTabView);
		// Attributes are read by index: 0 normal icon, 1 selected icon, 2 text, 3 text size, 4 and
		// 5 normal and selected text color, 6 badge color; icon drawables must be BitmapDrawable
		// for the cast to succeed.
		BitmapDrawable d = (BitmapDrawable) a.getDrawable(0);
		if (d != null) {
			iconNormal = d.getBitmap();
		}
		d = (BitmapDrawable) a.getDrawable(1);
		if (d != null) {
			iconSelected = d.getBitmap();
		}
		// After this step the two icons are either both null or both set.
		if (iconNormal != null) { // 若只设置了normal, 则selected的图标用normal
			iconSelected = iconSelected == null ? iconNormal : iconSelected;
		} else { // 若只设置了selected, 则normal的图标用selected
			iconNormal = iconSelected == null ? iconNormal : iconSelected;
		}
		text = a.getString(2);
		textSize = a.getDimensionPixelSize(3, textSize);
		textColorNormal = a.getColor(4, textColorNormal);
		textColorSelected = a.getColor(5, textColorSelected);
		badgeColor = a.getColor(6, badgeColor);
		a.recycle();

		iconPaint = new Paint();
		initText();
    }

	private float dpToPx(Context context,float Dp){
		float maxPx = Dp * (context.getResources().getDisplayMetrics().density);
		// The pixel value is truncated to a whole number, e.g. 5 dp at density 2.75 gives 13.75,
		// returned as 13.0.
		int paxVal = (int)maxPx;
		return paxVal;
	}

	private Rect computeIconRect(Rect viewRect, Bitmap bitmap) {
		float left = 0;
		float top = 0;
		// The bitmap is fitted inside viewRect keeping its aspect ratio and centered on the spare
		// axis; e.g. a 100x60 rect and a 50x50 bitmap give scaleX 2 and scaleY 1.2, so left = (100
		// - 1.2*50)/2 = 20, leaving a 60x60 box inset 20 px on each side.
		float scaleX = viewRect.width() * 1.0f / bitmap.getWidth();
		float scaleY = viewRect.height() * 1.0f / bitmap.getHeight();
		if (scaleX > scaleY) {
			left = (viewRect.width() - scaleY * bitmap.getWidth()) / 2;
		} else {
			top = (viewRect.height() - scaleX * bitmap.getHeight()) / 2;
		}
		int left1 = (int) (viewRect.left + left + 0.5f);
		int top1 = (int) (viewRect.top + top + 0.5f);
		int right1 = (int) (viewRect.right - left + 0.5f);
		int bottom1 = (int) (viewRect.bottom - top + 0.5f);
		// destRect is reused on every draw instead of allocating a new Rect.
		destRect.set(left1, top1, right1, bottom1);
		return destRect;
	}

	private void initText() {
		if (text != null) {
			textBounds = new Rect();
			textPaint = new Paint();
			textPaint.setTextSize(textSize);
			textPaint.setAntiAlias(true);
			textPaint.setDither(true);
			// textBounds starts as the text's measured bounds; onMeasure later moves it to its
			// layout position, keeping its width and height.
			textPaint.getTextBounds(text, 0, text.length(), textBounds);
			fontMetrics = textPaint.getFontMetricsInt();
		}
	}

	private void drawBadge(Canvas canvas) {
		// The badge unit is the smaller of a fourteenth of the width and a ninth of the height,
		// e.g. 140x90 gives min(10, 10) = 10.
		int tabWidth = getMeasuredWidth()/14;
		int tabHeight=getMeasuredHeight() / 9;
		if (tabWidth<tabHeight){
			tabHeight=tabWidth;
		}
		float textSize=0;
		int height=0;
		if (badgeNumber > 0) { // 显示数字
			Paint bgPaint = new Paint();
			bgPaint.setColor(badgeColor);
			bgPaint.setAntiAlias(true);
			String badgeNumText=String.valueOf(badgeNumber);
			//当数量大于99以上的显示99+号
			if (badgeNumber>99){
				badgeNumText="99+";
			}else {
				badgeNumText=String.valueOf(badgeNumber);
			}
			// Text size is two thirds of the unit, falling back to 5 only when the unit is 0.
			textSize = tabHeight / 1.5f==0?5:tabHeight/1.5f;
			//高度
			height = (int) dpToPx(this.context,tabHeight);
			// Width grows with the digit count, with the unit treated as dp: one digit gives unit
			// dp, two digits add 5 dp, and "99+" adds 8 dp and also uses that width as the bitmap
			// height.
			int width =0;
			Bitmap badgeBitmap = null;
			//根据badgeNumber的宽度来确定红点形状
			if (badgeNumText.length()==1){
				width  = (int) dpToPx(this.context,tabHeight);
				badgeBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

			}else if (badgeNumText.length()==2){
				width = (int) dpToPx(this.context,tabHeight+5);
				badgeBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
			}else{
				width = (int)dpToPx(this.context,tabHeight+8);
				badgeBitmap = Bitmap.createBitmap(width,width, Bitmap.Config.ARGB_8888);
			}
			Canvas c = new Canvas(badgeBitmap);
			RectF rectF = new RectF(0, 0, width, height);
			c.drawRoundRect(rectF, 50, 50, bgPaint);
			Paint textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(dpToPx(this.context,textSize));
			textPaint.setAntiAlias(true);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			// Baseline = height/2 - descent + (descent - ascent)/2, which puts the middle of the
			// glyph box on the bitmap's vertical center.
			float y = height/2f - fontMetrics.descent;
			c.drawText(badgeNumText, width/2f, ((fontMetrics.descent-fontMetrics.ascent)/2) + y, textPaint);
			// Integer division runs before the multiply, so the left edge is (width/10)*6, e.g.
			// 145 gives 14*6 = 84; the bitmap is recycled right after drawing, so a new one is
			// created on every draw.
			canvas.drawBitmap(badgeBitmap, (int)((getMeasuredWidth()/10*6)), dpToPx(this.context,5), null);
			badgeBitmap.recycle();
		} else if (badgeNumber == 0 || !showDot) { // 不显示数字和圆点
			return;
		} else {
			Paint bgPaint = new Paint();
			bgPaint.setColor(badgeColor);
			bgPaint.setAntiAlias(true);
			float cx = (int)(getMeasuredWidth()/10*6);
			float cy = dpToPx(getContext(), 5);
			RectF rect = null;
			float radius = 0;
			// The dot size is capped at 10 dp and uses the same left and top as the count badge;
			// radius here is the full side of the oval's box.
			int dotRadius = tabHeight>10?10:tabHeight;
			radius = dpToPx(getContext(), dotRadius);
			rect = new RectF(cx, cy, cx + radius, cy + radius);
			canvas.drawOval(rect, bgPaint);
		}
	}

	private void refresh() {
		// invalidate must run on the main thread, so other threads use postInvalidate, which lets
		// setIconAlpha be called from any thread.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	public int getBadgeNumber() {
		return badgeNumber;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Alpha is rounded up, e.g. 0.5 gives ceil(127.5) = 128, so the selected layer gets 128
		// and the normal one 127, always summing to 255.
		int iconAlphaVal = (int) Math.ceil(255 * iconAlpha);
		if (iconNormal != null && iconSelected != null) {
			// Both icons share the box computed from iconNormal's size, so a selected bitmap of
			// another size is scaled into the same box.
			Rect rect = computeIconRect(iconRect, iconNormal);
			// 画普通的icon
			iconPaint.reset();
			iconPaint.setAntiAlias(true);
			iconPaint.setFilterBitmap(true);
			iconPaint.setAlpha(255 - iconAlphaVal);
			canvas.drawBitmap(iconNormal, null, rect, iconPaint);
			// 画选中的icon
			iconPaint.reset();
			iconPaint.setAntiAlias(true);
			iconPaint.setFilterBitmap(true);
			iconPaint.setAlpha(iconAlphaVal);
			canvas.drawBitmap(iconSelected, null, rect, iconPaint);
		}
		if (text != null) {
			// 文本是普通的颜色, 叠加上选中颜色以达到渐变效果
			textPaint.setColor(textColorNormal);
			textPaint.setAlpha(255 - iconAlphaVal);
			// The baseline sits at the bottom of textBounds, raised by half the font's bottom
			// metric.
			canvas.drawText(text, textBounds.left, textBounds.bottom - fontMetrics.bottom / 2, textPaint);
			textPaint.setColor(textColorSelected);
			textPaint.setAlpha(iconAlphaVal);
			canvas.drawText(text, textBounds.left, textBounds.bottom - fontMetrics.bottom / 2, textPaint);
		}
		if (!badgeHidden) {
			drawBadge(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Either text or both icons must be present; the constructor's icon fallback leaves both
		// icons null or both set.
		if (text == null && (iconNormal == null || iconSelected == null)) {
			throw new IllegalArgumentException("You must set up tabText or tabIconSelected、tabIconNormal, Or all of the settings");
		}
		// 获取左右上下的padding
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		// 计算宽高
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		int contentWidth = measuredWidth - paddingLeft - paddingRight; // AlphaTabView所占的宽度减去水平padding(如果有设置)
		int contentHeight = measuredHeight - paddingTop - paddingBottom; // AlphaTabView所占的高度减去竖直padding(如果有设置)

		if (text != null && iconNormal != null) { // 文本和图标同时显示
			// With both text and icon, the icon takes the space left above the text and gap; e.g.
			// a 120 px content height, 20 px text and 10 px gap leave 90 px for the icon and put
			// the text top at paddingTop + 100.
			int contentHeightForIcon = contentHeight - textBounds.height() - iconTextGap;
			iconRect.set(paddingLeft, paddingTop, paddingLeft + contentWidth, paddingTop + contentHeightForIcon);
			int left = paddingLeft + (contentWidth - textBounds.width()) / 2;
			int top = iconRect.bottom + iconTextGap;
			textBounds.set(left, top, left + textBounds.width(), top + textBounds.height());
		} else if (text == null) { // 只显示图标
			iconRect.set(paddingLeft, paddingTop, paddingLeft + contentWidth, paddingTop + contentHeight);
		} else if (iconNormal == null) { // 只显示文本
			int left = paddingLeft + (contentWidth - textBounds.width()) / 2;
			int top = paddingTop + (contentHeight - textBounds.height()) / 2;
			textBounds.set(left, top, left + textBounds.width(), top + textBounds.height());
		}
	}

	public void setIconAlpha(float alpha) {
		// Values outside 0 to 1 are rejected before any redraw.
		if (alpha < 0 || alpha > 1) {
			throw new IllegalArgumentException("alpha must be 0.0 - 1.0");
		}
		this.iconAlpha = alpha;
		refresh(); // 刷新视图
	}
}
