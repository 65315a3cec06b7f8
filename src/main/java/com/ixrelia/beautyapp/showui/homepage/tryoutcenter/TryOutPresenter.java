/*
 * Presenter for the try-out center screen: it keeps the View2 it was built with and pushes display
 * state into it. Its page-load and result handlers have empty bodies.
 */
package com.ixrelia.beautyapp.showui.homepage.tryoutcenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

class TryOutPresenter implements TryOutContract.Presenter {

    private TryOutContract.View2 view;

    /**
     * The view must not be null, or checkNotNull throws. setPresenter is called from inside the
     * constructor, once the view field is already assigned, and hands this object to the view.
     */
    TryOutPresenter(@NonNull final TryOutContract.View2 tryOutView) {
        this.view = Preconditions.checkNotNull(tryOutView, "tryOutView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void loadPage(int pageIndex) {

    }

    @Override
    public void start() {
        view.setRefreshing(false);
        view.showTitle("试用中心");
        view.showTitleDetail("我的试用");
    }

    /**
     * 处理返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回标识码
     * @param data        返回结果
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, final Intent data) {

    }

    /**
     * 处理权限结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
