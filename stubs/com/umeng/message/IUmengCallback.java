package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's IUmengCallback: the answer to PushAgent.enable.
 */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
