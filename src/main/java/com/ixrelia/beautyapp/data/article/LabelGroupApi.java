/*
 * Loads by String id and int type and delivers a LabelGatherComPact through
 * RequestUtils.ResultListener.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.LabelGatherComPact;

public interface LabelGroupApi {
    void loadLabelGroup(String id, int type, RequestUtils.ResultListener<LabelGatherComPact> listener);
}
