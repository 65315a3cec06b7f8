/*
 * Handles taps on push notifications that carry a custom JSON payload. It first brings the home
 * screen forward, then after one second parses the payload. Based on its "type", it opens an
 * article, live, replay, ranking or free-trial screen through PageJumper or FreeDetailActivity. A
 * payload with no type but with a "lid" posts an EventBus event instead of opening a screen.
 */
package com.ixrelia.beautyapp.utils.jumped;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the custom-action hook of the Umeng notification click handler.
 */
public class PushClickHandler extends UmengNotificationClickHandler {
    /**
     * Set from the stored isLogin flag only in the "try" branch, and kept across calls.
     */
    private boolean loggedIn = false;

    @Override
    public void dealWithCustomAction(final Context context, final UMessage message) {
        //先切回主界面
        final Intent homeIntent = new Intent();
        // The home screen is targeted by class name. NEW_TASK means the start does not depend on
        // context being an Activity.
        homeIntent.setClassName(context, "com.ixrelia.beautyapp.activity.HomeActivity");
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
        // new Handler() binds to the calling thread's Looper. The 1000 ms delay lets the home
        // screen start before the target screen opens on top of it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no custom payload, only the home screen is shown again.
                if (message.custom == null) {
                    context.startActivity(homeIntent);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(message.custom);
                        // getString throws JSONException for a missing key. The catch below
                        // handles it, and nothing opens.
                        if (jsonObject.has("type")) {
                            String type = jsonObject.getString("type");
                            //to article (ar) or video (va)
                            if ("ar".equals(type) || "va".equals(type)) {
                                PageJumper.openArticleDetail(context, jsonObject.getString("val"), jsonObject.getString("id"), "1", "", "", "", false, true);
                            } else if ("aty".equals(type)) {
                                PageJumper.openArticleDetail(context, jsonObject.getString("val"), jsonObject.getString("id"), "1", jsonObject.getString("iid"), "", "", false, true);
                            } else if ("lv".equals(type)) {
                                //to live (lv)
                                PageJumper.jumpToLiveOrArticle(context, jsonObject.getString("id"), jsonObject.getString("type"),
                                        jsonObject.getString("rtmp"), jsonObject.optInt("full"), jsonObject.optString("val"), jsonObject.optString("bu"));
                            } else if ("try".equals(type)) {
                                Intent jumpIntent = new Intent(context, FreeDetailActivity.class);
                                jumpIntent.putExtra("tryid", jsonObject.getString("id"));
                                loggedIn = PreferenceUtils.getBoolean2("isLogin");
                                if (loggedIn) {
                                    jumpIntent.putExtra("ifneedud", true);
                                } else {
                                    jumpIntent.putExtra("ifneedud", false);
                                }
                                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(jumpIntent);
                            } else if ("back".equals(type)) {
                                PageJumper.jumpToLiveOrArticle(context, jsonObject.getString("id"), jsonObject.getString("type"),
                                        jsonObject.getString("rtmp"), jsonObject.optInt("full"), jsonObject.optString("val"), jsonObject.optString("bu"));

                            } else if ("flv".equals(type)) {
                                //live: flv

                                PageJumper.jumpToLiveOrArticle(context, jsonObject.getString("id"), jsonObject.getString("type"),
                                        jsonObject.getString("rtmp"), 1, jsonObject.optString("val"), jsonObject.optString("bu"));
                            } else if ("fback".equals(type) || "nlv".equals(type)) {
                                // liveStatus is fixed to "1" and full to 1, so jumpToLiveOrArticle
                                // always fetches live details. openLiveDetail then opens
                                // LiveActivity unless the response reports stu 4.
                                PageJumper.jumpToLiveOrArticle(context, jsonObject.getString("id"), "1",
                                        jsonObject.getString("rtmp"), 1, jsonObject.optString("val"), jsonObject.optString("bu"));
                            } else if ("rk".equals(type)) {
                                // Ranking and "trc" pushes open a titled page with no comment box,
                                // using the payload's tt as the title.
                                PageJumper.openArticleDetail(context, jsonObject.getString("val"), jsonObject.getString("id"), type, "", "", jsonObject.getString("tt"), true, false);
                            } else if ("trc".equals(type)) {
                                PageJumper.openArticleDetail(context, jsonObject.getString("val"), jsonObject.getString("id"), type, "", "", jsonObject.getString("tt"), true, false);
                            }
                        } else if (jsonObject.getString("lid") != null) {
                            EventBus.getDefault().post(Payload.create(12, null));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);

    }
}
