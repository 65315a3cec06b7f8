/*
 * Connects ArticleDetailActivity's annotated fields to the views in its layout and hooks up their
 * click handlers. bind looks up each view by id through the Finder, casts it to the field's type
 * and stores it on the target. The two back icons call finishCurrent, and the screen button calls
 * changeScreen. unbind clears every field that bind set.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so each of these views must exist in every layout this activity inflates.
        view = (View) finder.findRequiredView(source, R.id.iv_detail_go_back, "field 'ivDetailGoBack' and method 'finishCurrent'");
        target.ivDetailGoBack = finder.castView(view, R.id.iv_detail_go_back, "field 'ivDetailGoBack'");
        // A debouncing listener ignores a click that arrives before the previous debounced click
        // has finished dispatching, so a double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finishCurrent();
            }
        });
        target.myProgress = finder.castView((View) finder.findRequiredView(source, R.id.my_progress, "field 'myProgress'"), R.id.my_progress, "field 'myProgress'");
        target.rlWebViewMain = finder.castView((View) finder.findRequiredView(source, R.id.rl_webview_main, "field 'rlWebViewMain'"), R.id.rl_webview_main, "field 'rlWebViewMain'");
        view = (View) finder.findRequiredView(source, R.id.ibn_change_screen, "field 'ibChangeScreen' and method 'changeScreen'");
        target.ibChangeScreen = finder.castView(view, R.id.ibn_change_screen, "field 'ibChangeScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeScreen();
            }
        });
        target.rlVideoController = finder.castView((View) finder.findRequiredView(source, R.id.rl_video_controller, "field 'rlVideoController'"), R.id.rl_video_controller, "field 'rlVideoController'");
        target.rlTitleGroup = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_group, "field 'rlTitleGroup'"), R.id.rl_title_group, "field 'rlTitleGroup'");
        target.ibnTitleShare = finder.castView((View) finder.findRequiredView(source, R.id.ib_title_share, "field 'ibnTitleShare'"), R.id.ib_title_share, "field 'ibnTitleShare'");
        // Both back icons share finishCurrent; loadData later decides which of them is visible
        // from the title flag.
        view = (View) finder.findRequiredView(source, R.id.iv_title_go_back, "field 'ivTitleGoBack' and method 'finishCurrent'");
        target.ivTitleGoBack = finder.castView(view, R.id.iv_title_go_back, "field 'ivTitleGoBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finishCurrent();
            }
        });
        target.tvTitleContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'"), R.id.tv_title_content, "field 'tvTitleContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the activity no longer holds the views after unbind; the click
        // listeners set in bind stay on the views themselves.
        target.ivDetailGoBack = null;
        target.myProgress = null;
        target.rlWebViewMain = null;
        target.ibChangeScreen = null;
        target.rlVideoController = null;
        target.rlTitleGroup = null;
        target.ibnTitleShare = null;
        target.ivTitleGoBack = null;
        target.tvTitleContent = null;
    }
}
