/*
 * Fetches ad elements in the background, then on the main thread joins their media URLs into one
 * combine request through AdManager. It reports one outcome to the AdCallBack: code 1 with the
 * combined URL, total duration and elements; code 2 when combining fails; code 3 when no ads came
 * back.
 */
package com.lecloud.ad;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.leutils.LeLog;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.sdk.types.AdElementMime;

import java.util.ArrayList;

/**
 * 广告请求异步任务
 */
class AdRequestTask extends AsyncTask<String, String, ArrayList<AdElementMime>> {
	private static final String TAG = "LetvAdManager";

	private final BaseAdReqParam reqParam;
	private final AdCallBack callBack;
	private final Context context;
	final AdManager manager;
	private final String videoUrl;

	AdRequestTask(AdManager adManager, BaseAdReqParam reqParam, AdCallBack callBack, Context context, String videoUrl) {
		this.manager = adManager;
		this.reqParam = reqParam;
		this.callBack = callBack;
		this.context = context;
		this.videoUrl = videoUrl;
	}

	@Override
	protected ArrayList<AdElementMime> doInBackground(String... params) {
		long time = System.currentTimeMillis();
		LeLog.dPrint(TAG, "开始请求广告 arkId = " + reqParam.arkId);
		// Blocking SDK call, so it stays in doInBackground; the elapsed time is logged around it.
		ArrayList<AdElementMime> adMimes = CommonAdDataService.getAdData(reqParam.getArkAdReqParam());
		LeLog.dPrint(TAG, "广告请求耗时  ： " + (System.currentTimeMillis() - time));
		return adMimes;
	}

	@Override
	protected void onPostExecute(final ArrayList<AdElementMime> list) {
		// A null list (request failed) and an empty list (no ads) both end in code 3.
		if (null != list) {
			if (list.size() == 0) {
				LeLog.dPrint(TAG, "请求不到广告 ");
				callBack.onAdBack(3, null, 0, null);
			} else {
				StringBuilder stringBuilder = new StringBuilder();
				final int size = list.size();
				for (int i = 0; i < size; i++) {
					AdElementMime adElementMime = list.get(i);
					// Each media URL gets the same suffix, and URLs are joined with "|", e.g. two
					// ads give "u1&m3v=1&tss=ios|u2&m3v=1&tss=ios".
					stringBuilder.append(adElementMime.mediaFileUrl + "");
					stringBuilder.append("&m3v=1&tss=ios");
					if (i < list.size() - 1) {
						stringBuilder.append("|");
					}
				}
				LeLog.dPrint(TAG, "拼接地址 ： " + stringBuilder.toString());
				final long combineTime = System.currentTimeMillis();
				manager.combineRequest(context, stringBuilder.toString(), videoUrl, null, new AdManager.CombineBack() {
					@Override
					public void onEvent(int type, AdModel adModel) {
						// The comma-separated ahs entries are read by position against the
						// original list, so entry i describes ad i. With "1,0,1" and three ads,
						// ads 0 and 2 are kept and their durations are summed.
						if (type == 1 && !TextUtils.isEmpty(adModel.getAhs())) {
							String ahs = adModel.getAhs();
							String[] hishStrings = ahs.split(",");

							ArrayList<BaseAdElement> adElements = new ArrayList<BaseAdElement>();
							int duration = 0;
							for (int i = 0; i < hishStrings.length; i++) {
								if (hishStrings[i] != null && Integer.valueOf(hishStrings[i]) > 0) {
									BaseAdElement baseAdElement = new BaseAdElement();
									adElements.add(baseAdElement.createFromAdElementMime(list.get(i)));
									duration += list.get(i).duration;
								} else {
									LeLog.dPrint(TAG, "某段广告拼接失败" + list.get(i).getShortPath());
								}
							}
							// Code 1 is reported only if at least one segment was combined; the
							// early return skips the failure report below.
							if (adElements.size() > 0) {
								LeLog.dPrint(TAG, "广告拼接成功 广告个数 ： " + adElements.size() + "  耗时 ：" + (System.currentTimeMillis() - combineTime) + "  地址 ："
										+ adModel.getMuri());
								callBack.onAdBack(1, adModel.getMuri(), duration, adElements);
								return;
							}
						}
						// Reached when the combine call reports type 0, ahs is empty, or every
						// segment was rejected.
						callBack.onAdBack(2, null, 0, null);
						LeLog.dPrint(TAG, "广告拼接失败");
					}
				});
			}
		} else {
			LeLog.dPrint(TAG, "请求广告失败");
			callBack.onAdBack(3, null, 0, null);
		}
	}
}
