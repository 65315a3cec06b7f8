/*
 * Stand-in for the BGAPhotoPicker library's BGASortableNinePhotoLayout: a photo wall showing image
 * paths as square thumbnails, three to a row, with a delete mark on each and a "+" cell while there
 * is room for more. Taps go to the delegate. Written from this app's callers, whose names are the
 * obfuscated ones: a(int) removes, a(ArrayList) adds, delegate BGASortableNinePhotoLayout.a.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lays out the photo paths as a grid of square thumbnails with a spacing of 4dp. Each rebuild
 * recreates all the cells from the data and the maximum. Unlike the library's view, where photos
 * can be reordered by dragging, this stub has no dragging, so the order changes only through
 * setData, a(ArrayList) and a(int).
 */
public class BGASortableNinePhotoLayout extends ViewGroup {
    private static final int COLUMNS = 3;

    /** Taps on the photo wall; models is the current list of paths. */
    public interface a {
        /** The delete mark of the photo at position was tapped. */
        void a(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        /** The "+" cell was tapped; position is the count of photos. */
        void a(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        /** The photo at position was tapped. */
        void b(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private a delegate;
    private final int gap;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, which reads its own custom XML attributes (such as the column count and
     * the maximum), this stub reads none of them. The columns stay at three, and the maximum stays
     * at nine unless setMaxItemCount is called.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        rebuild();
    }

    public void setDelegate(a delegate) {
        this.delegate = delegate;
    }

    /** Replaces the photos; null clears them. */
    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    /** Adds photos after the current ones, as far as the maximum allows. */
    public void a(ArrayList<String> photos) {
        if (photos != null) {
            for (String photo : photos) {
                if (data.size() < maxItemCount) {
                    data.add(photo);
                }
            }
            rebuild();
        }
    }

    /** Removes the photo at position. */
    public void a(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            rebuild();
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final String path = data.get(i);
            FrameLayout cell = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(context).load(path).centerCrop().into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.b(BGASortableNinePhotoLayout.this, v, position, path, data);
                    }
                }
            });
            TextView delete = new TextView(context);
            delete.setText("\u00d7");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x88000000);
            delete.setGravity(Gravity.CENTER);
            delete.setPadding(gap * 2, 0, gap * 2, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.a(BGASortableNinePhotoLayout.this, v, position, path, data);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            addView(cell);
        }
        if (data.size() < maxItemCount) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.a(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
    }
}
