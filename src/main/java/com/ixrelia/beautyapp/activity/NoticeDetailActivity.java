/*
 * Shows a notice page in a GlideSuperWebView created in code, with the address taken from the
 * intent extra "noticeLinkUrl". initialize puts the web view into its container, attaches the
 * JavaScript bridge, and loads the page. It needs the view and URL from initViews and the
 * container and progress bar from initData, so both must run before loadData. onDestroy clears the
 * shared bridge and then removes and destroys the web view.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bridge.NoticeDetailHandlers;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.GlideSuperWebView;

/**
 * 描述：公告详情
 */
public class NoticeDetailActivity extends BaseActivity {

    @Bind(R.id.iv_go_back)
    ImageView ivGoBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private FrameLayout webViewContainer;
    private ProgressBar progressBar;
    private GlideSuperWebView webView;
    /**
     * Static, so any code can reach the current bridge, and it outlives the activity; onDestroy
     * sets it back to null.
     */
    public static WebViewJavascriptBridge javascriptBridge;
    private String noticeLinkUrl;

    private void initialize() {// 将视图添加到容器内
        webViewContainer.addView(webView);
        // The bridge gets this activity, the progress bar and the NoticeDetailHandlers class for
        // the page's JavaScript calls.
        javascriptBridge = webView.attachBridge(this, webView, progressBar, NoticeDetailHandlers.class);
        // 加载页面
        webView.loadPage(noticeLinkUrl);
        webView.setMyOnScrollChangeListener(scrollListener);
    }

    /**
     * Every callback is empty, so registering this listener has no visible effect.
     */
    private GlideSuperWebView.ScrollListener scrollListener = new GlideSuperWebView.ScrollListener() {
        @Override
        public void onScrollToTop(int x, int y, int oldX, int oldY) {
        }

        @Override
        public void onScrolling(int x, int y, int oldX, int oldY) {
        }

        @Override
        public void onScrollToBottom(int x, int y, int oldX, int oldY) {
        }

        @Override
        public void onScrolledTo(float ratio) {
        }
    };

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initViews() {
        webView = new GlideSuperWebView(this);
        // getStringExtra returns null when the extra is missing, and that null is passed to
        // loadPage unchanged.
        noticeLinkUrl = getIntent().getStringExtra("noticeLinkUrl");
    }

    @Override
    protected void initData() {
        webViewContainer = (FrameLayout) findViewById(R.id.fl_notice_web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_schedule);
    }

    @Override
    protected void initListeners() {
        ivGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        tvTitle.setText(CommonHelper.getStringById(R.string.notice_detail_title));
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the static field no longer points at a bridge whose web view is being
        // destroyed.
        javascriptBridge = null;
        if (webView != null) {
            if (webViewContainer != null) {
                // The web view is detached from its container before destroy, and the field is
                // then nulled so nothing uses it afterwards.
                webViewContainer.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
