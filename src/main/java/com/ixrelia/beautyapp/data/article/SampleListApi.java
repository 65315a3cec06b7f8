package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.SampleComPact;

public interface SampleListApi {
    /**
     * Same parameters and result type as SampleApi.loadMyTrials.
     */
    void loadMyWonTrials(int type, RequestUtils.ResultListener<SampleComPact> listener);
}
