/*
 * Holds static helpers shared across the app: view inflation, resource and version lookups, and
 * soft keyboard show/hide with a cached height. It also covers main-thread dispatch, blurred image
 * loading, fire-and-forget HTTP requests, and small string, number and screen checks. Most lookups
 * go through the application context from BaseApp, and view updates from background work are
 * routed through runOnMainThread. The keyboard height lives in one static field that
 * getKeyboardHeight and saveKeyboardHeight both read and update, backed by default shared
 * preferences.
 */
package com.ixrelia.beautyapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixrelia.beautyapp.base.BaseApp;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 常用辅助
 */
public class CommonHelper {

    /**
     * 获取View
     *
     * @param c      上下文
     * @param layout 布局的Id
     * @return View
     */
    public static View inflateView(Context c, int layout) {
        LayoutInflater inflater = LayoutInflater.from(c);
        // With a null parent the root's layout_* attributes are not applied, and the caller must
        // attach the view.
        return inflater.inflate(layout, null);
    }

    /**
     * 获取版本名
     */
    public static String getAppVersionName(){
        String version="";
        try {
            PackageManager pm = BaseApp.getAppContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    BaseApp.getAppContext().getPackageName(), 0);
            version=packageInfo.versionName;
            // A blank or literal "null" version name becomes "", as does any lookup failure.
            if (isBlank(version)){
                version="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取字符串对象的字面值
     *
     * @param string_id 字符串索引
     * @return 字符串字面值
     */
    public static String getStringById(int string_id) {
        return BaseApp.getAppContext().getResources().getString(string_id);
    }

    /**
     * 隐藏系统软键盘
     */
    public static void hideKeyboard(Context c) {
        // Only an Activity with a focused view can hide the keyboard here; any other context
        // returns at once.
        if (!(c instanceof Activity) || ((Activity) c).getCurrentFocus() == null)
            return;
        try {
            View view = ((Activity) c).getCurrentFocus();
            InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.clearFocus();
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示系统软键盘
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * 从主线程运行
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; on any other
        // thread it is queued and runs later.
        if (BaseApp.isMainThread(Process.myTid())) {
            runnable.run();
        } else {
            BaseApp.getMainHandler().post(runnable);
        }
    }


    public static void loadImageAsync(final String url, @NonNull final ImageView imageView) {
        if (!(isBlank(url))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This runs on a worker thread so that loading and blurring stay off the main
                    // thread, and only the view update is posted back. The view receives the
                    // blurred drawable, or the placeholder when blurring fails.
                    Bitmap bitmap = ImageLoader.getInstance().loadBitmap(url);
                    final Drawable drawable = BitmapBlurUtils.blurBitmap(BaseApp.getAppContext(), bitmap);
                    CommonHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (drawable != null) {
                                imageView.setImageDrawable(drawable);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 异步发送请求，不处理结果
     */
    public static void sendAsyncRequest(final String url, final String type) {
        if (isBlank(url)) {
            return;
        }
        // A new client with 50-second timeouts is built for every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(50L, TimeUnit.SECONDS)
                .readTimeout(50L, TimeUnit.SECONDS)
                .writeTimeout(50L, TimeUnit.SECONDS)
                .build();
        Request.Builder builder = new Request.Builder();
        if ("KDXF".equals(type) || "thirdAd".equals(type)) {
            // getUserAgent only yields a WebView value on the main thread; from any other thread
            // the header is set to "".
            builder.removeHeader("User-Agent").header("User-Agent", getUserAgent());
        }
        Request request = builder.url(url).build();
        // The response is closed unread and failures are silent.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public static void sendAllRequests(List<String> urls, String type) {
        // Null or empty lists are ignored. Each URL is sent on its own, and sendAsyncRequest skips
        // blank entries.
        if (urls == null || urls.size() <= 0)
            return;
        for (String u : urls)
            sendAsyncRequest(u, type);
    }


    /**
     * 是否为16/9视频
     */
    public static boolean isNearSixteenByNine(int width, int height) {
        // Returns true when width / height lies within 0.5625 ± 0.1, so portrait frames match. For
        // example, 1080 × 1920 gives 0.5625 and passes, while 1920 × 1080 gives 1.78 and fails. A
        // height of 0 gives an infinite or NaN ratio and false.
        return width / (float) height <= (9 / (float) 16 + 0.1) && width / (float) height >= (9 / (float) 16 - 0.1);
    }

    /**
     * 是否为全屏
     */
    public static boolean isFullScreen(Activity activity) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否可以解析Intent
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // No matching activity gives an empty list and false; a NullPointerException here also
            // yields false.
            List resolveInfo = packageManager.queryIntentActivities(intent, 0);
            return !resolveInfo.isEmpty();
        } catch (NullPointerException exception) {
            return false;
        }
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String s) {
        if (s == null || s.length() == 0) {
            return true;
        }
        // Whitespace-only strings and "null" in any case count as blank. " null " with spaces does
        // not, since only the first check trims.
        return "".equalsIgnoreCase(s.trim()) || "null".equalsIgnoreCase(s);
    }

    /**
     * 打开第三方应用
     */
    public static boolean openUriIfPossible(String url, Context context) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The activity is started only when something can handle the URI, so the return value
            // tells whether a launch happened.
            if (CommonHelper.canResolveIntent(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * int id 转成color
     * @param id   色值id
     */
    public static int  getColorById(int id){
        return  ContextCompat.getColor(BaseApp.getAppContext(),id);
    }

    /**
     * Keyboard height in pixels, which stays -1 until getKeyboardHeight or saveKeyboardHeight
     * first sets it.
     */
    private static int cachedKeyboardHeight = -1;

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(Context context) {
        if (cachedKeyboardHeight < 0) {
            // Falls back to 300 dp when nothing has been cached yet.
            cachedKeyboardHeight = CommonHelper.dpToPx(300);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int def_height = prefs.getInt("DEF_KEYBOARDHEIGHT", 0);
        // A saved positive height from preferences overrides the cache, so a value stored in an
        // earlier run is picked up; 0 means none was saved.
        if (def_height > 0) {
            if (cachedKeyboardHeight == def_height) {
                def_height = cachedKeyboardHeight;
            }
            cachedKeyboardHeight = def_height;
        }

        return cachedKeyboardHeight;
    }

    public static String getUserAgent() {
        String ua = "";
        // A WebView may only be created on the main thread, so other threads get "".
        if (BaseApp.isMainThread(Process.myTid())) {
            WebView webView = new WebView(BaseApp.getAppContext());
            WebSettings webSettings = webView.getSettings();
            ua = webSettings.getUserAgentString();
        }
        return ua;
    }

    public static void saveKeyboardHeight(Context c, int x) {
        // Writes only when the height changed; commit blocks until the preference is written, then
        // the cache takes the new value.
        if (cachedKeyboardHeight != x) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
            prefs.edit().putInt("DEF_KEYBOARDHEIGHT", x).commit();
            cachedKeyboardHeight = x;
        }
    }

    public static void hideKeyboardFor(final EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            // The whole string must be eleven digits: 1, then one of 3, 4, 5, 7 or 8, then nine
            // more.
            return false;
        }else return mobiles.matches("[1][34578]\\d{9}");
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = BaseApp.getAppContext().getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5 px.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    public static String normalizeZero(String input) {
        // Blank input, "null" included, and "false" both map to "0"; anything else is returned
        // unchanged.
        return CommonHelper.isBlank(input) ? "0" : ("false".equals(input) ? "0" : input);
    }

    public static boolean isOne(int input){
        // Returns true only for 1; 0 and every other value give false.
        return 1 == input ? true : (0 == input ? false : false);
    }

}
