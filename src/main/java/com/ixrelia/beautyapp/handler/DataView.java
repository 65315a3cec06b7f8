package com.ixrelia.beautyapp.handler;

/**
 * A live chat connection: fetchData connects to a WebSocket url, showData sends a text frame,
 * showLoading closes the connection.
 */
public interface DataView {

    void fetchData(String url, DataCallback callback);

    void showData(String message);

    void showLoading();

    /**
     * Connection events: onStart when open, onResult when closed (code, reason, closed by the
     * remote side), onError on a failure, onSuccess for each text frame received.
     */
    interface DataCallback {
        void onStart();

        void onResult(int code, String reason, boolean remote);

        void onError(Exception error);

        void onSuccess(String msg);
    }
}
