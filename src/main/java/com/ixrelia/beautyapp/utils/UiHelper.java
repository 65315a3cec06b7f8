package com.ixrelia.beautyapp.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loading views of the old list screens: a spinner shown in a container of the screen until its
 * first result arrives.
 */
public class UiHelper {
    private static UiHelper instance;

    private final Map<Activity, WeakReference<View>> loadingViews = new WeakHashMap<>();

    public static UiHelper getInstance() {
        if (instance == null) {
            instance = new UiHelper();
        }
        return instance;
    }

    /** Shows a spinner in the container with that id. */
    public void setLoadingView(Activity activity, int containerId) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        container.removeAllViews();
        container.addView(new ProgressBar(activity));
        container.setVisibility(View.VISIBLE);
        loadingViews.put(activity, new WeakReference<View>(container));
    }

    /** Hides the screen's loading container, if it has one. */
    public void hideLoadingView(Activity activity) {
        WeakReference<View> ref = loadingViews.remove(activity);
        View container = ref != null ? ref.get() : null;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
