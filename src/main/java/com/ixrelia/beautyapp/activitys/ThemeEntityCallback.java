package com.ixrelia.beautyapp.activitys;

import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.bean.ixrelia.SecDetailBeans;

import java.util.List;

/**
 * Hands the rows of one theme's articles (rd 1006) to the screen; a failed request (null, or no data
 * block) hands null.
 */
class ThemeEntityCallback implements HttpClient.HttpCallback<SecDetailBeans> {

    private final ListviewActivity activity;

    ThemeEntityCallback(ListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish(SecDetailBeans result) {
        activity.onPageLoaded(result == null || result.getData() == null ? null : result.getData().getArticles());
    }

    @Override
    public void finish(List<SecDetailBeans> list) {
    }
}
