package com.ixrelia.beautyapp.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.view.dialog.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Back-press exit for the home screen ("press again to exit"), and the delete menu of a live in
 * the user's own live list.
 */
public class AppExitManager {

    // A second Back within this many milliseconds leaves the app.
    private static final long EXIT_INTERVAL = 2000;

    private static AppExitManager instance;
    private long lastBackTime;

    public static AppExitManager getInstance() {
        if (instance == null) {
            instance = new AppExitManager();
        }
        return instance;
    }

    // The first press only shows a hint; a second one within EXIT_INTERVAL finishes the activity.
    public void exit(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtils.showToast("再按一次退出程序");
        } else {
            lastBackTime = 0;
            activity.finish();
        }
    }

    /**
     * Confirms, then deletes the live on the server; on success the row at position is removed
     * from items and the adapter refreshed. Same request as MineLiveAdapter's delete dialog.
     */
    public void confirmDeleteLive(Activity activity, final String liveId, final List items,
                         final RecyclerView.Adapter adapter, final int position) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(CommonHelper.getStringById(R.string.manager_article_title))
                .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpClient.getInstance().post(AppConfig.getBeautyV110Url(), RequestBuilder.getInstance().deleteLive(liveId), new HttpClient.HttpCallback() {
                            public void handleResponse(String result) {
                                try {
                                    // A missing errcode reads as 0, success.
                                    if (new JSONObject(result).optInt("errcode") == 0) {
                                        items.remove(position);
                                        adapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void finish(Object res) {
                                handleResponse((String) res);
                            }

                            @Override
                            public void finish(List list) {
                            }
                        });
                    }
                }).setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
