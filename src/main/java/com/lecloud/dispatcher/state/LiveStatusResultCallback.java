/*
 * Adapts a network BaseCallback to a LiveStatusCallback. Failures pass straight through, and on
 * success the data of the ResultJson is cast to LiveStatus and delivered.
 */
package com.lecloud.dispatcher.state;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.entity.LiveStatus;
import com.lecloud.entity.LiveStatusCallback;
import com.lecloud.volley.VolleyError;

class LiveStatusResultCallback extends BaseCallback {
	private final LiveStatusCallback callback;

	LiveStatusResultCallback(LiveStatusCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onFail(VolleyError error) {
		callback.onFail(error);
	}

	@Override
	public void onSuccess(Object jsonObj) {
		// The incoming object must be a ResultJson; any other type throws ClassCastException at
		// this cast.
		ResultJson resultJson = (ResultJson) jsonObj;
		// When there is no data, the wrapped callback gets onFail.
		if (resultJson.getData() != null) {
			callback.onSuccess((LiveStatus) resultJson.getData());
		} else {
			callback.onFail(new VolleyError("no live status data"));
		}
	}

}
