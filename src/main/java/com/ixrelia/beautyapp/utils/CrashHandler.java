/*
 * Installs a process-wide handler for uncaught exceptions that replaces any earlier default
 * handler without calling it. On a crash it starts a fresh thread with its own Looper to run
 * onCrash, so that callback has a message loop to work with. The crashing thread then blocks for
 * timeoutMillis before calling onCrashHandled itself. install must run before the crash for either
 * callback to fire.
 */
package com.ixrelia.beautyapp.utils;

import android.os.Looper;
import android.os.SystemClock;

/**
 * 崩溃捕获器
 */
public class CrashHandler {

    private final String tag = "CrashHandler";
    private final String appName;
    private long timeoutMillis;

    private CrashCallback callback;

    public CrashHandler(String appName) {
        this.appName = appName;
    }

    public void install(long timeoutMillis, CrashCallback callback) {
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable throwable) {
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        if (CrashHandler.this.callback != null) {
                            CrashHandler.this.callback.onCrash(thread, throwable);
                        }
                        // loop does not return unless the looper is quit, so this helper thread
                        // stays alive.
                        Looper.loop();
                    }
                }.start();

                SystemClock.sleep(CrashHandler.this.timeoutMillis);
                if (CrashHandler.this.callback != null) {
                    CrashHandler.this.callback.onCrashHandled(thread, throwable);
                }
            }
        });
    }

    public interface CrashCallback {

        void onCrash(Thread thread, Throwable throwable);

        void onCrashHandled(Thread thread, Throwable throwable);
    }
}
