package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.SampleComPact;

public interface SampleListApi {
    /**
     * Same parameters and result type as SampleApi.loadSample.
     */
    void loadSampleList(int type, RequestUtils.ResultListener<SampleComPact> listener);
}
