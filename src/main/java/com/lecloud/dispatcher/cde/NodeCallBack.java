/*
 * Handles a node-list reply through a callback that can ask its base class to retry. isNeedRetry
 * requests a retry when the reply is empty, meaning null, without data or with no nodes. On
 * success the server time is stored in the shared MediaInfo and the listener refreshes its media
 * info; only then does the first node's location go out as the play URL. Empty replies and network
 * errors become PlayErrors with events 470 to 473.
 */
package com.lecloud.dispatcher.cde;

import com.lecloud.base.net.BaseNeedRetryCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.Node;
import com.lecloud.dispatcher.play.entity.NodeInfoList;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.AuthFailureError;
import com.lecloud.volley.TimeoutError;
import com.lecloud.volley.VolleyError;

public class NodeCallBack extends BaseNeedRetryCallback<NodeInfoList> {

	private static final String TAG = NodeCallBack.class.getSimpleName();
	private MediaInfo dispacherResult;
	private WorkerListener workerListener;

	public NodeCallBack(WorkerListener workerListener, MediaInfo mediaInfo) {
		this.workerListener = workerListener;
		this.dispacherResult = mediaInfo;
	}

	/**
	 * 判断获取的数据是否非空
	 * @param result
	 * @return
	 */
	private boolean isNotEmpty(ResultJson<NodeInfoList> result) {
		// Checks each level in order, so a null at any depth yields false instead of throwing.
		return result != null && result.getData() != null
				&& result.getData().getNodelist() != null
				&& result.getData().getNodelist().size() > 0;
	}

	/**
	 * 通过判断获取的数据是否为空来决定是否需要重试
	 * @param result 获取的数据
	 * @return true需要重试,false不需要重试
	 */
	@Override
	public boolean isNeedRetry(ResultJson<NodeInfoList> result) {
		return !isNotEmpty(result);
	}

	/**
	 * 如果失败直接回调
	 * @param error
	 */
	@Override
	public void onFail(VolleyError error) {
		LeLog.ePrint(TAG, "CDN 请求网络失败:\n" + DispatcherEvent.parseVolleyError(error), error);
		// Event 470 covers any other error, 471 a timeout and 472 an auth failure; the HTTP code
		// is taken from the error itself.
		int event = 470;
		if (error instanceof TimeoutError) {
			event = 471;
		} else if (error instanceof AuthFailureError) {
			event = 472;
		}
		PlayError controlError = new PlayError(this);
		controlError.setEvent(event);
		controlError.setHttpCode(error);
		workerListener.onWorkFail(controlError);
	}


	@Override
	public void onSuccess(ResultJson<NodeInfoList> result) {
		if (isNotEmpty(result)) {
			// Only the first node is used, even when the list holds several.
			Node node = result.getData().getNodelist().get(0);
			String url = node.getLocation();
			LeLog.dPrint(NodeCallBack.class.getSimpleName(), "url:" + url);
			// Server time is stored and refreshMediaInfo called before getUrlSuceeful, so the
			// listener's media info is current when the URL arrives.
			dispacherResult.setServerTime(result.getData().getCurtime());
			//刷新一下MediaInfo的结果值
			workerListener.refreshMediaInfo();
			//回调成功的结果
			workerListener.getUrlSuceeful(url);
		} else {
			//数据为空解析错误
			String errorCode = null;
			String errorMessage = null;

			// When the reply or its data is missing, both values stay null and the error carries
			// only event 473.
			if(result != null && result.getData() != null){
				errorCode = result.getData().getErrCode();
			}
			if(result != null && result.getData() != null){
				errorMessage = result.getData().getErrMsg();
			}
			LeLog.ePrint(TAG, "CDN 请求到的数据解析为空 错误信息：" + errorCode+" "+errorMessage);
			workerListener.onWorkFail(new PlayError(this).setEvent(473).setErrorCode(errorCode).setErrorMs(errorMessage));
		}
	}

}
