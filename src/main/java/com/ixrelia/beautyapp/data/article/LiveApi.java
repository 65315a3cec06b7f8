/*
 * Live calls on RequestUtils.ResultListener. startLive and updateLive both send String fields with
 * a File and return an EstablishLiveComPact, with updateLive adding one extra String, while
 * loadLiveInfo takes only the live id and returns a LiveInfoComPact.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.EstablishLiveComPact;
import com.ixrelia.beautyapp.model.CompactModel.LiveInfoComPact;

import java.io.File;

public interface LiveApi {
    void startLive(String liveId, String title, String id, File fileObj, RequestUtils.ResultListener<EstablishLiveComPact> listener);
    void updateLive(String liveId, String title, String id, String extra, File fileObj, RequestUtils.ResultListener<EstablishLiveComPact> listener);
    void loadLiveInfo(String liveId, RequestUtils.ResultListener<LiveInfoComPact> listener);
}
