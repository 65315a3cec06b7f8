/*
 * Shows a web page, with a JavaScript bridge, inside a web view created in code. initViews creates
 * the view and reads the "beautyLinkUrl" extra, and initData finds the container and progress bar.
 * loadData then adds the view, attaches a bridge using BeautyRankDetailHandlers, loads the link
 * and installs the scroll listener. The back arrow finishes the activity.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bridge.BeautyRankDetailHandlers;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.view.GlideSuperWebView;

public class BeautyRankDetailActivity extends BaseActivity {

    private ProgressBar progressBar;
    private GlideSuperWebView webView;
    private FrameLayout webContainer;
    /**
     * Static, so it can be reached without an instance. It holds the most recently attached bridge
     * until onDestroy sets it to null.
     */
    public static WebViewJavascriptBridge bridge;
    private String linkUrl;
    @Bind(R.id.iv_beauty_detail_go_back)
    ImageView ivBeautyDetailGoBack;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_rank_detail;
    }

    @Override
    protected void initViews() {
        webView = new GlideSuperWebView(this);
        linkUrl = getIntent().getStringExtra("beautyLinkUrl");
    }

    @Override
    protected void initData() {
        webContainer = (FrameLayout) findViewById(R.id.fl_beauty_web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_schedule);
    }

    @Override
    protected void initListeners() {
        ivBeautyDetailGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses webView and linkUrl from initViews and webContainer and progressBar from initData, so
     * both must have run first. A null container here would throw.
     */
    private void initialize() {
        webContainer.addView(webView);
        bridge = webView.attachBridge(this, webView, progressBar, BeautyRankDetailHandlers.class);
        webView.loadPage(linkUrl);
        webView.setMyOnScrollChangeListener(scrollListener);
    }

    @Override
    protected void loadData() {
        initialize();
    }

    private GlideSuperWebView.ScrollListener scrollListener = new GlideSuperWebView.ScrollListener() {
        @Override
        public void onScrollToTop(int l, int t, int oldL, int oldT) {

        }

        @Override
        public void onScrolling(int l, int t, int oldL, int oldT) {

        }

        @Override
        public void onScrollToBottom(int l, int t, int oldL, int oldT) {

        }

        @Override
        public void onScrolledTo(float ratio) {

        }
    };

    /**
     * Drops the static reference to the bridge and this activity's web view once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridge = null;
        webView = null;
    }
}
