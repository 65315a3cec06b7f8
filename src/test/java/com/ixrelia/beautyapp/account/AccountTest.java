package com.ixrelia.beautyapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.fragment.PersonalFragment;
import com.ixrelia.beautyapp.fragment.factory.MainTabFactory;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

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
        UserSession.getInstance().logout();
    }

    @After
    public void stopStandIns() throws Exception {
        UserSession.getInstance().logout();
        standIns.stop();
    }

    static HomeActivity openPersonalTab() {
        HomeActivity home = AppRunner.start(HomeActivity.class, new Intent()).get();
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(3);
        return home;
    }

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
        type(login, R.id.et_login_verify_code, standIns.backend.smsLog.get("13800000001"));
        login.findViewById(R.id.btn_mobile_login).performClick();
        AppRunner.waitFor(login::isFinishing);
        assertEquals(222222, shadowOf(login).getResultCode());
        shadowOf(home).receiveResult(next, 222222, null);
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("小美"));
        assertEquals(1, UserSession.getInstance().getUserId());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent()).get();
        type(login, R.id.et_login_phone_number, "12345");
        login.findViewById(R.id.tv_gain_verify_code).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(standIns.backend.smsLog.isEmpty());
    }
}
