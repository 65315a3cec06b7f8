/*
 * Hosts the app's main tabbed screen: a ViewPager over the fragments in MainTabFactory, linked to
 * an AlphaTabsIndicator. During setup it asks the server for an update check, saves a push token
 * for signed-out users, and routes any beautyapp deep link to JumpManager; onNewIntent repeats the
 * routing. The update answer returns through onSuccess with the examineUpdate tag and may open
 * UpdateDialog. Re-taps on the current tab are forwarded to callbacks that fragments register
 * through the setters, and the back key exits the app through AppExitManager.
 */
package com.ixrelia.beautyapp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.MainAdapter;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.api.impl.UpdateCheckApi;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.fragment.factory.MainTabFactory;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.AppExitManager;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.NetworkUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.PushManager;
import com.ixrelia.beautyapp.utils.jumped.JumpManager;
import com.ixrelia.beautyapp.view.dialog.UpdateDialog;
import com.ixrelia.beautyapp.view.tab.AlphaTabsIndicator;
import com.ixrelia.beautyapp.view.tab.OnTabChangedListener;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */

public class HomeActivity extends BaseActivity implements ResponseCallback, OnTabChangedListener {


    private RelativeLayout rootLayout;
    private AlphaTabsIndicator tabIndicator;
    /**
     * Static so other code can reach the pager; it outlives this activity until onDestroy clears
     * it.
     */
    public static ViewPager viewPager;

    /**
     * Created in initData; showUpdateDialog needs it, so an update answer must not be handled
     * before initData has run.
     */
    private UpdateDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        // The request reports back to this activity through ResponseCallback, and checkUpdate runs
        // only for the examineUpdate tag.
        UpdateCheckApi api = new UpdateCheckApi();
        api.requestExamineUpdate(this);
        // Covers tab indices 0 to 3; loadData later passes MainTabFactory.fragments to
        // MainAdapter.
        MainTabFactory.getFragment(0);
        MainTabFactory.getFragment(1);
        MainTabFactory.getFragment(2);
        MainTabFactory.getFragment(3);
        // Stores the push device token when there is no access token.
        saveDeviceToken();
        handleSchemeIntent(getIntent());
    }

    @Override
    protected void initData() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_home);
        viewPager = (ViewPager) findViewById(R.id.vp_home);
        tabIndicator = (AlphaTabsIndicator) findViewById(R.id.ati_home);

        // A limit of 3 keeps every other page of the four tabs alive while switching.
        viewPager.setOffscreenPageLimit(3);
        updateDialog = new UpdateDialog(this);
    }

    @Override
    public void initListeners() {
        NetworkUtils.getInstance().register(this);
        tabIndicator.setOnTabChangedListener(this);
    }

    @Override
    public void loadData() {
        // Uses viewPager and tabIndicator from initData, so initData must run before loadData.
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), MainTabFactory.fragments);
        viewPager.setAdapter(mainAdapter);
        tabIndicator.setViewPager(viewPager);

        fadeInRoot();
    }


    /**
     * Handles only VIEW intents with the beautyapp scheme. The action query parameter picks a
     * JumpManager method, and id, val, rtmp, role or title supply its arguments; for example, data
     * with action=pd and id=7 opens the product detail for 7. lv and unknown actions do nothing,
     * and a null intent ends in the NullPointerException catch instead of a crash.
     */
    private void handleSchemeIntent(Intent intent) {
        JumpManager jumpManager = JumpManager.getInstance();
        try {
            String action = intent.getAction();
            String scheme = intent.getScheme();
            Uri uri = intent.getData();

            if ("beautyapp".equals(scheme) && Intent.ACTION_VIEW.equals(action)) {
                String act = uri.getQueryParameter("action");

                if ("ar".equals(act)) {
                    jumpManager.openGraphicArticle(this, uri.getQueryParameter("id"), uri.getQueryParameter("val"));

                } else if ("pd".equals(act)) {
                    jumpManager.openProductDetail(this, uri.getQueryParameter("id"));

                } else if ("rk".equals(act)) {
                    jumpManager.openRecordedArticle(this, uri.getQueryParameter("id"), uri.getQueryParameter("val"), uri.getQueryParameter("title"));

                } else if ("tc".equals(act)) {
                    jumpManager.openTopicDetail(this, uri.getQueryParameter("id"), uri.getQueryParameter("val"));

                } else if ("lv".equals(act)) {// lv 不做处理

                } else if ("back".equals(act)) {
                    jumpManager.openVideoArticle(this, uri.getQueryParameter("id"), uri.getQueryParameter("val"), uri.getQueryParameter("rtmp"));

                } else if ("flv".equals(act)) {
                    jumpManager.openLive(this, uri.getQueryParameter("id"), uri.getQueryParameter("rtmp"));

                } else if ("fback".equals(act)) {
                    jumpManager.openPlaybackArticle(this, uri.getQueryParameter("id"), uri.getQueryParameter("val"));

                } else if ("nlv".equals(act)) {
                    jumpManager.openMakingArticle(this, uri.getQueryParameter("id"), uri.getQueryParameter("val"));

                } else if ("ehp".equals(act)) {
                    jumpManager.openStaffHomepage(this, uri.getQueryParameter("id"), uri.getQueryParameter("role"));

                } else if ("try".equals(act)) {
                    jumpManager.openFreeDetail(this, uri.getQueryParameter("id"));

                } else if ("tpl".equals(act)) {
                    jumpManager.openLabelGather(this, uri.getQueryParameter("id"), uri.getQueryParameter("title"));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog only when the server's version string differs from the installed
     * versionName, isu is non-zero, and the user has not chosen to skip exactly that version. With
     * neglectUpdate true and neglectVersion equal to the server's version nothing shows, but once
     * the server reports another version the dialog returns. JSON and package lookup failures are
     * printed and otherwise ignored.
     */
    private void checkUpdate(String json) {
        PackageManager pm = getPackageManager();
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(json);
            JSONObject obj = jsonObject.optJSONObject("data");
            //isu:是否有更新 dlu:下载地址 version:版本号 des:描述
            int isu = obj.optInt("isu");
            String dlu = obj.optString("dlu");
            String des = obj.optString("des");
            String version = obj.optString("version");
            try {
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                String ver = pi.versionName;
                if (!ver.equals(version)) {
                    if (isu == 0) {
                        return;
                    } else {
                        boolean neglectUpdate = PreferenceUtils.getBooleanWithDefault("neglectUpdate", false);
                        String neglectedVersion = PreferenceUtils.getString("neglectVersion");
                        if (!neglectUpdate || !neglectedVersion.equals(version)) {
                            showUpdateDialog(des, dlu, version);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(String describe, String url, String version) {
        updateDialog.show();
        updateDialog.setDescribe(describe);
        updateDialog.setVersion(version);
        updateDialog.setUpdateUrl(url);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Fades the whole screen from 30% to full opacity over 3330 ms (333 * 10).
     */
    private void fadeInRoot() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(rootLayout, "alpha", 0.3f, 1f));
        animatorSet.setDuration(333 * 10).start();
    }

    @Subscribe
    public void onEvent(Payload payload) {

    }

    @Override
    protected void onDestroy() {
        // Stops ShareSDK and unregisters the network listener that initListeners registered.
        super.onDestroy();
        ShareSDK.stopSDK(BaseApp.getAppContext());
        NetworkUtils.getInstance().unregister(this);
        // Clears the static pager only while it still belongs to this activity's layout, so a
        // newer HomeActivity's pager is left in place.
        if (viewPager == findViewById(R.id.vp_home)) {
            viewPager = null;
        }
    }


    /**
     * A blank push token is not written, so any previously stored value is kept.
     */
    private void saveDeviceToken() {
        if (CommonHelper.isBlank(UserSession.getInstance().getAccessToken())) {
            String deviceToken = PushManager.getInstance().getDeviceToken();
            if (!CommonHelper.isBlank(deviceToken)) {
                PreferenceUtils.putString("deviceToken", deviceToken);
            }
        }
    }

    /**
     * 各个 Tab 被再次点击时的回调
     */
    public FirstTabCallback firstTabCallback;
    public SecondTabCallback secondTabCallback;
    public ThirdTabCallback thirdTabCallback;
    public FourthTabCallback fourthTabCallback;

    /**
     * Fires a tab's callback only when the tapped position is already the current page, i.e. on a
     * re-tap. The whole check is skipped while firstTabCallback is null. The other three callbacks
     * are called without their own null check, so once the first is set, each must be registered
     * before its tab is re-tapped.
     */
    @Override
    public void onTabSelected(int position) {
        if (firstTabCallback != null) {
            if (position == 0) {
                if (viewPager.getCurrentItem() == 0) {
                    firstTabCallback.onTabSelected(position);
                }
            }
            if (1 == position) {
                if (1 == viewPager.getCurrentItem()) {
                    secondTabCallback.onTabSelected(position);
                }
            }
            if (2 == position) {
                if (2 == viewPager.getCurrentItem()) {
                    thirdTabCallback.onTabSelected(position);
                }
            }
            if (3 == position) {
                if (3 == viewPager.getCurrentItem()) {
                    fourthTabCallback.onTabSelected(position);
                }
            }
        }
    }

    public void setSecondTabCallback(SecondTabCallback secondTabCallback) {
        this.secondTabCallback = secondTabCallback;
    }

    public void setFirstTabCallback(FirstTabCallback firstTabCallback) {
        this.firstTabCallback = firstTabCallback;
    }

    public void setFourthTabCallback(FourthTabCallback fourthTabCallback) {
        this.fourthTabCallback = fourthTabCallback;
    }

    public void setThirdTabCallback(ThirdTabCallback thirdTabCallback) {
        this.thirdTabCallback = thirdTabCallback;
    }


    /**
     * One interface per tab, so each fragment registers only for its own position.
     */
    public interface FirstTabCallback {
        void onTabSelected(int position);
    }

    public interface SecondTabCallback {
        void onTabSelected(int position);
    }

    public interface ThirdTabCallback {
        void onTabSelected(int position);
    }

    public interface FourthTabCallback {
        void onTabSelected(int position);

    }


    @Override
    public void onSuccess(Object o, String tag) {
        // o is cast to the raw JSON string of the update response; other tags are ignored.
        if (TextUtils.equals("examineUpdate", tag)) {
            checkUpdate((String) o);
        }
    }

    @Override
    public void onError2(Object o, String tag) {
        // Update-check errors are dropped, so no dialog appears.
        if (TextUtils.equals("examineUpdate", tag)) {
        }
    }

    /**
     * 监听返回键时退出App
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run and
        // AppExitManager decides how the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppExitManager.getInstance().exit(HomeActivity.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats deep-link routing for intents delivered to an already running instance.
        handleSchemeIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
