/*
 * Handles the reply to a live authentication request and reports the outcome to a WorkerListener.
 * A network failure becomes a PlayError whose event is picked by the Volley error type. A reply
 * without data or without streams also becomes a PlayError, with the event picked from the
 * server's error code. Otherwise the customer id is copied into the shared MediaInfo, and then
 * onWorkSuccess is called with the stream data.
 */
package com.lecloud.dispatcher.auth;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.StreamInfoArray;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.AuthFailureError;
import com.lecloud.volley.NotFoundError;
import com.lecloud.volley.TimeoutError;
import com.lecloud.volley.VolleyError;

import java.util.List;

class LiveAuth$1 extends BaseCallback<StreamInfoArray> {
    private final WorkerListener val$controlListener;
    private final MediaInfo val$dispacherResult;

    LiveAuth$1(WorkerListener controlListener, MediaInfo mediaInfo) {
        super();
        this.val$controlListener = controlListener;
        this.val$dispacherResult = mediaInfo;
    }

    @Override
    public void onFail(VolleyError error) {
        // Default event for any error type not matched below: a timeout gives 51, an auth failure
        // gives 52, and a not-found error keeps 50.
        int event = 50;
        if (error instanceof TimeoutError) {
            event = 51;
        } else if (error instanceof NotFoundError) {
        } else if (error instanceof AuthFailureError) {
            event = 52;
        }
        PlayError playError = new PlayError(this).setEvent(event);
        playError.setHttpCode(error);
        this.val$controlListener.onWorkFail(playError);
    }

    @Override
    public void onSuccess(ResultJson<StreamInfoArray> result) {
        if (result == null || result.getData() == null) {
            LeLog.ePrint("LiveAuth", "直播鉴权返回结果为null");
            this.val$controlListener.onWorkFail(new PlayError(this).setEvent(53).setErrorMs("播鉴权返回结果为null"));
            return;
        }
        StreamInfoArray data = result.getData();
        List streams = data.getStreams();
        if (streams == null || streams.size() == 0) {
            String errCode = data.getErrCode();
            String ms = data.getErrMsg();
            // Maps the server error code to an event, e.g. E06103 gives 52; an unknown or null
            // code keeps 50. The raw code and message still go into the PlayError either way.
            int event2 = 50;
            if ("E06101".equals(errCode)) {
                event2 = 5;
            } else if ("E06102".equals(errCode)) {
                event2 = 12;
            } else if ("E06103".equals(errCode)) {
                event2 = 52;
            } else if ("E06104".equals(errCode)) {
                event2 = 4;
            }
            LeLog.ePrint("LiveAuth", "[liveAuth]" + errCode + ms);
            this.val$controlListener.onWorkFail(new PlayError(this).setEvent(event2).setErrorCode(errCode).setErrorMs(ms));
            return;
        }
        // The user id is set before onWorkSuccess, so the listener already finds it in the
        // MediaInfo.
        this.val$dispacherResult.setUserId(data.getCustomerId());
        this.val$controlListener.onWorkSuccess(data, this);
    }
}
