/*
 * Uses RequestUtils.ResultListener rather than ResponseCallback: submitFeedback takes a raw
 * listener, while the listener for loadFeedback is typed to FeedbackComPact.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.CompactModel.FeedbackComPact;

public interface FeedbackApi {
    void submitFeedback(String id, RequestUtils.ResultListener listener);
    void loadFeedback(int type, RequestUtils.ResultListener<FeedbackComPact> listener);
}
