/*
 * Shows the try-out center screen as a list screen built on the RecyclerViewActivity hooks, with
 * its title, title detail and refresh spinner driven by TryOutPresenter through the View2
 * callbacks. initAdapter creates the presenter, which registers itself back through setPresenter.
 * onResume then calls start, and page loads, activity results and permission results are all
 * forwarded to the presenter. Apart from the bound views, the activity keeps no data of its own.
 */
package com.ixrelia.beautyapp.showui.homepage.tryoutcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.common.base.Preconditions;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.RecyclerViewActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;

public class TryOutCenterActivity extends RecyclerViewActivity implements TryOutContract.View2 {

    private TryOutContract.Presenter presenter;

    @Bind(R.id.iv_go_back)
    ImageView ivGoback;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_title_detail)
    TextView tvTitleDetail;

    @Bind(R.id.srl_try_out_center)
    SwipeRefreshLayout srlTryOutCenter;

    /**
     * 设置Presenter
     */
    @Override
    public void setPresenter(TryOutContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on null, so this field is never set to null
        // here. It stays unset until the presenter's constructor calls back, and the forwarding
        // methods below all dereference it.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 显示页面Title文案
     */
    @Override
    public void showTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setRefreshing(boolean active) {
        // The presenter's start passes false, so the spinner is stopped each time the screen
        // resumes.
        if (active) {
            startRefreshing(srlTryOutCenter);
        } else {
            stopRefreshing(srlTryOutCenter);
        }
    }

    @Override
    public void showTitleDetail(String titleDetail) {
        // Visibility is set on every call, and nothing in this class hides the view again.
        tvTitleDetail.setVisibility(View.VISIBLE);
        tvTitleDetail.setText(titleDetail);
    }

    /**
     * The list is linear and not reversed, and pulling is not limited to one end.
     */
    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_try_out_center;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return false;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return null;
    }

    @Override
    protected void initAdapter() {
        // 创建 Presenter
        new TryOutPresenter(this);
    }

    @Override
    protected void loadInitialData() {
        // Only the spinner colours are set here; the screen's content comes from the presenter.
        srlTryOutCenter.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
    }

    @Override
    protected void setupExtraListeners() {

    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }


    @Override
    protected void loadFirstPage() {
        // Both loads forward the inherited pageIndex unchanged, and this class never changes it.
        presenter.loadPage(pageIndex);
    }

    @Override
    protected void loadNextPage() {
        presenter.loadPage(pageIndex);
    }


}
