/*
 * Lays out category name tags in a ViewPager of one or two pages, with a row of dots and a sliding
 * indicator image that follows scrolling. The constructor reads the screen size. It then calls
 * initPages, which fills an off-screen tag group, measures it within 90% of the screen and reads
 * back how many tags it holds. If fewer than all tags fit, the list is split into a first page of
 * that many tags and a second page with the rest. setupIndicator then adds one dot per page and
 * moves indicatorImage by scroll offset. instantiateItem builds a fresh tag group for each page
 * through fillTags, whose click handler opens HotDetailActivity with the tapped tag's ids.
 */
package com.ixrelia.beautyapp.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.HotDetailActivity;
import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.bean.message.HotTypeProductBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

import java.util.ArrayList;
import java.util.List;

public class HotSortPagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * firstPageTags and secondPageTags are used only when splitPages is true; otherwise pages are
     * filled from dataList directly.
     */
    private List<HotTypeProductBean.ResponseBean.CateListBean.ScateBean>
            dataList,
            firstPageTags = new ArrayList<>(),
            secondPageTags = new ArrayList<>();
    private ViewPager viewPager;

    /**
     * dotSpacing stays 0 until the layout listener measures it, so the indicator does not move
     * before the first layout pass.
     */
    private int pageCount, dotSpacing, screenWidth, screenHeight;
    private boolean splitPages;
    private LinearLayout indicatorContainer;
    private RelativeLayout.LayoutParams indicatorParams;
    private ImageView indicatorImage;

    public HotSortPagerAdapter(List dataList, Activity activity, ViewPager viewPager, LinearLayout indicatorContainer, ImageView indicatorImage) {
        this.dataList = dataList;
        this.activity = activity;
        this.viewPager = viewPager;
        this.indicatorContainer = indicatorContainer;
        this.indicatorImage = indicatorImage;
        // Display width and height are read in pixels and limit the measuring pass in initPages.
        screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        // initPages must run before setupIndicator, which reads pageCount.
        initPages();
        setupIndicator();
    }

    private void initPages() {
        // measure all tags to find how many fit on the first page
        TagGroupNoMean group = new TagGroupNoMean(BaseApp.getAppContext());
        fillTags(group, dataList);
        // AT_MOST specs cap the group at 90% of the screen; a 1080x1920 screen gives limits of 972
        // wide and 1728 tall.
        int height = View.MeasureSpec.makeMeasureSpec((int) (screenHeight * 0.9), View.MeasureSpec.AT_MOST);
        int width = View.MeasureSpec.makeMeasureSpec((int) (screenWidth * 0.9), View.MeasureSpec.AT_MOST);
        group.measure(width, height);
        // The count read back after measuring is taken as the number of tags on the first page.
        int counts = group.getMyChildCount();

        // Everything past counts goes to the second page, and no third page is ever made, however
        // many tags remain. Example: 30 tags with counts 22 gives pages of 22 and 8.
        if (counts < dataList.size()) {
            splitPages = true;
            firstPageTags.clear();
            secondPageTags.clear();
            for (int i = 0; i < dataList.size(); i++) {
                if (i < counts) {
                    firstPageTags.add(dataList.get(i));
                } else {
                    secondPageTags.add(dataList.get(i));
                }
            }
        } else {
            splitPages = false;
        }

        pageCount = splitPages == true ?  2 : 1;
    }

    private void fillTags(final TagGroupNoMean tagGroup, final List<HotTypeProductBean.ResponseBean.CateListBean.ScateBean> list) {
        // The tag views are built inside a Runnable handed to CommonHelper.runOnMainThread rather
        // than directly in this method.
        CommonHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    String text = list.get(i).getCname();
                    final TextView view = new TextView(BaseApp.getAppContext());
                    view.setTextSize(15);
                    view.setGravity(Gravity.CENTER);
                    view.setText(text);
                    view.setTextColor(Color.rgb(50, 50, 50));

                    // Side padding narrows as the label lengthens: 12dp for two characters, 9dp
                    // for three, 6dp otherwise. Vertical padding is always 6dp.
                    if (view.getText().length() == 2) {
                        view.setPadding(CommonHelper.dpToPx(12), CommonHelper.dpToPx(6), CommonHelper.dpToPx(12), CommonHelper.dpToPx(6));
                    } else if (view.getText().length() == 3) {
                        view.setPadding(CommonHelper.dpToPx(9), CommonHelper.dpToPx(6), CommonHelper.dpToPx(9), CommonHelper.dpToPx(6));
                    } else {
                        view.setPadding(CommonHelper.dpToPx(6), CommonHelper.dpToPx(6), CommonHelper.dpToPx(6), CommonHelper.dpToPx(6));
                    }
                    view.setTag(this);
                    view.setBackgroundResource(R.drawable.common_textview_select);
                    tagGroup.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped item is found by comparing its trimmed text with each
                            // cname. When names repeat, the last match wins. If nothing matches,
                            // pos stays 0 and the first item's ids are sent.
                            String tt = view.getText().toString().trim();
                            int pos = 0;
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getCname().equals(tt)) {
                                    pos = j;
                                }
                            }
                            String detailId = String.valueOf(list.get(pos).getId());
                            String detailCid = String.valueOf(list.get(pos).getCid());
                            String detailSid = String.valueOf(list.get(pos).getSid());
                            openDetail(tt, detailId, detailCid, detailSid);
                        }
                    });
                }
            }
        });
    }

    public void openDetail(String detailNavTitle, String detailId, String detailCid, String detailSid) {
        Intent intent = new Intent(activity, HotDetailActivity.class);
        intent.putExtra("detailNavTitle", detailNavTitle);
        intent.putExtra("detailId", detailId);
        intent.putExtra("detailCid", detailCid);
        intent.putExtra("detailSid", detailSid);
        // From Lollipop on, the activity starts with a scene transition animation bundle; older
        // versions start it plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 转场动画
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
            activity.startActivity(intent, bundle);
        }else {
            activity.startActivity(intent);
        }
    }

    private void setupIndicator() {
        // The sliding indicator image is shown only when there are two pages.
        if (pageCount > 1) {
            indicatorImage.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < pageCount; i++) {
            ImageView indicatorView = new ImageView(activity);
            indicatorView.setImageResource(R.mipmap.wei_hui_se_point);
            // With a single page, its one dot is still added but kept invisible.
            indicatorView.setVisibility(pageCount == 1 ? View.INVISIBLE : View.VISIBLE);
            indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Dots after the first get a 20 px left margin; the value is in pixels, not dp.
                params.leftMargin = 20;
            }
            indicatorView.setLayoutParams(params);
            indicatorContainer.addView(indicatorView);
            // One layout listener is registered per dot. Each removes itself on its first call,
            // and they all compute the same spacing between the left edges of the first two dots.
            indicatorImage.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            indicatorImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            if (pageCount > 1) {
                                // getChildAt(1) exists only when two dots were added, hence the
                                // pageCount check.
                                dotSpacing = indicatorContainer.getChildAt(1).getLeft() - indicatorContainer.getChildAt(0).getLeft();
                            }
                        }
                    }
            );
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator's left margin is position times dotSpacing plus the scrolled
                // fraction of dotSpacing. With spacing 40, halfway from page 0 (position 0, offset
                // 0.5) gives 20.
                int assistMargin = (int) (dotSpacing * positionOffset);
                int currentLeftMargin = assistMargin + position * dotSpacing;
                // The cast requires indicatorImage to sit inside a RelativeLayout.
                indicatorParams = (RelativeLayout.LayoutParams) indicatorImage.getLayoutParams();
                indicatorParams.leftMargin = currentLeftMargin;
                indicatorImage.setLayoutParams(indicatorParams);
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the tag group returned by instantiateItem, hence the ViewGroup cast.
        container.removeView((ViewGroup) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a new group, filled from the whole list or from its half when the tags
        // were split.
        TagGroupNoMean tagGroup = new TagGroupNoMean(BaseApp.getAppContext());
        if (splitPages == false) {
            fillTags(tagGroup, dataList);
        } else {
            if (position == 0) {
                fillTags(tagGroup, firstPageTags);
            } else {
                fillTags(tagGroup, secondPageTags);
            }
        }
        container.addView(tagGroup);
        return tagGroup;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison
        // suffices.
        return view == object;
    }

}
