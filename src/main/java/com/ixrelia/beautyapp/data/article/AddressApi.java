/*
 * One call sends a token, an AddressInfo.DataEntity and a page name, while loadAddress takes only
 * the callback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.data.ResponseCallback;

public interface AddressApi {
    void submitTrialApplication(String token, AddressInfo.DataEntity dataEntity, String fromPage, ResponseCallback callback);
    void loadAddress(ResponseCallback callback);
}
