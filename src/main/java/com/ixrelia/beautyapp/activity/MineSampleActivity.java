/*
 * Shows the user's trials as two tabs in a ViewPager. Each page is a fragment that
 * SampleFragmentFactory builds from the tab position, and TAB_TITLES gives both the page count and
 * the labels. initViews creates the pager adapter. loadData attaches it to the pager and then
 * links the TabLayout, so initViews must run first. The swipe layout only gets its colours and is
 * switched off.
 */
package com.ixrelia.beautyapp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.fragment.factory.SampleFragmentFactory;
import com.ixrelia.beautyapp.utils.CommonHelper;

/**
 * 描述：我的试用
 */
public class MineSampleActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_mine_sample_title)
    RelativeLayout rlMineSampleTitle;
    @Bind(R.id.srl_mine_sample)
    SwipeRefreshLayout srlMineSample;
    @Bind(R.id.tl_mine_sample)
    TabLayout tlMineSample;
    @Bind(R.id.vp_mine_sample)
    ViewPager vpMineSample;

    /**
     * The array's length of 2 sets getCount, so the factory only ever receives positions 0 and 1.
     */
    private static final String[] TAB_TITLES = {"试用成功", "全部试用"};

    private MineSamplePagerAdapter pagerAdapter;

    /*
    返回按钮
     */
    @OnClick(R.id.iv_go_back)
    public void currentFinish() {
        finish();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_sample;
    }

    @Override
    protected void initViews() {
        // Built on the support FragmentManager, which keeps the page fragments it has created.
        pagerAdapter = new MineSamplePagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        tvTitle.setText(CommonHelper.getStringById(R.string.mine_sample_title));
        rlMineSampleTitle.setBackgroundColor(CommonHelper.getColorById(R.color.white));
        srlMineSample.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
        // Pull-to-refresh is disabled on srlMineSample, so its colour scheme only matters if it is
        // enabled later.
        srlMineSample.setEnabled(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        vpMineSample.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the pager's current adapter and its page
        // titles, so the adapter is set on the line before.
        tlMineSample.setupWithViewPager(vpMineSample);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for a
     * position, so the factory is not consulted on every swipe.
     */
    private class MineSamplePagerAdapter extends FragmentPagerAdapter {

        public MineSamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return SampleFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position comes from the pager and is always within 0..getCount()-1, so the array
            // lookup stays in range.
            return TAB_TITLES[position];
        }
    }
}
