/*
 * Static helpers that get the HttpManager singleton for the application context and forward each
 * call to it, so callers never hold a manager themselves. Results come back through the
 * StringCallback that is passed in.
 */
package com.ixrelia.beautyapp.data;

import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.network.HttpManager;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;

import java.io.File;
import java.util.HashMap;

public class RequestUtils {

    public static void postWithParams(String url, HashMap params, HttpManager.StringCallback listener) {
        // Passes 0 as the second argument of sendRequest; requestWithParams differs only in
        // passing 2.
        HttpManager.getInstance(BaseApp.getAppContext()).sendRequest(url, 0, params, listener);
    }

    public static void requestWithParams(String url, HashMap params, HttpManager.StringCallback listener) {
        HttpManager.getInstance(BaseApp.getAppContext()).sendRequest(url, 2, params, listener);
    }

    public static void uploadFiles(String url, HashMap<String, String> params,
                                   HashMap<String, File> files, HttpManager.StringCallback listener) {
        HttpManager.getInstance(BaseApp.getAppContext()).uploadFiles(url, null, params, files, listener);
    }


    /**
     * Typed callback whose success result is an EntityHolder of T, with separate failure and error
     * paths that each carry a message.
     */
    public interface ResultListener<T extends IEntityKind> {

        void onSuccess(EntityHolder<T> result);
        void onFailure(String msg);

        void onError(String msg);

    }

}
