package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent: nothing is sent anywhere. Each call is
 * recorded in memory as "name(argument)" (a Context is recorded by its class name), in call order,
 * and can be read through {@link #getRecordedCalls()}.
 */
public class MobclickAgent {
    private static final List<String> calls = new ArrayList<String>();

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
        record("setDebugMode", String.valueOf(debug));
    }

    public static void openActivityDurationTrack(boolean track) {
        record("openActivityDurationTrack", String.valueOf(track));
    }

    public static void onResume(Context context) {
        record("onResume", context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause", context.getClass().getName());
    }

    public static void onProfileSignIn(String profileId) {
        record("onProfileSignIn", profileId);
    }

    /** Test hook: the live list of recorded calls (callers may clear it). */
    public static List<String> getRecordedCalls() {
        return calls;
    }

    private static synchronized void record(String name, String argument) {
        calls.add(name + "(" + argument + ")");
    }
}
