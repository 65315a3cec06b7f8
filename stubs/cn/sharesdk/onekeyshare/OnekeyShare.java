package cn.sharesdk.onekeyshare;

import android.content.Context;

import com.ixrelia.beautyapp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for ShareSDK's OnekeyShare: collects what is to be shared, and show() completes the
 * share at once without contacting any platform. Each completed share is recorded as a map of the
 * fields set ("imageUrl", "title", "text", "platform", "titleUrl", "site", "siteUrl", "url", and
 * "plate" for show's second argument), readable through {@link #getSharedContents()}. The app
 * names a trial (its id) as the plate when the trial is shared to apply for it: a completed share
 * marks that name in the app's settings, where FreeDetailActivity looks before it lets the user
 * apply.
 */
public class OnekeyShare {
    private static final List<HashMap<String, String>> shared = new ArrayList<HashMap<String, String>>();

    private final HashMap<String, String> content = new HashMap<String, String>();

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setPlatform(String platform) {
        content.put("platform", platform);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setSite(String site) {
        content.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        content.put("siteUrl", siteUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void show(Context context, String plate) {
        HashMap<String, String> done = new HashMap<String, String>(content);
        done.put("plate", plate);
        synchronized (shared) {
            shared.add(done);
        }
        if (plate != null && !plate.isEmpty()) {
            PreferenceUtils.putBoolean(plate, true);
        }
    }

    /** Test hook: the live list of completed shares, oldest first (callers may clear it). */
    public static List<HashMap<String, String>> getSharedContents() {
        return shared;
    }
}
