/*
 * Hosts the discovery section: a TabLayout over a two-page ViewPager whose pages come from
 * FindFragmentFactory, plus a search button. initData finds the ViewPager in the activity's views
 * and keeps it in a static field, which HomepageFragment also uses to switch pages. initAdapters
 * needs both initData and initViews to have run first. When the host activity reports the third
 * bottom tab as selected, a refresh broadcast is sent for the inner page that is showing.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.ProductSearchActivity;
import com.ixrelia.beautyapp.base.BaseFragment;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.fragment.factory.FindFragmentFactory;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

public class FindPageFragment extends BaseFragment implements ResponseCallback {
    private FindPagerAdapter pagerAdapter;
    /**
     * Its length sets the page count, two, so valid positions are 0 and 1.
     */
    private static final String[] tabTitles = new String[]{"发现", "优美荟"};
    /**
     * Static and set in initData; HomepageFragment.switchToFindTab reads it.
     */
    static ViewPager contentPager;

    @Bind(R.id.tl_find_page_tab)
    TabLayout tlFindPageTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_page;
    }

    @Override
    protected void initListeners() {
        ((HomeActivity) getActivity()).setThirdTabCallback(new HomeActivity.ThirdTabCallback() {
            @Override
            public void onTabSelected(int position) {
                // The position argument is ignored; the current inner page chooses the broadcast:
                // 0 sends "refreshNewFind", 1 sends "refreshTopicPlaza".
                switch (contentPager.getCurrentItem()) {
                    case 0:
                        activity.sendBroadcast(new Intent("refreshNewFind"));
                        break;
                    case 1:
                        activity.sendBroadcast(new Intent("refreshTopicPlaza"));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Searches the whole activity hierarchy, not only this fragment's view.
        contentPager = (ViewPager) getActivity().findViewById(R.id.vp_find_page_content);
    }

    @Override
    protected void initViews() {
        pagerAdapter = new FindPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void initAdapters() {
        contentPager.setAdapter(pagerAdapter);
        // setupWithViewPager reads its titles from the adapter, so the adapter is set first.
        tlFindPageTab.setupWithViewPager(contentPager);
    }

    @Override
    protected void loadDataOnVisible() {

    }

    @OnClick(R.id.ibn_find_page_search)
    public void enterProductSearch() {
        PageJumper.startActivity(activity, ProductSearchActivity.class);
    }

    @Override
    public void onSuccess(Object data, String TAG) {

    }

    @Override
    public void onError2(Object error, String TAG) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private class FindPagerAdapter extends FragmentPagerAdapter {
        public FindPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return FindFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
