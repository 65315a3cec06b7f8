/*
 * Keeps turning pages while the banner is being touched, unlike the ConvenientBanner library,
 * which stops turning when a touch starts and restarts it when the touch ends if turning was on.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ConvenientBanner library's banner, with the members this app calls: a
 * ViewPager whose pages come from a CBViewHolderCreator, a row of dots at the bottom
 * (setPageIndicator: {unselected, selected} drawables), an optional "n/N" page number at the
 * bottom right (setPageNumIndicator) and timed turning that wraps from the last page to the first
 * when looping is on and there are two or more pages.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final TextView pageNumber;
    private List<T> pages = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (turning && canLoop && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pageNumber = new TextView(context);
        pageNumber.setTextColor(Color.WHITE);
        pageNumber.setVisibility(GONE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        pageNumber.setPadding(padding, padding, padding, padding);
        addView(pageNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    /**
     * Shows one page per item, each built by a new holder from holderCreator.
     */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, final List<T> data) {
        pages = data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setPageIndicator(indicatorIds);
        return this;
    }

    /**
     * @param ids drawables for an unselected and the selected page's dot
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        dots.removeAllViews();
        if (ids != null) {
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(padding, padding, padding, padding);
                dots.addView(dot);
            }
        }
        showPosition(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        dots.setLayoutParams(params);
        return this;
    }

    /**
     * Shows or hides the "n/N" page number.
     */
    public ConvenientBanner<T> setPageNumIndicator(boolean show) {
        pageNumber.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * This flag only decides whether turner wraps from the last page to the first. In the library,
     * a looping banner also lets the user swipe past the last page back to the first, which this
     * plain ViewPager does not.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Turns to the next page every turningTime ms until stopTurning.
     */
    public void startTurning(long turningTime) {
        this.turningTime = turningTime;
        turning = true;
        removeCallbacks(turner);
        postDelayed(turner, turningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turner);
    }

    private void showPosition(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
        pageNumber.setText(pages.isEmpty() ? "" : (position + 1) + "/" + pages.size());
    }
}
