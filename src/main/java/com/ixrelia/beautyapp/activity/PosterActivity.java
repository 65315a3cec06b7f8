package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;

/**
 * 描述：广告详情。Shows the ad link passed in the SplashActivity.extraValKey extra in a web view;
 * the back button finishes the screen.
 */
public class PosterActivity extends BaseActivity {

    private WebView webView;
    private String posterLinkUrl;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.wv_poster);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the ad page open in this web view, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Null if the caller did not put the extra; then nothing is loaded.
        posterLinkUrl = getIntent().getStringExtra(SplashActivity.extraValKey);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_poster_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        if (posterLinkUrl != null) {
            webView.loadUrl(posterLinkUrl);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
