/*
 * Shows a full-screen, swipe-through set of guide images and closes itself when the user swipes
 * past the last one. initData builds one ImageView per entry of guideImages plus an empty trailing
 * page, and loadData serves these cached views through a PagerAdapter. initListeners watches
 * scrolling, so that dragging off the last image shrinks the container to nothing and then
 * finishes the activity. Back presses are ignored, so swiping is the only way out.
 */
package com.ixrelia.beautyapp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.rl_guide)
    RelativeLayout rlGuide;

    /**
     * Four image ids, one per guide page; the last one also becomes the container background.
     */
    private int[] guideImages = {R.mipmap.bg_guide_one, R.mipmap.bg_guide_two,
            R.mipmap.bg_guide_three, R.mipmap.bg_guide_four};
    /**
     * Holds the pages the adapter shows: the four images followed by one empty ImageView, five in
     * all.
     */
    private List<ImageView> guideViews = new ArrayList<>();

    /**
     * 创建一个ImageView
     */
    private ImageView createImageView(int resId) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Keeps the closing animation to a single run, because onPageScrolled keeps firing throughout
     * the drag.
     */
    private boolean animationStarted = false;

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Makes the window full screen as a side effect before the layout id is returned.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            guideImages[0] = R.mipmap.bg_guide_one;
            guideImages[1] = R.mipmap.bg_guide_two;
            guideImages[2] = R.mipmap.bg_guide_three;
            guideImages[3] = R.mipmap.bg_guide_four;
        }
    }

    @Override
    protected void initData() {
        // With four images the limit is 4, so from any of the five pages every other page stays
        // within range and none is torn down while swiping.
        vpGuide.setOffscreenPageLimit(guideImages.length);
        for (int i = 0; i < guideImages.length; i++) {
            guideViews.add(createImageView(guideImages[i]));
        }
        // The empty fifth page gives the last image somewhere to scroll toward, and that scroll is
        // what triggers the exit animation.
        guideViews.add(new ImageView(getApplicationContext()));
        // Gives rlGuide the same image the fourth page shows.
        rlGuide.setBackgroundResource(guideImages[guideImages.length - 1]);
    }

    @Override
    public void initListeners() {
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 从最后一张引导图继续滑动时缩小并关闭引导页
                if (position == guideImages.length - 1 && !animationStarted && positionOffset > 0) {
                    // position is the page on the left of the drag, so position 3 with a positive
                    // offset means the fourth image is leaving toward the empty page. rlGuide then
                    // scales from 1 to 0 on both axes over 999 ms (333 * 3), and the activity
                    // finishes when the animation ends.
                    animationStarted = true;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ObjectAnimator.ofFloat(rlGuide, "ScaleX", 1, 0),
                            ObjectAnimator.ofFloat(rlGuide, "ScaleY", 1, 0));
                    animatorSet.setDuration(333 * 3).start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            supportFinishAfterTransition();
                        }
                    });
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return guideViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages come from the cached list instead of being created here; each is added on
                // demand and removed again in destroyItem.
                container.addView(guideViews.get(position));
                return guideViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                container.removeView(guideViews.get(position));
            }
        });
    }

    /**
     * The empty body swallows the back key, so the guide can only be left by swiping past the last
     * page.
     */
    @Override
    public void onBackPressed() {

    }
}
