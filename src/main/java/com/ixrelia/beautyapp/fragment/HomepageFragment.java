/*
 * Builds the home screen: a swipe-refresh container around an app bar and a RecyclerView. The
 * RecyclerView's header holds a focus banner, a search button and a shortcut row; a poster
 * carousel and a tabbed ViewPager of seven category pages from ChannelFragmentFactory complete the
 * screen. initPresenter starts the focus, poster and live-flag requests through HomepageApi, and
 * onSuccess and onError2 route each result by its tag. A refresh, whether from a swipe, a reselect
 * of the first bottom tab or a connectivity event, reloads the focus banner and broadcasts
 * "refreshNewestData" and "refreshChannelData" to the category pages. Page changes are passed on
 * through the static OnPageSelectedListener.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.ProductSearchActivity;
import com.ixrelia.beautyapp.adapter.EmptyAdapter;
import com.ixrelia.beautyapp.adapter.FocusBannerHolder;
import com.ixrelia.beautyapp.adapter.home.PosterHolder;
import com.ixrelia.beautyapp.adapter.home.ShortcutAdapter;
import com.ixrelia.beautyapp.api.impl.HomepageApi;
import com.ixrelia.beautyapp.bean.listmodule.HomepagePoster;
import com.ixrelia.beautyapp.bean.ixrelia.Focuses;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.MyInfoApi;
import com.ixrelia.beautyapp.fragment.factory.ChannelFragmentFactory;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.DrivingSRL;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Android home page
 */
public class HomepageFragment extends RecyclerViewFragment implements AppBarLayout.OnOffsetChangedListener, ResponseCallback {
    /**
     * Seven titles; the length sets the pager count, and positions 0 to 6 go to
     * ChannelFragmentFactory.
     */
    private static final String[] categoryTitles = new String[]{"最新", "彩妆", "护肤", "美发", "美体", "测评", "医美"};
    /**
     * Four shortcut icons; partialIcons is the same set without the third one, and
     * setupRecreateGroup picks between them.
     */
    private static final int[] fullIcons = new int[]{R.mipmap.ic_grab_try_out, R.mipmap.ic_obtain_gift, R.mipmap.ic_pursuer_live, R.mipmap.ic_look_video};
    private static final int[] partialIcons = new int[]{R.mipmap.ic_grab_try_out, R.mipmap.ic_obtain_gift, R.mipmap.ic_look_video};
    private HomepagePagerAdapter pagerAdapter;
    private MyInfoApi presenter;

    private View headerView;
    /**
     * Static; set from the header in addHeaderBanner and nulled in onDestroyView. showFocuses,
     * onPause and onResume check it for null.
     */
    public static ConvenientBanner topBanner;
    /**
     * One static slot; each setPageListener call replaces the previous listener.
     */
    private static OnPageSelectedListener pageListener;

    @Bind(R.id.srl_homepage_group)
    DrivingSRL srlHomepageGroup;
    @Bind(R.id.coordinator_homepage)
    CoordinatorLayout coordinatorHomepage;
    @Bind(R.id.rl_picture_poster)
    RelativeLayout rlPicturePoster;
    @Bind(R.id.cb_poster_picture)
    ConvenientBanner cbPosterPicture;
    @Bind(R.id.tl_homepage_tab)
    TabLayout tlHomepageTab;
    @Bind(R.id.vp_homepage_content)
    ViewPager vpHomepageContent;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarHomePage;
    @Bind(R.id.ibn_home_bask)
    ImageButton ibnHomeBask;

    /**
     * Selects bottom page 2, then page 1 of the find screen. If FindPageFragment.contentPager has
     * not been set yet, the resulting exception is caught and printed.
     */
    private void switchToFindTab() {
        try {
            HomeActivity.viewPager.setCurrentItem(2);
            FindPageFragment.contentPager.setCurrentItem(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addHeaderBanner(View headerView) {
        topBanner = (ConvenientBanner) headerView.findViewById(R.id.cb_homepage_vp);
        headerView.findViewById(R.id.ibn_homepage_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumper.startActivity(getActivity(), ProductSearchActivity.class);
            }
        });
        // The adapter must already exist; initPresenter creates it.
        adapter.addHeader(headerView);
    }

    /**
     * Shows the poster area and clears the track and click flags on every top ad. Height is screen
     * width / 4 when the first ad's type is "KDXF", otherwise / 5; for example, a 1080 px width
     * gives 270 or 216. An empty list leaves the height unchanged.
     */
    private void showPosterPictures(HomepagePoster posterBean) {
        rlPicturePoster.setVisibility(View.VISIBLE);
        List<HomepagePoster.ResponseBaseListData.TopADBaseListData> topADBeans = posterBean.get_Response().getTopAD();
        for (int i = 0; i < topADBeans.size(); i++) {
            topADBeans.get(i).setTrack(false);
            topADBeans.get(i).setClickAD(false);
        }
        if (topADBeans.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cbPosterPicture.getLayoutParams();
            if ("KDXF".equals(topADBeans.get(0).getType()))
                layoutParams.height = UserSession.getInstance().getScreenWidth(activity) / 4;
            else
                layoutParams.height = UserSession.getInstance().getScreenWidth(activity) / 5;
            cbPosterPicture.setLayoutParams(layoutParams);
        }
        // A single poster does not loop.
        cbPosterPicture.setCanLoop(topADBeans.size() > 1);
        cbPosterPicture
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public PosterHolder createHolder() {
                        return new PosterHolder();
                    }
                }, posterBean.get_Response().getTopAD())
                .setPageNumIndicator(false);
    }

    private void showFocuses(Focuses focuses) {
        // After onDestroyView topBanner is null, so a response that arrives late is dropped.
        if (null != topBanner) {
            List<Focuses.DataEntity.FocusesEntity> focusesEntities = focuses.getData().getFocuses();
            for (int i = 0; i < focusesEntities.size(); i++) {
                // Only the type "ad" is reset here, whereas ChannelListFragment also resets "adv".
                if ("ad".equals(focusesEntities.get(i).getType())) {
                    focusesEntities.get(i).setClickAD(false);
                    focusesEntities.get(i).setTrack(false);
                }
            }
            topBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public FocusBannerHolder createHolder() {
                            return new FocusBannerHolder();
                        }
                    }, focuses.getData().getFocuses())
                    .setPageNumIndicator(true);
            // The banner lives in the adapter's header, so the adapter is told to redraw.
            adapter.notifyDataSetChanged();
        }
    }

    public static void setPageListener(OnPageSelectedListener listener) {
        pageListener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected2(int position);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (null != pageListener) {
                pageListener.onPageSelected2(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Starts the indicator, signals the category pages and reloads the focus banner; the indicator
     * stops when that request reaches onSuccess or onError2.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            startRefreshing(srlHomepageGroup);
            activity.sendBroadcast(new Intent("refreshNewestData"));
            activity.sendBroadcast(new Intent("refreshChannelData"));
            presenter.loadHomepageFocus(HomepageFragment.this);
        }
    };

    /**
     * hideLive chooses the three-icon set. A new horizontal adapter is built on every call.
     * headerView must already be inflated by initViews2.
     */
    private void setupRecreateGroup(boolean hideLive) {
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.rv_recreate_group);
        ShortcutAdapter adapter = new ShortcutAdapter(activity, hideLive ? partialIcons : fullIcons);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void refreshIfConnected(boolean isConnected) {
        // Nothing happens while disconnected.
        if (isConnected) {
            startRefreshing(srlHomepageGroup);
            refreshListener.onRefresh();
            activity.sendBroadcast(new Intent("refreshChannelData"));
        }
    }

    @Override
    public void onSuccess(Object data, String TAG) {
        // Each tag is checked independently; any response, whatever its tag, stops the indicator
        // at the end.
        if (TextUtils.equals("requestHomepageFocus", TAG)) showFocuses((Focuses) data);
        if (TextUtils.equals("requestCarouselPoster", TAG))
            showPosterPictures((HomepagePoster) data);
        if (TextUtils.equals("requestSHowLiveFlag", TAG))
            setupRecreateGroup((Integer) data == 0);
        stopRefreshing(srlHomepageGroup);
    }

    @Override
    public void onError2(Object error, String TAG) {
        stopRefreshing(srlHomepageGroup);
        // A failed poster request hides the poster area, and a failed live-flag request falls back
        // to the four-icon row.
        if (TextUtils.equals("requestCarouselPoster", TAG))
            rlPicturePoster.setVisibility(View.GONE);
        if (TextUtils.equals("requestSHowLiveFlag", TAG))
            setupRecreateGroup(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_homepager;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean isPullDownEnabled() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initPresenter() {
        adapter = new EmptyAdapter(activity);
        presenter = new HomepageApi();
        pagerAdapter = new HomepagePagerAdapter(getChildFragmentManager());
        // A limit of 6 keeps every page other than the current one within range, so none of the
        // seven pages has its view destroyed while the pager is shown.
        if (null != vpHomepageContent) vpHomepageContent.setOffscreenPageLimit(6);
        // The first load reuses the refresh path, so srlHomepageGroup must be bound and activity
        // set before this point.
        refreshListener.onRefresh();
        presenter.loadCarouselPoster(this);
        mAppBarHomePage.addOnOffsetChangedListener(this);
        presenter.loadShowLiveFlag(this);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        // Looked up in the activity, not in this fragment's view.
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_homepage);
    }

    @Override
    protected void initViews2() {
        srlHomepageGroup.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
        // addHeaderBanner and setupRecreateGroup both read this headerView.
        headerView = CommonHelper.inflateView(activity, R.layout.head_homepage);
        addHeaderBanner(headerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // topBanner is static, so clearing it stops showFocuses and onResume from touching a view
        // that no longer exists.
        topBanner = null;
    }

    @Subscribe
    public void onEvent(Payload payload) {
        // Only code 8 is handled; its data bundle must carry the boolean "isConnect".
        switch (payload.getCode()) {
            case 8:
                refreshIfConnected(payload.getData().getBoolean("isConnect"));
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is 0 when the app bar is fully expanded and negative once it collapses at
        // all; for example, -1 disables swipe refresh.
        if (offset >= 0) srlHomepageGroup.setEnabled(true);
        else srlHomepageGroup.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while paused; onResume restarts it every 4500 ms for the focus banner and
        // every 2000 ms for the poster carousel.
        if (null != topBanner) topBanner.stopTurning();
        if (null != cbPosterPicture) cbPosterPicture.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != topBanner) topBanner.startTurning(4500);
        if (null != cbPosterPicture) cbPosterPicture.startTurning(2000);
    }

    @Override
    protected void bindListeners() {
        srlHomepageGroup.setOnRefreshListener(refreshListener);
        ((HomeActivity) getActivity()).setFirstTabCallback(new HomeActivity.FirstTabCallback() {
            @Override
            public void onTabSelected(int position) {
                refreshListener.onRefresh();
            }
        });
        vpHomepageContent.addOnPageChangeListener(pageChangeListener);
        ibnHomeBask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToFindTab();
            }
        });
    }

    @Override
    protected void onFirstShow() {

    }

    @Override
    protected void loadOnCreate() {
        // pagerAdapter is created in initPresenter, which must have run before this.
        vpHomepageContent.setAdapter(pagerAdapter);
        tlHomepageTab.setupWithViewPager(vpHomepageContent);
    }

    @Override
    protected void onPullDownRefresh() {

    }

    @Override
    protected void onPullUpRefresh() {

    }

    @Override
    protected boolean isPaginated() {
        return true;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so the
     * factory is asked once for each position.
     */
    private class HomepagePagerAdapter extends FragmentPagerAdapter {
        public HomepagePagerAdapter(FragmentManager fp) {
            super(fp);
        }

        @Override
        public int getCount() {
            return categoryTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return ChannelFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles[position];
        }
    }
}
