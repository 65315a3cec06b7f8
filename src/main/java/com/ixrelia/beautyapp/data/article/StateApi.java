package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface StateApi {
    void resetState(int type, ResponseCallback callback);
    void setState(int type, ResponseCallback callback);
    void clearState(int type, ResponseCallback callback);
    void toggleState(int type, ResponseCallback callback);
    /**
     * Adds an id and fromPage to the int type that the other four methods take.
     */
    void setThreeStates(int type, int id, int fromPage, ResponseCallback callback);
}
