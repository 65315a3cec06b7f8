package com.ixrelia.beautyapp.showui.homepage.tryoutcenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.ixrelia.beautyapp.base.Callback;
import com.ixrelia.beautyapp.base.Consumer;

/**
 * Pairs the try-out screen with its presenter. It is package-private, so only this package can
 * implement it.
 */
interface TryOutContract {

    /**
     * Consumer<Presenter> supplies setPresenter, which the presenter calls from its own
     * constructor.
     */
    interface View2 extends Consumer<Presenter> {

        /**
         * 显示Title文案
         *
         * @param title 文案内容
         */
        void showTitle(String title);

        /**
         * 设置Title的明细区
         *
         * @param titleDetail 明细区内容
         */
        void showTitleDetail(String titleDetail);

        /**
         * true shows the refresh indicator and false hides it.
         */
        void setRefreshing(final boolean active);
    }

    interface Presenter extends Callback {

        /**
         * Receives the activity's pageIndex from both the first-page and next-page loads.
         */
        void loadPage(int pageIndex);

        /**
         * 处理返回结果
         *
         * @param requestCode 请求码
         * @param resultCode  返回标识码
         * @param data        返回结果
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 处理权限结果
         *
         * @param requestCode  请求码
         * @param permissions  权限
         * @param grantResults 授权结果
         */
        void handlePermissionResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    }
}
