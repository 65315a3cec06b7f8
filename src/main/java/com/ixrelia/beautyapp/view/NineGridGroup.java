/*
 * Shows up to nine images from a URL list in a grid, with fixed arrangements for one, three, four
 * and five images and a plain row-major grid otherwise. setImgUrlList stores the URLs. The first
 * onLayout measures the width and schedules reloadImages, and later lists schedule it directly.
 * reloadImages rebuilds every child: it picks rows and columns, resizes this view through its
 * layout params, then creates, positions and loads each image view. The click listener receives
 * the position, that image's URL and the shared URL list.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 类 名: NineGridGroup
 * 描 述: 九宫格图片展示控件
 */
public class NineGridGroup extends ViewGroup {

    /**
     * Gap in pixels between cells, read from styleable index 0, with 2 as the default.
     */
    private float spacing;
    /**
     * Set by onLayout from the view's own width; gridHeight is always set equal to it.
     */
    private int gridWidth;
    private int gridHeight;

    private int rowCount, columnCount;
    private int imageCount;
    /**
     * Width of one cell when three fit across: (gridWidth - 2 * spacing) / 3.
     */
    private int cellSize;
    /**
     * True until the first onLayout. While it is true, setImgUrlList only stores URLs, because
     * every size depends on gridWidth.
     */
    private boolean pendingLoad = true;
    /**
     * This same list object is passed to click listeners, so they see its contents as later
     * setImgUrlList calls change them.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    public NineGridGroup(Context context) {
        this(context, null);
    }

    public NineGridGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NineGridGroup);
        spacing = t.getDimension(0, 2.0f);
        t.recycle();
    }

    /**
     * position and url are captured per child, so each click reports the index this view was
     * created for.
     */
    private ShadeImageView createChildView(final int position, final String url) {
        ShadeImageView iv = new ShadeImageView(getContext());
        iv.setBackgroundResource(R.mipmap.bg_banner_345_245);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(position, url, imgUrls);
                }
            }
        });
        return iv;
    }

    /**
     * Examples: 2 images give 1 row of 2, 4 give 2 by 2, 5 give 2 rows of 3, and 7 or more give 3
     * by 3. A count of 0 gives 1 row with no columns.
     */
    private void computeGrid(int count) {
        if (count <= 3) {
            rowCount = 1;
            columnCount = count;
        } else if (count <= 6) {
            rowCount = 2;
            columnCount = 3;
            if (count == 4) columnCount = 2;
        } else {
            rowCount = 3;
            columnCount = 3;
        }
    }


    /**
     * Finds {row, column} for a row-major index by scanning the grid; with 3 columns, index 5 maps
     * to {1, 2}. An index outside the grid leaves {0, 0}.
     */
    private int[] indexToGrid(int index) {
        int[] gridIndex = new int[2];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (i * columnCount + j == index) {
                    gridIndex[0] = i;
                    gridIndex[1] = j;
                    break;
                }
            }
        }
        return gridIndex;
    }

    private void layoutChild(ShadeImageView child, int index, String url) {
        int[] gridIdx = indexToGrid(index);

        // width is the three-across cell and w2 the two-across cell; with gridWidth 300 and
        // spacing 2 they are 98 and 148.
        int width = (int) ((gridWidth - spacing * 2.0f) / 3.0f);

        int w2 = (int) ((gridWidth - spacing * 2.0f) / 2.0f);

        int l, t, r, b;
        if (imageCount == 1) {

            l = 0;
            t = 0;
            r = CommonHelper.dpToPx(229);
            b = CommonHelper.dpToPx(230);

        } else if (imageCount == 3) {
            if (index == 0) {
                l = 0;
                t = 0;
                r = CommonHelper.dpToPx(229);
                b = CommonHelper.dpToPx(230);
            } else if (index == 1) {
                l = CommonHelper.dpToPx(230);
                t = 0;
                r = gridWidth;
                b = CommonHelper.dpToPx(115);
            } else if (index == 2) {
                l = CommonHelper.dpToPx(230);
                t = CommonHelper.dpToPx(116);
                r = gridWidth;
                b = CommonHelper.dpToPx(230);
            } else {
                l = 0;
                t = 0;
                r = 0;
                b = 0;
            }

        } else if (imageCount == 4) {

            l = (int) ((w2 + spacing) * gridIdx[1]);
            t = (int) ((w2 + spacing) * gridIdx[0]);
            r = l + w2;
            b = t + w2;

        } else if (imageCount == 5) {

            if (index == 0 || index == 1) {
                l = (int) ((w2 + spacing) * gridIdx[1]);
                t = (int) ((w2 + spacing) * gridIdx[0]);
                r = l + w2;
                b = t + w2;

            } else if (index == 2) {
                l = 0;
                t = (int) (w2 + spacing);

                r = l + width;
                b = t + width;
            } else {
                // computeGrid gives 3 columns here, so index 3 maps to column 0 and index 4 to
                // column 1. One extra cell step moves them to the second and third slots, at left
                // edges 100 and 200 with the sample numbers.
                l = (int) ((width + spacing) * gridIdx[1]) + (int) (width + spacing);
                t = (int) ((w2 + spacing) * gridIdx[0]);

                r = l + width;
                b = t + width;
            }

        } else {
            l = (int) ((width + spacing) * gridIdx[1]);
            t = (int) ((width + spacing) * gridIdx[0]);

            r = l + width;
            b = t + width;
        }

        // Bounds are set directly here; onLayout does not reposition children, so they hold until
        // the next reload.
        child.layout(l, t, r, b);
        addView(child);
        ImageLoader.getInstance().loadImage(getContext(), url, child, false);
    }

    private void reloadImages() {
        removeAllViews();

        imageCount = imgUrls.size();
        if (imageCount > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        computeGrid(imageCount);
        // Runs after computeGrid because the fallback height uses rowCount.
        updateLayoutParams();

        // Children are created for at most the first nine URLs: indices 0 to 7 in the first branch,
        // index 8 in the second, and then the loop stops.
        for (int i = 0; i < imageCount; i++) {
            String url = imgUrls.get(i);

            if (i < 8) {
                layoutChild(createChildView(i, url), i, url);
            } else if (i >= 8) {
                layoutChild(createChildView(i, url), i, url);
                break;
            }
        }
    }

    private void updateLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = gridWidth;

        // Heights mirror layoutChild: fixed dp heights for one, three and five images, and the
        // square gridHeight for four. Otherwise it is rows of cellSize plus the gaps between them,
        // so 2 rows of 98 with spacing 2 give 198.
        if (imageCount == 1) {
            params.height = CommonHelper.dpToPx(230);
        } else if (imageCount == 3) {
            params.height = CommonHelper.dpToPx(230);
        } else if (imageCount == 4) {
            params.height = gridHeight;
        } else if (imageCount == 5) {
            params.height = CommonHelper.dpToPx(300);
        } else {
            params.height = (int) (cellSize * rowCount + spacing * (rowCount - 1));
        }
        setLayoutParams(params);
    }

    /**
     * Passes reloadImages to CommonHelper.runOnMainThread, wrapped in a TimerTask used as the
     * runnable.
     */
    public void scheduleReload() {
        CommonHelper.runOnMainThread(new TimerTask() {
            @Override
            public void run() {
                reloadImages();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Sizes are refreshed on every layout pass, but images are scheduled only on the first
        // one.
        gridWidth = r - l;
        gridHeight = gridWidth;
        cellSize = (int) ((gridWidth - spacing * 2.0f) / 3.0f);
        if (pendingLoad) {
            scheduleReload();
            pendingLoad = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置数据
     */
    public void setImgUrlList(List<String> imgUrls) {
        try {
            // An empty list returns early and keeps the previous URLs and visibility; a null list
            // throws here and the catch hides the view.
            if (0 == imgUrls.size()) {
                return;
            }
            setVisibility(View.VISIBLE);
            this.imgUrls.clear();
            this.imgUrls.addAll(imgUrls);
            // Before the first layout the URLs are only stored, and onLayout triggers the load.
            if (!pendingLoad) {
                scheduleReload();
            }
        } catch (NullPointerException e) {
            setVisibility(View.GONE);
        }
    }

    private OnImageClickListener imageClickListener;

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String data, ArrayList<String> arrayList);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }
}
