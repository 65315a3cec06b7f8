/*
 * Loads by int type and delivers a MineLiveCompact through RequestUtils.ResultListener.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.MineLiveCompact;

public interface MineLiveApi {
    void loadMineLive(int type, RequestUtils.ResultListener<MineLiveCompact> listener);
}
