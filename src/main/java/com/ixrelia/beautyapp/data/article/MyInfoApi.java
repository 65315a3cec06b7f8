/*
 * Three loads that take no parameters, each answering through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface MyInfoApi {
    void loadHomepageFocus(ResponseCallback callback);
    void loadCarouselPoster(ResponseCallback callback);
    void loadShowLiveFlag(ResponseCallback callback);
}
