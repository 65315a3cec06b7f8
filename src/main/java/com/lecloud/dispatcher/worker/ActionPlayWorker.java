/*
 * Drives playback of a live activity identified by an action id. playVideoByActionId stores the id
 * and requests the activity info. Playback continues only when the response has data, no server
 * errCode and at least one playable live entry. In that case the watermark config is requested
 * without waiting for it, and requestAd either calls playByLive at once or requests a preroll ad;
 * when the ad finishes, playAdDone calls playByLive. Each failure on this main path goes to
 * onPlayError with an event code, while a failed watermark request is only logged.
 */
package com.lecloud.dispatcher.worker;

import android.content.Context;
import android.text.TextUtils;

import com.lecloud.ad.AdManager;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.ad.types.BaseAdReqParam.BaseAdReqType;
import com.lecloud.ad.types.BaseAdReqParam.BaseLetvAdZoneType;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.config.LeCloudPlayerConfig;
import com.lecloud.dispatcher.play.parser.ActionParser;
import com.lecloud.dispatcher.play.util.SignUtils;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.WaterConfig;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.action.LeActionRequestHelper;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionPlayWorker extends BaseWorkerRequestUseTime {
	private static final String TAG = "ActionPlayWorker";
	
	private static final String ACTION_API = "http://api.live.example/rtmp/getActivityInfoForPlayer";
	
	DispacherCallback workerCallback;

	private Context context;
	private AdManager adManager;
	/**
	 * mActionInfo stays null until the activity request succeeds; both playback paths pass it to
	 * playByLive.
	 */
	ActionInfo mActionInfo;
	private String mActionId;
	
	private JavaJsProxy jsProxy;

	public ActionPlayWorker(Context context, DispacherCallback workerCallback, JavaJsProxy jsProxy) {
		this.context = context;
		this.workerCallback = workerCallback;
		adManager = new AdManager();
		this.jsProxy = jsProxy;
	}

	private BaseAdReqParam getArkAdReqParam(){
		BaseAdReqParam adReqParam = null;
		// No ad parameters are built when the ark id is empty or "0". The null return tells
		// requestAd to skip advertising.
		if(mActionInfo!=null && !TextUtils.isEmpty(mActionInfo.getArk())
				&& !mActionInfo.getArk().equals("0")){
			adReqParam = new BaseAdReqParam();
			adReqParam.arkId = mActionInfo.getArk();
			adReqParam.adReqType = BaseAdReqType.REQ_Live;
			adReqParam.adZoneType = BaseLetvAdZoneType.PREROLL;
			adReqParam.dynamicParams = new HashMap<String, String>();
			// The activity id doubles as the sid of the ad request.
			adReqParam.sid = mActionId;
			String uuid = DataUtils.getData(DataUtils.getUUID(context));
			adReqParam.dynamicParams.put("uuid", uuid);
			adReqParam.dynamicParams.put("vlen", "0");
			adReqParam.dynamicParams.put("py", "LeCloud_Android_SDK_4.0");
		}
		return adReqParam;
	}

	/**
	 * 请求直播流地址
	 */
	private void requestActionStreamData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("activityId", mActionId);
		params.put("ver", "v4");
		params.put("key", SignUtils.getLiveKey(context));
		params.put("keyType", "2");
		params.put("pf", "android");
		params.put("spf", LeCloudPlayerConfig.getInstance().getSpf());

		List<UrlBody> urlArray = new ArrayList<UrlBody>();
		UrlBody urlBody = new UrlBody(ACTION_API, "GET",
				params, null, 1, 5000, 1);
		urlArray.add(urlBody);
		
		new LeJsHttp<ActionInfo>(context, "活动信息", jsProxy, urlArray, new BaseCallback<ActionInfo>() {

			@Override
			public void onFail(VolleyError error) {
				LeLog.ePrint(TAG, "活动请求错误: " + DispatcherEvent.parseVolleyError(error), error);
				// Network failures map to event 60, with the HTTP status taken from the
				// VolleyError.
				PlayError lePlayError = new PlayError(this, 60, "网络请求出错");
				lePlayError.setHttpCode(error);
				workerCallback.onPlayError(lePlayError);
			}

			@Override
			public void onSuccess(ResultJson<ActionInfo> resultJson) {
				if (resultJson == null || resultJson.getData() == null) {
					LeLog.ePrint(TAG, "请求活动信息失败 返回信息为空");
					workerCallback.onPlayError(new PlayError(this, 63, "返回信息为空"));
				} else {
					mActionInfo = resultJson.getData();
					LeLog.dPrint(TAG, "请求到活动信息:"+mActionInfo.toString());
					String errCode = mActionInfo.getErrCode();
					String errorMs = mActionInfo.getErrMsg();
					//服务器返回了错误信息	直接提示播放错误
					if (!TextUtils.isEmpty(errCode)) {
						LeLog.ePrint(TAG, "请求活动直播信息，服务器返回错误 errorCode:"+errCode+" msg:"+errorMs);
						workerCallback.onPlayError(new PlayError(this)
						.setEvent(60)
						.setErrorCode(errCode)
						.setErrorMs(errorMs));
						return;
					}
					// An activity with no playable live entries fails with event 64 before any
					// watermark or ad request.
					if (mActionInfo.getCanPlayLiveInfos().isEmpty()) {
						LeLog.ePrint(TAG, "请求活动直播信息，没有可用的直播信息");
						workerCallback.onPlayError(new PlayError(this, 64, "没有可用的直播信息"));
					    return;
					}
					
					// The result of getWaterMark is not awaited; requestAd runs as soon as
					// getWaterMark returns.
					getWaterMark();
					requestAd();
				}
			}
		}, new ActionParser()).doWork();
	}

	/**
	 * 获取活动中水印的配置
	 */
	protected void getWaterMark() {
		LeActionRequestHelper.requestActionConfig(jsProxy, mActionId, new BaseCallback<ActionLiveConfig>() {

			@Override
			public void onFail(VolleyError error) {
				LeLog.ePrint(TAG, "[getWaterMark]", error);
			}

			@Override
			public void onSuccess(ResultJson<ActionLiveConfig> resultJson) {
				// A response without data leaves the worker's media info unchanged.
				if (resultJson != null && resultJson.getData() != null) {
					ActionLiveConfig liveConfig = resultJson.getData();
					MediaInfo mediaInfo = new MediaInfo();
					CoverConfig config = new CoverConfig();
					String water = liveConfig.getWatermarkUrl();
					String pos = liveConfig.getWatermarkPos();
					//水印
					if ("1".equals(liveConfig.getWatermarkStatus())
							&& !TextUtils.isEmpty(pos) && !TextUtils.isEmpty(water)) {
						List<WaterConfig> waterConfigs = new ArrayList<WaterConfig>();
						WaterConfig waterConfig = new WaterConfig(water, "", pos);
						waterConfigs.add(waterConfig);
						config.setWaterMarks(waterConfigs);
					}
					//logo
					if ("1".equals(liveConfig.getLogoStatus())
							&& !TextUtils.isEmpty(liveConfig.getLogoUrl())) {
						// The logo and the loading picture each need status "1" and a non-empty
						// URL; both get an empty link and an empty position.
						WaterConfig logoConfig = new WaterConfig(liveConfig.getLogoUrl(), "", "");
						config.setLogoConfig(logoConfig);
					}
					//loading
					if ("1".equals(liveConfig.getLoadingPicStatus())
							&& !TextUtils.isEmpty(liveConfig.getLoadingPicUrl())) {
						WaterConfig lodingConfig = new WaterConfig(liveConfig.getLoadingPicUrl(), "", "");
						config.setLoadingConfig(lodingConfig);
					}
					
					// A MediaInfo is sent whenever the response has data, even if none of the
					// three sections was enabled.
					mediaInfo.setCoverConfig(config);
					workerCallback.setMediaInfo(mediaInfo);
				}
			}
		});
	}

	@Override
	public void playAdDone() {
		// Runs once the preroll ad is done. The base bookkeeping runs first, then playback of the
		// stored activity starts.
		super.playAdDone();
		workerCallback.playByLive(mActionInfo);
	}

	public void playVideoByActionId(String aId) {
		mActionId = aId;
		requestActionStreamData();
	}

	/**
	 * 请求视频广告
	 */
	protected void requestAd() {
		BaseAdReqParam param = getArkAdReqParam();
		// Playback starts without an ad when no usable ark id exists or getAd() returns false.
		if (param == null || !getAd()) {
			workerCallback.playByLive(mActionInfo);
		} else {
			// startRequestAd runs before the ad request is issued. ActionPlayerStatus and
			// ActionAdCallback both receive this worker.
			startRequestAd();
			param.mIPlayerStatus = new ActionPlayerStatus(this);
			adManager.getAdData(context, param, null, new ActionAdCallback(this));
		}
	}
}
