/*
 * Configures a WebView for JavaScript, DOM storage, caching and file access at construction. Once
 * attachBridge runs, it wires a JavaScript bridge, a handler set and a progress bar into the page
 * lifecycle. attachBridge must run before any page load, because the client callbacks use
 * progressBar with no null check and loadPage does nothing while bridge or webView is null.
 * loadPage adds headers built from the user session before loading. Each scroll change is sorted
 * as bottom, top or in between and passed to the ScrollListener, which must be set before the
 * first scroll because onScrollChanged calls it without a check.
 */
package com.ixrelia.beautyapp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixrelia.beautyapp.bridge.WebViewHandlers;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.HashMap;

public class GlideSuperWebView extends WebView {

    /**
     * Created in attachBridge around the webView argument and null until then; every client
     * callback checks it before delegating.
     */
    private WebViewJavascriptBridge bridge;
    private ProgressBar progressBar;
    /**
     * The view that the bridge, the clients and loadPage act on; set in attachBridge from its
     * argument, which need not be this instance.
     */
    private GlideSuperWebView webView;
    private ScrollListener scrollListener;

    public GlideSuperWebView(Context context) {
        this(context, null);
    }

    public GlideSuperWebView(Context context, AttributeSet attrs) {
        // Looks up the platform webViewStyle attribute by name, so the three-argument constructor
        // gets the default style a plain WebView would use.
        this(context, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"));
    }

    public GlideSuperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        final WebSettings webSettings = getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());

        // On API 19 and up images load at once; below that they are held back until onPageFinished
        // switches them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {  // Below Android 4.4 (API level 19)
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setJavaScriptEnabled(true);// 设置使用够执行JS脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setUseWideViewPort(true);//使用宽视口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setAppCacheEnabled(true);//是否使用缓存

        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认字符编码
        webSettings.setBuiltInZoomControls(false);//不显示内置缩放控件
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高网页渲染的优先级

    }

    /**
     * Page lifecycle callbacks; installed only by attachBridge, and they assume progressBar has
     * been set there.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(INVISIBLE);
            // Loads whose URL starts with "javascript" are not reported to the bridge; only real
            // page loads are.
            if (bridge != null && !url.startsWith("javascript")) {
                bridge.onPageFinished(view);
            }
            // Turns automatic image loading back on after the first finished page, which only has
            // an effect below API 19, where initSettings turned it off.
            if (getSettings() != null && !getSettings().getLoadsImagesAutomatically()) {
                getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(VISIBLE);
            if (bridge != null && !url.startsWith("javascript")) {
                bridge.onPageStarted(view);
            }
        }

        // The bridge is told about the error first, then the default handling runs.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (bridge != null) {
                bridge.onReceiveError(view);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The bridge gets first claim on each navigation; returning true stops the WebView
            // from loading the URL itself.
            if (bridge != null && bridge.shouldOverrideUrlLoading(view, url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100, which matches a ProgressBar's default maximum.
            progressBar.setProgress(newProgress);
        }
    };

    /**
     * Stores the bar and target view and repeats the cache and image settings with the activity's
     * cache directory. It then creates the bridge, builds clazz as a WebViewHandlers and lets it
     * install its handlers. The clients are set only if that succeeds; any exception is printed
     * and the bridge is still returned with no clients attached.
     */
    public WebViewJavascriptBridge attachBridge(Activity activity, GlideSuperWebView webView, ProgressBar progressBar, Class<?> clazz) {
        this.progressBar = progressBar;
        this.webView = webView;
        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {  // Below Android 4.4 (API level 19)
            webSettings.setLoadsImagesAutomatically(false);
        }
        this.bridge = new WebViewJavascriptBridge(this.webView);

        try {
            // newInstance needs an accessible no-argument constructor, and the class must
            // implement WebViewHandlers or the cast throws, skipping the client setup below.
            WebViewHandlers handlers = (WebViewHandlers) Class.forName(clazz.getName()).newInstance();
            handlers.install(bridge,activity);
            this.webView.setWebViewClient(webViewClient);
            this.webView.setWebChromeClient(chromeClient);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bridge;
    }

    /**
     * OLENV carries the session info string Base64-encoded with no line breaks; for example "ab"
     * becomes "YWI=". TESTENV is added, with AppConfig.serverEnv, only when
     * DebugFlags.debugEnabled is false.
     */
    public void loadPage(String url) {
        HashMap<String, String> extraHeaders =new HashMap<>();
        String ole=UserSession.getInstance().getSessionInfo(getContext());
        String olenv= Base64.encodeToString(ole.getBytes(),Base64.NO_WRAP);
        if(!com.ixrelia.beautyapp.DebugFlags.debugEnabled){
            extraHeaders.put("TESTENV", AppConfig.serverEnv);
        }
        extraHeaders.put("OLENV",olenv);

        if (bridge != null && webView != null) {
            // The bridge handles injection for this URL before the load starts.
            bridge.determineInjectJavascriptBridge(webView, url);
            webView.loadUrl(url,extraHeaders);
        }

    }

    /**
     * Compares the scaled content height with the visible bottom edge, height plus scrollY. For
     * example, content height 2000 at scale 1.5 gives 3000; a view height of 800 with scrollY 2200
     * also gives 3000, so onScrollToBottom fires.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float webViewContentHeight = getContentHeight() * getScale();
        //web原始大小
        float webViewCurrentHeight = this.getHeight() + getScrollY();
        //当前webview的高度
        if (Math.abs(webViewContentHeight - webViewCurrentHeight) < 1) {
            scrollListener.onScrollToBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            scrollListener.onScrollToTop(l, t, oldl, oldt);
        } else {
            scrollListener.onScrolling(l, t, oldl, oldt);
            // Passes the visible bottom edge in the same units as the scaled content height.
            scrollListener.onScrolledTo(webViewCurrentHeight);
        }
    }

    public void setMyOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Receives the sorted scroll events from onScrollChanged; onScrolledTo fires only together
     * with onScrolling.
     */
    public interface ScrollListener {
        void onScrollToBottom(int lScroll, int tScroll, int oldlScroll, int oldtScroll);
        void onScrollToTop(int lScroll, int tScroll, int oldlScroll, int oldtScroll);
        void onScrolling(int lScroll, int tScroll, int oldlScroll, int oldtScroll);
        void onScrolledTo(float scrolledScreenHeight);
    }
}
