/*
 * Turns the HTTP result of an ad combine request into exactly one CombineBack.onEvent call: type 1
 * with the parsed AdModel on success, or type 0 with null otherwise.
 */
package com.lecloud.ad;

import com.lecloud.leutils.LeLog;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.net.HttpURLConnection;

/**
 * 广告拼接请求
 */
class CombineRequestCallback extends RequestCallBack<String> {
	private static final String TAG = "LetvAdManager";

	private final AdManager.CombineBack combineBack;
	final AdManager manager;

	CombineRequestCallback(AdManager adManager, AdManager.CombineBack combineBack) {
		this.manager = adManager;
		this.combineBack = combineBack;
	}



	@Override
	public void onFailure(HttpException error, String msg) {
		LeLog.dPrint(TAG, "广告拼接请求失败 combine ad request failure " + msg + " http:exception-" + error.getMessage());
		// Transport failures report type 0, the same as an unusable response below.
		combineBack.onEvent(0,null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		boolean success = false;
		// Success needs both HTTP 200 and a non-null model from AdParser; a 200 response that does
		// not parse still falls through to the type 0 report.
		if (responseInfo != null && responseInfo.statusCode == HttpURLConnection.HTTP_OK) {
			String tempString = responseInfo.result;
			AdParser adParser = new AdParser();
			AdModel model = adParser.parseModel(tempString);
			if (model != null) {
				success = true;
				LeLog.dPrint(TAG, "广告拼接请求成功 ");
				combineBack.onEvent(1, model);
			}
		}
		if (!success) {
			LeLog.dPrint(TAG, "广告拼接失败 ");
			combineBack.onEvent(0, null);
		}
	}
}
