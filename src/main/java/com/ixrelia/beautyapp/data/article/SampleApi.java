/*
 * Loads by int type and delivers a SampleComPact through RequestUtils.ResultListener.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.SampleComPact;

public interface SampleApi {
    void loadMyTrials(int type, RequestUtils.ResultListener<SampleComPact> listener);
}
