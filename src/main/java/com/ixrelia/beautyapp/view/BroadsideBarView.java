/*
 * onTouchEvent converts the finger's y into one of 27 equal cells, reports each newly entered cell
 * to SelectIndexListener and invalidates; onDraw reads the same touchY and selectIndex to colour
 * the chosen letter and push nearby letters left on a cosine curve. Lifting or cancelling resets
 * both fields, which clears the highlight and the bulge.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 类 名: BroadsideBarView
 * 描 述: 侧边 A-Z 字母索引条; 手指按住/滑过某个字母时回调该字母, 该字母及相邻字母向左凸出 (最多 maxOffset)
 */
public class BroadsideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.GRAY;
    private int selectColor = Color.RED;
    /**
     * Zero until setMaxOffset is called, so letters do not shift before then.
     */
    private float maxOffset;
    /**
     * -1 means no finger is down; onDraw then skips the shift and highlights nothing.
     */
    private int selectIndex = -1;
    private float touchY = -1;
    private SelectIndexListener listener;

    public BroadsideBarView(Context context) {
        this(context, null);
    }

    public BroadsideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** Colour of the letter under the finger; the others stay grey. */
    public void setTextColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    /** Largest leftward shift, in dp, of the letter under the finger. */
    public void setMaxOffset(int offset) {
        this.maxOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setOnSelectIndexItemListener(SelectIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        // The paint is centre-aligned, so this x is each letter's centre, one text size left of
        // the right padding.
        float baseX = getWidth() - getPaddingRight() - paint.getTextSize();
        for (int i = 0; i < LETTERS.length; i++) {
            float cy = cell * i + cell / 2;
            float dx = 0;
            if (touchY >= 0) {
                // Shift fades out over three cells above and below the finger.
                float dist = Math.abs(touchY - cy) / (cell * 3);
                if (dist < 1) {
                    // Worked example: a 540px view gives 20px cells; a finger at y 105 is 5px from
                    // F's centre (110), so dist is 5/60≈0.08 and F moves cos(0.13)≈0.99 of
                    // maxOffset, while a letter 60px or more away stays put.
                    dx = maxOffset * (float) Math.cos(dist * Math.PI / 2);
                }
            }
            paint.setColor(i == selectIndex ? selectColor : normalColor);
            canvas.drawText(LETTERS[i], baseX - dx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                // Example: y 105 in a 540px view gives 105/540*27 = 5.25, truncated to 5 (F);
                // drags beyond either end are clamped to 0 or 26.
                int index = (int) (touchY / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != selectIndex) {
                    selectIndex = index;
                    if (listener != null) {
                        listener.onSelectIndex(index, LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchY = -1;
                // Reset to -1 so pressing the same letter again counts as a change and notifies
                // the listener.
                selectIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface SelectIndexListener {
        void onSelectIndex(int i, String selectStr);
    }
}
