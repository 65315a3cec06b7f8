package com.ixrelia.beautyapp.activitys;

import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;

import java.util.List;

/**
 * Hands the rows of the live replays (rd 1107) to the screen; a failed request (null, or no data
 * block) hands null.
 */
class LiveListCallback implements HttpClient.HttpCallback<StaffLiveBean> {

    private final ListviewActivity activity;

    LiveListCallback(ListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish(StaffLiveBean result) {
        activity.onPageLoaded(result == null || result.getData() == null ? null : result.getData().getCollection());
    }

    @Override
    public void finish(List<StaffLiveBean> list) {
    }
}
