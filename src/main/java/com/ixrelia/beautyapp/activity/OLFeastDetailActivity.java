/*
 * Shows an event web page in a WebView and lets the page and the app call each other through a
 * JavaScript bridge whose handlers come from OLFeastHandlers. initViews creates the WebView, reads
 * the link, share link, title and cover from the intent, configures settings and Base64-encodes
 * the session info. loadData puts that value into an OLENV request header and calls initialize,
 * which creates the bridge, loads the page and attaches the clients. The share button opens a
 * share popup, and returning from another activity sends the stored login info to the page. The
 * bridge sits in a static field shared by all instances.
 */
package com.ixrelia.beautyapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bridge.OLFeastHandlers;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情组件,支持分享,并与web端交互
 */

public class OLFeastDetailActivity extends BaseActivity {

    @Bind(R.id.tv_share_title)
    TextView tvShareTitle;
    @Bind(R.id.ibn_share)
    ImageButton ibnShare;

    /**
     * Created in code in initViews, not inflated from the layout; initData adds it to
     * eventWebContainer.
     */
    private WebView webView;
    FrameLayout eventWebContainer;

    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    private String eventTitle;
    private String eventLink;
    private String shareLink;
    private String eventCover;
    private String encodedEnv;
    /**
     * Extra HTTP headers for the page load; created empty in initViews and filled in loadData.
     */
    private HashMap<String, String> params;
    /**
     * Static, so all instances share it and each initWebView overwrites it; localBridge keeps the
     * one this instance created so onDestroy can tell whether it still owns the static value.
     */
    public static WebViewJavascriptBridge bridge;
    private WebViewJavascriptBridge localBridge;

    /**
     * WebView初始化,设置WebSetting,以及Html5交互设置.
     */
    private void initWebView(Activity activity) {

        WebSettings webSettings = webView.getSettings();

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());

        // Before KitKat, images start disabled and onPageFinished turns them on, so the page text
        // renders first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        //初始化JavascriptBridge
        bridge = new WebViewJavascriptBridge(webView);
        // bridge is assigned here before loadEventUrl reads it, so initWebView must run before any
        // page load.
        localBridge = bridge;
        //注册处理函数给web调用
        OLFeastHandlers.install(bridge, activity);

    }

    private void loadEventUrl(String url, Map<String, String> params) {
        //判断页面加载完毕后是否注入js并加载初始化js
        bridge.determineInjectJavascriptBridge(webView, url);
        //加载url链接,并附带环境参数
        webView.loadUrl(url, params);
    }


    /**
     * 初始化WebView,并注册接口,加载h5页面,注册监听.
     */
    private void initialize() {
        // Order matters: initWebView creates the bridge that loadEventUrl and the client callbacks
        // use.
        initWebView(OLFeastDetailActivity.this);
        loadEventUrl(eventLink, params);
        setupWebViewClients();
    }

    /**
     * 针对WebView设置监听器
     */
    private void setupWebViewClients() {
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                pbProgress.setVisibility(View.INVISIBLE);

                // URLs starting with "javascript" are script runs, not page loads, so they are
                // kept away from the bridge's page hooks.
                if (bridge != null && !url.startsWith("javascript")) {
                    bridge.onPageFinished(view);
                }

                // Finishes the pre-KitKat deferral: images disabled in the settings are turned on
                // once the first page is done.
                if (webView != null && webView.getSettings() != null) {
                    if (!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }

            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);

                pbProgress.setVisibility(View.VISIBLE);

                if (bridge != null && !url.startsWith("javascript")) {
                    bridge.onPageStarted(view);
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (bridge != null) {
                    bridge.onReceiveError(view);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (bridge == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // The bridge gets first say. If it claims the url, returning true stops the
                // WebView from loading it. Otherwise the default decision applies, as it also does
                // once bridge has been cleared.
                return bridge.shouldOverrideUrlLoading(view, url) ? true
                        : super.shouldOverrideUrlLoading(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            //设置进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100; the bar is hidden again in onPageFinished.
                pbProgress.setProgress(newProgress);
            }
        });
    }


    /**
     * 配置WebView的WebSettings
     */
    private void configureWebSettings() {
        // 开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Re-reads settings from the WebView just built in initViews; initWebView later applies
        // the cache and image settings to the same object again.
        WebSettings webSettings = webView.getSettings();

        // 允许使用存储
        webSettings.setAppCacheEnabled(true);
        // 设置缓存地址
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        // 根据SDK版本判断是否自动加载图片
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setJavaScriptEnabled(true);// 是否支持JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 是否允许JavaScript打开窗口
        webSettings.setDomStorageEnabled(true);// 是否使用HTML5的Storage

        webSettings.setSupportZoom(false);// 是否允许缩放
        webSettings.setUseWideViewPort(true);// 是否图纸自适应屏幕和是否使用缩放
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ol_feast_detail;
    }

    @Override
    protected void initViews() {
        // Uses the activity as the WebView's context; it is not attached to the window until
        // initData.
        webView = new WebView(this);

        Intent intent = getIntent();

        eventLink = intent.getStringExtra("olEventLink");
        shareLink = intent.getStringExtra("olEventShareLink");
        eventTitle = intent.getStringExtra("olEventTitle");
        eventCover = intent.getStringExtra("olEventCover");

        configureWebSettings();

        // NO_WRAP keeps the Base64 text on one line, which a single HTTP header value needs.
        encodedEnv = Base64.encodeToString(UserSession.getInstance().getSessionInfo(this).getBytes(), Base64.NO_WRAP);

        params = new HashMap<>();
    }

    @Override
    protected void initData() {
        eventWebContainer = (FrameLayout) findViewById(R.id.fl_show_event_web_view);
        eventWebContainer.addView(webView);
    }

    @Override
    protected void initListeners() {
        ibnShare.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Shares the event title, a fixed promo line, the
                                            // share link and the cover taken from the intent; the
                                            // empty string and false are passed through unchanged.
                                            ShareHelper.getInstance().showSharePopup(OLFeastDetailActivity.this, ibnShare, eventTitle, "快来点这里赢千元美妆品大礼包", shareLink, eventCover, "", false);

                                        }
                                    }
        );
    }

    @OnClick({R.id.ibn_share_go_back})
    public void finishCurrent() {
        finish();
    }

    @Override
    protected void loadData() {
        tvShareTitle.setText(eventTitle);
        tvShareTitle.setTextColor(CommonHelper.getColorById(R.color.DeepPink));
        // The header must be in params before initialize, because the first loadUrl sends the map
        // as it is at that moment.
        params.put("OLENV", encodedEnv);
        initialize();
    }

    /**
     * Runs on return from any activity, whatever the requestCode or resultCode. It reads the
     * stored login values. If logged in, it sends them to the page's setUserInfoEvent handler
     * through the static bridge as a JSON string. Otherwise it only shows a login prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String userSex = PreferenceUtils.getString2("userGender");
        boolean isLoggedIn = PreferenceUtils.getBoolean2("isLogin");
        int beautyId = PreferenceUtils.getInt2("userId");
        String beautyToken = PreferenceUtils.getString2("userToken");
        String userName = PreferenceUtils.getString2("userName");
        String userIcon = PreferenceUtils.getString2("userIcon");
        if (isLoggedIn) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("six", userSex);
                jsonObject.put("id", beautyId);
                jsonObject.put("token", beautyToken);
                jsonObject.put("avatar", userIcon);
                jsonObject.put("name", userName);
                // String.valueOf on a JSONObject gives its compact JSON text, for example
                // {"id":5,...}, which the page handler receives as a string.
                bridge.callHandler("setUserInfoEvent", String.valueOf(jsonObject));
                ToastUtils.showToast("您已成功登录");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("请登录您的账号");
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced the static bridge; it is nulled only if it is still
        // the one this instance created, so the other page keeps its bridge.
        if (bridge == localBridge) {
            bridge = null;
        }
        localBridge = null;
        super.onDestroy();
    }
}
