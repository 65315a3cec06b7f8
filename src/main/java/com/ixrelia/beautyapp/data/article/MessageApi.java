/*
 * Message calls on RequestUtils.ResultListener: loadMessages takes a boolean flag and an id and
 * returns a BeautyMsgComPact, while sendHelperMessage uses an untyped listener.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.BeautyMsgComPact;

public interface MessageApi {
    void loadMessages(boolean code, String id, RequestUtils.ResultListener<BeautyMsgComPact> listener);
    void sendHelperMessage(String id, String content, RequestUtils.ResultListener listener);
}
