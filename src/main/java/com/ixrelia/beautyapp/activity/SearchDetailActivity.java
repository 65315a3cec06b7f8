/*
 * Search result screen. It shows the keyword received in the intent extra "searchName" in an edit
 * box, and a four-tab pager whose fragments come from SearchFragmentFactory. A search is broadcast
 * as a Payload with code 17 carrying the keyword in a bundle: once 111 ms after loadData, and
 * again whenever Enter is pressed with a non-blank keyword. Payload events received by
 * allocationPage move the pager to a tab and restore the tab highlight after 333 ms, until code
 * 101, 201 or 301 turns page switching off. The clear button reopens ProductSearchActivity and
 * closes this screen.
 */
package com.ixrelia.beautyapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.fragment.factory.SearchFragmentFactory;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Title: SearchDetailActivity
 * Description: 搜索结果页
 */
public class SearchDetailActivity extends BaseActivity {

    /**
     * Cleared by codes 101, 201 or 301 and by onDestroy, and never set back to true here, so after
     * that every Payload is ignored.
     */
    private boolean allowPageSwitch = true;// 是否允许切换页签

    /**
     * Read from the intent in initViews, replaced by the trimmed edit text on Enter, and sent by
     * postSearchEvent.
     */
    private String searchKeyword;// 搜索关键词，通过上一页面传递而来

    private SearchPagerAdapter pagerAdapter;// 主页面tab分页

    /**
     * Tab选项卡标题数组。
     */
    private final static String[] TAB_TITLES = new String[]{"产品", "文章", "直播", "帖子"};

    @Bind(R.id.et_product_detail_search)
    EditText etProductDetailSearch;

    @Bind(R.id.ibn_search_cancel)
    ImageButton ibnSearchCancel;

    @Bind(R.id.tl_search_tab)
    TabLayout tlSearchTab;

    @Bind(R.id.vp_search_content)
    ViewPager vpSearchContent;

    /**
     * 设置选项卡选中颜色。
     */
    private void highlightTabs() {
        // Selected tab text and the indicator take the theme red, while unselected text stays
        // black.
        tlSearchTab.setTabTextColors(CommonHelper.getColorById(R.color.black),
                CommonHelper.getColorById(R.color.red_theme));
        tlSearchTab.setSelectedTabIndicatorColor(
                CommonHelper.getColorById(R.color.red_theme));
    }

    /**
     * 取消选中，置空选项卡颜色。
     */
    private void resetTabColors() {
        // Selected text turns black like the rest and the indicator white, so no tab looks
        // selected until highlightTabs runs again.
        tlSearchTab.setTabTextColors(CommonHelper.getColorById(R.color.black),
                CommonHelper.getColorById(R.color.black));
        tlSearchTab.setSelectedTabIndicatorColor(
                CommonHelper.getColorById(R.color.white));
    }

    /**
     * 定时任务，333毫秒后刷新选项卡颜色。
     */
    private void scheduleTabHighlight() {
        // Each call posts its own delayed task, so several events in a row each re-apply the
        // highlight.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                highlightTabs();
            }
        }, 333);
    }

    /**
     * 关键词搜索。
     * <p/>
     * 搜索时的关键词文字变化。
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any text change, including the setText in initData, shows the clear button; nothing
            // in this class hides it again.
            ibnSearchCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };

    /**
     * 关键词搜索。
     * <p/>
     * 搜索事件监听。
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of Enter starts a search; key-up and other keys fall through and
            // return false.
            if (KeyEvent.KEYCODE_ENTER == keyCode
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                searchKeyword = etProductDetailSearch.getText().toString().trim();
                // A blank keyword shows a toast and consumes Enter without sending a search, yet
                // searchKeyword still holds the blank value.
                if (CommonHelper.isBlank(searchKeyword)) {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.search_null));
                    return true;
                }
                // Tab colours are reset before the search is sent and come back when a Payload
                // reaches allocationPage.
                resetTabColors();// 取消选中状态
                CommonHelper.hideKeyboardFor(etProductDetailSearch);
                etProductDetailSearch.setCursorVisible(true);
                postSearchEvent();
            }
            // Returning false after a search lets the edit box handle the key as well.
            return false;
        }
    };

    /**
     * 事件总线调用。
     * <p/>
     * 发送搜索事件。
     */
    private void postSearchEvent() {
        Bundle bundle = new Bundle();
        // Uses the same key as the intent extra read in initViews.
        bundle.putString("searchName", searchKeyword);
        EventBus.getDefault().post(Payload.create(17, bundle));
    }

    /**
     * 此页面存在事件总线实例。
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;// 此页面存在总线实例
    }

    /**
     * 切换页签选中标题及内容。
     *
     * @param pl Payload事件
     */
    @Subscribe
    public void allocationPage(Payload pl) {
        try {
            // Once switching is off, every code is ignored; codes not listed fall through the
            // switch with no effect.
            if (allowPageSwitch) {
                switch (pl.getCode()) {
                    // Codes 400, 100, 200 and 300 select pages 0 to 3 in that order and then
                    // re-highlight.
                    case 400:
                        vpSearchContent.setCurrentItem(0);
                        scheduleTabHighlight();
                        break;
                    case 100:
                        vpSearchContent.setCurrentItem(1);
                        scheduleTabHighlight();
                        break;
                    case 200:
                        vpSearchContent.setCurrentItem(2);
                        scheduleTabHighlight();
                        break;
                    case 300:
                        vpSearchContent.setCurrentItem(3);
                        scheduleTabHighlight();
                        break;
                    // These codes keep the current page, re-highlight, and lock any further
                    // switching.
                    case 101:
                        scheduleTabHighlight();
                        allowPageSwitch = false;
                        break;
                    case 201:
                        scheduleTabHighlight();
                        allowPageSwitch = false;
                        break;
                    case 301:
                        scheduleTabHighlight();
                        allowPageSwitch = false;
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception during handling is printed and swallowed, so the subscriber returns
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * 初始化页面布局。
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    /**
     * 初始化页面。
     */
    @Override
    protected void initViews() {
        searchKeyword = getIntent().getStringExtra("searchName");
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        if (vpSearchContent != null) {
            // With a limit of 3 and four tabs, the fragment of every tab stays created whichever
            // tab is shown.
            vpSearchContent.setOffscreenPageLimit(3);
        }
    }

    /**
     * 初始化界面数据。
     */
    @Override
    protected void initData() {
        etProductDetailSearch.setText(searchKeyword);
        // The clear button is shown at start whatever the keyword is.
        ibnSearchCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化监听器。
     */
    @Override
    protected void initListeners() {
        etProductDetailSearch.addTextChangedListener(searchTextWatcher);
        etProductDetailSearch.setOnKeyListener(searchKeyListener);
        // Returning false after hiding the keyboard leaves the touch to the pager, so swiping
        // still works.
        vpSearchContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {// 触摸分页时关闭键盘
                CommonHelper.hideKeyboardFor(etProductDetailSearch);
                return false;
            }
        });
    }

    /**
     * 设置分页适配器并发送搜索事件。
     */
    @Override
    protected void loadData() {
        // The adapter is set before setupWithViewPager so that the tabs are built from its four
        // page titles.
        vpSearchContent.setAdapter(pagerAdapter);
        tlSearchTab.setupWithViewPager(vpSearchContent);
        // The first search, carrying the keyword from the intent, goes out 111 ms after the pager
        // is set up instead of within loadData.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 发送搜索事件
                postSearchEvent();
            }
        }, 111);
    }

    /**
     * 关闭搜索页面。
     */
    @OnClick(R.id.tv_search_detail_close)
    public void productSearchDetailClose() {
        finish();
    }

    /**
     * 清除搜索关键词。
     */
    @OnClick(R.id.ibn_search_cancel)
    public void searchContentClean() {
        CommonHelper.hideKeyboardFor(etProductDetailSearch);
        // Clearing goes back to ProductSearchActivity and closes this screen rather than emptying
        // the box.
        PageJumper.startActivity(this, ProductSearchActivity.class);
        finish();
    }

    /**
     * 页面销毁时将互斥锁更改状态。
     */
    @Override
    protected void onDestroy() {
        // Turning switching off makes allocationPage ignore any Payload still delivered to this
        // instance.
        allowPageSwitch = false;
        super.onDestroy();
    }

    /**
     * 搜索页面分页滑动
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four pages, one per title; getPageTitle indexes the same array, so a position must
            // be 0 to 3.
            return TAB_TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment for a position does not
            // exist yet.
            return SearchFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

    }

}
