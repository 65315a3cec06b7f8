/*
 * Starts the ad SDK off the main thread: doInBackground makes a single CommonAdDataService.initAd
 * call with the stored context, a device id from DataUtils, the stored version and fixed literal
 * arguments, and returns null.
 */
package com.lecloud.ad;

import android.content.Context;
import android.os.AsyncTask;

import com.lecloud.leutils.DataUtils;
import com.letv.adlib.model.services.CommonAdDataService;

/**
 * 广告SDK初始化异步任务
 */
class AdInitTask extends AsyncTask<String, String, String> {
	private final Context context;
	private final String version;

	AdInitTask(Context context, String version) {
		this.context = context;
		this.version = version;
	}

	@Override
	protected String doInBackground(String... params) {
		CommonAdDataService.initAd(context, false, true, 2, DataUtils.generateDeviceId(context),"3","32", "322", version, "010510000");
		return null;
	}
}
