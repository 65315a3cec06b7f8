/*
 * One parameterless load whose result reaches a ResultListener typed to HotLabelComPact.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.HotLabelComPact;

public interface HotLabelApi {
    void loadHotLabels(RequestUtils.ResultListener<HotLabelComPact> listener);
}
