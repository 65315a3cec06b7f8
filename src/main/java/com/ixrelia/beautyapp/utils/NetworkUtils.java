/*
 * Watches connectivity. register hooks one shared receiver to connectivity broadcasts; on each
 * broadcast it refreshes BaseApp's network type, then posts event 8 over EventBus with whether the
 * active network is connected. The two checks share one lookup of the active network, and
 * unregister must follow a register on the same context.
 */
package com.ixrelia.beautyapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.config.Payload;

import org.greenrobot.eventbus.EventBus;

/**
 * Network state checks, and a connectivity receiver that posts event 8 with the new state
 * ("isConnect", also under "connect") and refreshes BaseApp's network type.
 */
public class NetworkUtils {

    private static NetworkUtils instance;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Context app = context.getApplicationContext();
            // Only a BaseApp application refreshes its network type; otherwise the event is still
            // posted.
            if (app instanceof BaseApp) {
                ((BaseApp) app).updateNetworkType(app);
            }
            // Stricter than isNetworkAvailable: a network that is still connecting posts false.
            boolean connected = isNetworkConnected(context);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isConnect", connected);
            // Both keys hold the same value, so a listener reading either name sees it.
            bundle.putBoolean("connect", connected);
            EventBus.getDefault().post(Payload.create(8, bundle));
        }
    };

    public static NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    // True when there is an active network that is available, connected or not yet.
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, both checks return false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver was not registered on that
        // context.
        context.unregisterReceiver(receiver);
    }
}
