package com.ixrelia.beautyapp.activitys;

import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.beans.ixrelia.Themes;

import java.util.List;

/**
 * Hands the rows of a category's themes (rd 1005) to the screen; a failed request (null, or no data
 * block) hands null.
 */
class ThemeListCallback implements HttpClient.HttpCallback<Themes> {

    private final ListviewActivity activity;

    ThemeListCallback(ListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish(Themes result) {
        activity.onPageLoaded(result == null || result.getData() == null ? null : result.getData().getThemes());
    }

    @Override
    public void finish(List<Themes> list) {
    }
}
