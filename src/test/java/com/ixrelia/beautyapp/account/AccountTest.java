package com.ixrelia.beautyapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.BindMobileActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.SettingActivity;
import com.ixrelia.beautyapp.activity.TextReaderActivity;
import com.ixrelia.beautyapp.activity.UserEnrollActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.fragment.PersonalFragment;
import com.ixrelia.beautyapp.fragment.factory.MainTabFactory;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Logging in with a phone number and the personal tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        PreferenceUtils.putBoolean("firstLoad", false);
        // Logging out before each test makes sure a session left by an earlier test cannot make
        // the login screens skip their steps.
        UserSession.getInstance().logout();
    }

    @After
    public void stopStandIns() throws Exception {
        closeAll();
        UserSession.getInstance().logout();
        standIns.stop();
    }

    /** Screens a test opened, closed after it so that no old screen outlives the test. */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Every screen opened this way is destroyed by closeAll, so tests in any class that use it
     * leave nothing running.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = AppRunner.start(type, intent);
        opened.add(controller);
        return controller.get();
    }

    /**
     * A screen that already finished can throw while being paused or destroyed; that exception is
     * swallowed so the remaining screens are still closed and the list is still cleared.
     */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        opened.clear();
    }

    static HomeActivity openPersonalTab() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(3);
        return home;
    }

    /** Signs the seed user with that id in, as a finished login leaves the session. */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aPhoneLoginFromThePersonalTabShowsTheUser() {
        HomeActivity home = openPersonalTab();
        home.findViewById(R.id.tv_personal_login).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, next).get();
        type(login, R.id.et_login_phone_number, "13800000001");
        login.findViewById(R.id.tv_gain_verify_code).performClick();
        AppRunner.waitFor(() -> standIns.backend.smsLog.containsKey("13800000001"));
        // A leading "0" makes the code wrong: for instance, if the logged code were "1234",
        // "01234" is typed. The button must become enabled again so the right code can be sent.
        type(login, R.id.et_login_verify_code, "0" + standIns.backend.smsLog.get("13800000001"));
        login.findViewById(R.id.btn_mobile_login).performClick();
        AppRunner.waitFor(() -> login.findViewById(R.id.btn_mobile_login).isEnabled()); // a wrong code can be retried
        assertEquals(login.getString(R.string.verify_code_error), ShadowToast.getTextOfLatestToast());
        // After the failed attempt the loading overlay must be hidden again.
        assertFalse(login.findViewById(R.id.rl_publish_loading).isShown());
        type(login, R.id.et_login_verify_code, standIns.backend.smsLog.get("13800000001"));
        login.findViewById(R.id.btn_mobile_login).performClick();
        AppRunner.waitFor(login::isFinishing);
        // Robolectric does not route results on its own, so the login's result code, 222222, is
        // handed to Home by hand, after which Home shows the seed user's name.
        assertEquals(222222, shadowOf(login).getResultCode());
        shadowOf(home).receiveResult(next, 222222, null);
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("小美"));
        assertEquals(1, UserSession.getInstance().getUserId());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent()).get();
        // "12345" is too short to be a phone number, so it is refused before any SMS is requested
        // and smsLog stays empty.
        type(login, R.id.et_login_phone_number, "12345");
        login.findViewById(R.id.tv_gain_verify_code).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(standIns.backend.smsLog.isEmpty());
    }

    @Test
    public void aQqSignInWithoutAnAccountIsCancelled() {
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent()).get();
        // With no QQ account set, the button is disabled during the attempt and enabled again once
        // it ends, and no further screen is started.
        login.findViewById(R.id.ibn_qq_login).performClick();
        assertFalse(login.findViewById(R.id.btn_mobile_login).isEnabled());
        AppRunner.waitFor(() -> login.findViewById(R.id.btn_mobile_login).isEnabled());
        assertFalse(login.findViewById(R.id.rl_publish_loading).isShown());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewQqAccountSignsUpAndIsLoggedIn() {
        PlatformDb account = new PlatformDb();
        account.put("token", "qq-token-7");
        account.put("nickname", "QQ用户");
        account.put("icon", "http://qq.example/icon.png");
        account.put("gender", "f");
        account.put("userID", "qq-7");
        // Seeds the QQ account that ShareSDK will report; the finally block sets it back to null
        // so that later tests see no account.
        ShareSDK.setAccount(QQ.NAME, account);
        try {
            UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent()).get();
            login.findViewById(R.id.ibn_qq_login).performClick();
            AppRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(UserEnrollActivity.class.getName(), next.getComponent().getClassName());
            // A QQ sign-in with no matching user opens sign-up with typeFlag 2, and the screen
            // offers to bind QQ.
            assertEquals(2, next.getIntExtra("typeFlag", 0));
            UserEnrollActivity enroll = AppRunner.start(UserEnrollActivity.class, next).get();
            assertTrue(AppRunner.texts(enroll).contains("绑定QQ"));
            ((android.widget.CheckBox) enroll.findViewById(R.id.cb_enroll_agreement)).setChecked(true);
            type(enroll, R.id.et_enroll_nickname, "QQ用户");
            enroll.findViewById(R.id.btn_enroll_submit).performClick();
            AppRunner.waitFor(enroll::isFinishing);
            assertEquals(222222, shadowOf(enroll).getResultCode());
            assertTrue(UserSession.getInstance().isLogin());
            // The users array is indexed at userId - 1, which assumes user ids follow their
            // 1-based place in the array.
            assertEquals("qq-token-7", standIns.backend.db().getAsJsonArray("users")
                    .get(UserSession.getInstance().getUserId() - 1).getAsJsonObject().get("openid").getAsString());
        } finally {
            ShareSDK.setAccount(QQ.NAME, null);
        }
    }

    @Test
    public void aNewPhoneNumberSignsUpAfterReadingTheAgreement() {
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent()).get();
        type(login, R.id.et_login_phone_number, "13900000009");
        login.findViewById(R.id.tv_gain_verify_code).performClick();
        AppRunner.waitFor(() -> standIns.backend.smsLog.containsKey("13900000009"));
        type(login, R.id.et_login_verify_code, standIns.backend.smsLog.get("13900000009"));
        login.findViewById(R.id.btn_mobile_login).performClick();
        // A number with no account does not finish the login; it starts sign-up instead.
        AppRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        UserEnrollActivity enroll = AppRunner.start(UserEnrollActivity.class, shadowOf(login).getNextStartedActivity()).get();
        enroll.findViewById(R.id.tv_enroll_agreement).performClick();
        TextReaderActivity reader = AppRunner.start(TextReaderActivity.class, shadowOf(enroll).getNextStartedActivity()).get();
        // Index 1 of the reader's texts is where the agreement's body is expected; its start is
        // the agreement title.
        assertTrue(AppRunner.texts(reader).get(1).startsWith("美妆社区用户服务协议"));
        ((android.widget.CheckBox) enroll.findViewById(R.id.cb_enroll_agreement)).setChecked(true);
        type(enroll, R.id.et_enroll_nickname, "新人");
        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        AppRunner.waitFor(enroll::isFinishing);
        assertEquals(222222, shadowOf(enroll).getResultCode());
        assertTrue(UserSession.getInstance().isLogin());
        assertEquals("13900000009", standIns.backend.db().getAsJsonArray("users")
                .get(UserSession.getInstance().getUserId() - 1).getAsJsonObject().get("mob").getAsString());
    }

    @Test
    public void signUpIsRefusedWithoutTheAgreementOrANickname() {
        UserEnrollActivity enroll = AppRunner.start(UserEnrollActivity.class, new Intent()).get();
        // The checks run in a fixed order: the agreement is checked first, and the nickname only
        // once the box is ticked.
        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        assertEquals("请先阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) enroll.findViewById(R.id.cb_enroll_agreement)).setChecked(true);
        enroll.findViewById(R.id.btn_enroll_submit).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(enroll.isFinishing());
    }

    @Test
    public void aPhoneNumberIsBoundWithItsSmsCode() throws Exception {
        // Gson's JsonArray.get returns the stored element, so user is the db's own entry, and the
        // assertion below sees the bind change it.
        JsonObject user = standIns.backend.db().getAsJsonArray("users").get(0).getAsJsonObject();
        AppRunner.logIn(standIns, "1");
        BindMobileActivity bind = AppRunner.start(BindMobileActivity.class,
                new Intent().putExtra("loginData", user.toString())).get();
        type(bind, R.id.et_bind_num, "13700000007");
        bind.findViewById(R.id.tv_gain_verify_code).performClick();
        AppRunner.waitFor(() -> standIns.backend.smsLog.containsKey("13700000007"));
        type(bind, R.id.et_bind_auth_code, standIns.backend.smsLog.get("13700000007"));
        bind.findViewById(R.id.btn_complete_bind).performClick();
        AppRunner.waitFor(bind::isFinishing);
        // After binding, the phone number is on the db's user and the session still belongs to
        // user 1.
        assertEquals("13700000007", user.get("mob").getAsString());
        assertEquals(1, UserSession.getInstance().getUserId());
    }

    @Test
    public void settingsShowAndClearTheCacheAndLogOut() throws Exception {
        AppRunner.logIn(standIns, "1");
        HomeActivity home = openPersonalTab();
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("小美"));
        home.findViewById(R.id.pdv_self_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Writes 3 MB of zeros into the cache, so that the size shown is given in MB.
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "big.bin"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity settings = AppRunner.start(SettingActivity.class, next).get();
        android.widget.TextView size = settings.findViewById(R.id.tv_setting_cache_size);
        assertTrue(size.getText().toString().endsWith("MB"));
        settings.findViewById(R.id.rl_setting_cache).performClick();
        // Clearing updates the label straight away to "0K".
        assertEquals("0K", size.getText().toString());
        settings.findViewById(R.id.tv_setting_logout).performClick();
        assertFalse(UserSession.getInstance().isLogin());
        // The settings' result is delivered to Home by hand; only then must the personal tab show
        // the login entry instead of the name.
        shadowOf(home).receiveResult(next, android.app.Activity.RESULT_OK, null);
        assertTrue(home.findViewById(R.id.tv_personal_login).isShown());
        assertFalse(home.findViewById(R.id.tv_personal_name).isShown());
    }
}
