package com.ixrelia.beautyapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.model.session.UserSession;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.net.ServerSocket;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

/** Test helper: starts the app's screens as Android would, against a chosen server root. */
public final class AppRunner {
    private AppRunner() {
    }

    /** Points the app at a port of this machine where nothing listens. */
    public static void offline() {
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.serverRoot = "http://127.0.0.1:" + socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    /** Points the app at a running stand-in backend. */
    public static void online(String root) {
        AppConfig.serverRoot = root;
        reset();
    }

    /** What a user grants at the permission prompts, and static state a new process would not have. */
    private static void reset() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (String factory : new String[] {"MainTabFactory", "ChannelFragmentFactory", "FindFragmentFactory",
                "SampleFragmentFactory", "SearchFragmentFactory", "StaffFragmentFactory", "ProductFragmentFactory"}) {
            try {
                Object map = ReflectionHelpers.getStaticField(
                        Class.forName("com.ixrelia.beautyapp.fragment.factory." + factory), "fragments");
                if (map instanceof java.util.Map) ((java.util.Map<?, ?>) map).clear();
            } catch (ClassNotFoundException | RuntimeException e) {
                // a factory without a fragment cache
            }
        }
    }

    /** Starts the launcher activity that the manifest names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and so the HTTP results it receives) until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown TextViews of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps as a finger does: a touch down and up at the view's centre, dispatched to its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs in as the stand-in's user with this ud, as a login made on the stand-in is saved. */
    public static void logIn(StandIns standIns, String ud) {
        standIns.backend.sessionUd = ud;
        for (com.google.gson.JsonElement e : standIns.backend.db().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("ud").getAsString().equals(ud)) {
                try {
                    UserSession.getInstance().saveLogin(new JSONObject(e.toString()));
                } catch (JSONException x) {
                    throw new IllegalStateException(x);
                }
                return;
            }
        }
        throw new IllegalArgumentException(ud);
    }
}
