/*
 * Turns a GPC JSON response for a SaaS on-demand video into the inherited dispacherResult and
 * mVideoMap, then reports to the worker listener. parser first requires data and data.videoinfo,
 * and fails with event 153 if either is missing. It then copies the video metadata and hands
 * medialist to gpcParseJson, which builds one Video per entry keyed by vtype. It passes playerinfo
 * to parserWater for logo and watermark settings. Only after all of this does it set the default
 * definition and call onWorkSuccess with the map.
 */
package com.lecloud.dispatcher.sass;

import android.text.TextUtils;

import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.gpc.BaseGpcResultCallback;
import com.lecloud.dispatcher.gpc.BaseGpcResultCallback.TimeStampRetry;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.WaterConfig;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaasGpcResultCallback extends BaseGpcResultCallback {
	
	public SaasGpcResultCallback(MediaInfo mediaInfo, WorkerListener workerCallback,
			TimeStampRetry retry) {
		super(mediaInfo, workerCallback, retry);
	}

	/**
	 * 处理视频列表
	 * 
	 * @param jsonArray
	 */
	private void gpcParseJson(JSONArray jsonArray, boolean isSaasDrm) {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject object = jsonArray.getJSONObject(i);
					// getJSONArray throws when urllist is absent; the catch below then drops only
					// this entry, and the remaining entries are still parsed.
					JSONArray removeNullUriArray = object.getJSONArray("urllist");
					Video video = new Video();
					// Only the first two URLs are kept: index 0 becomes the main URL and index 1
					// the first backup. Later entries are ignored, and an empty urllist leaves
					// both unset.
					for (int j = 0; j < removeNullUriArray.length(); j++) {
						String url = removeNullUriArray.getJSONObject(j).optString("url");
						if (0 == j){
							video.setMain_url(url);
						}else if (1 == j){
							video.setBackup_url_1(url);
						}
					}
					video.setVwidth(object.optInt("vwidth"));
					video.setVheight(object.optInt("vheight"));
					video.setGbr(object.optString("gbr"));
					video.setVtype(object.optString("vtype"));
					video.setDefinition(object.optString("definition"));
					// The DRM flag is read once for the whole video and is stamped on every Video
					// built from the list.
					video.setSaasDrm(isSaasDrm);
					// Entries that share a vtype overwrite earlier ones, so the last entry for
					// each vtype wins.
					mVideoMap.put(video.getVtype(), video);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void parser(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		LeLog.dPrint("GpcResultCallback", "videodata json:\n" + data);
		// A missing data key ends parsing with PlayError event 153, and no success callback
		// follows.
		if (!result.has("data")) {
			LeLog.ePrint("GpcResultCallback", "GPC 返回的json不合法 没有包含key:data");
			workerCallback.onWorkFail(new PlayError(this,
					153,
					"GPC 返回的json不合法"));
		} else {
			JSONObject videoInfoJsonObject = data.optJSONObject("videoinfo");
			if (!data.has("videoinfo")) {
				LeLog.ePrint("GpcResultCallback",
						"GPC 返回的json不合法 没有包含 videoinfo");
				workerCallback.onWorkFail(new PlayError(this,
						153,
						"GPC 返回的json不合法"));
			} else {
				String ark = videoInfoJsonObject.optString("ark");
				workerCallback.setArkId(ark);
				// optInt returns 0 when isdownload is absent, so only an explicit 1 enables
				// downloading; isdrm below follows the same rule.
				boolean canBeDownload = (1 == videoInfoJsonObject.optInt("isdownload")) ? true
						: false;
				dispacherResult.setCanBeDownload(canBeDownload);
				
				String videoId = videoInfoJsonObject.optString("vid");
				String time = videoInfoJsonObject.optString("duration");
				dispacherResult.setVideoId(videoId);
				dispacherResult.setDuration(time);
				
				JSONObject userInfoJsonObject = data.optJSONObject("userinfo");
				String userId = userInfoJsonObject.optString("userid");
				dispacherResult.setUserId(userId);
				boolean isSaasDrm = (1 == videoInfoJsonObject.optInt("isdrm")) ? true
						: false;
				// medialist is optional; when it is absent, gpcParseJson receives null and adds
				// nothing to the map.
				gpcParseJson(videoInfoJsonObject.optJSONArray("medialist"), isSaasDrm);
				String name = videoInfoJsonObject.optString("name");
				dispacherResult.setVideoTitle(name);
				JSONObject coverJsonObject = data.optJSONObject("playerinfo");
				parserWater(coverJsonObject);
				if (workerCallback != null ){
					// The map handed over here can be empty when medialist had no parsable
					// entries.
					workerCallback.setDefaultDefinition(videoInfoJsonObject.optString("defaultvtype"));
					workerCallback.onWorkSuccess(mVideoMap, this);
				}
			}
		}
	}
	
	@Override
	public void parserWater(JSONObject cover) {
		// A null playerinfo leaves the cover config of dispacherResult untouched.
		if (cover != null) {
			CoverConfig coverConfig = new CoverConfig();
			JSONObject logoJsonObject = cover.optJSONObject("logo");
			// The logo is set only when logo.pic is non-empty; its url and pos come from the same
			// object.
			String logoPic = logoJsonObject != null ? logoJsonObject.optString("pic") : "";
			if (!TextUtils.isEmpty(logoPic)) {
				coverConfig.setLogoConfig(new WaterConfig(logoPic, logoJsonObject.optString("url"),
						logoJsonObject.optString("pos")));
			}
			JSONArray waterArray = cover.optJSONArray("watermark");
			List<WaterConfig> waterList = new ArrayList<WaterConfig>();
			// A missing watermark array still produces an empty list, and that list is set on the
			// config.
			for (int i = 0; waterArray != null && i < waterArray.length(); i++) {
				JSONObject jsonObject = waterArray.optJSONObject(i);
				String pic = jsonObject.optString("url");
				// Watermarks with an empty url are skipped. Each watermark that is kept gets an
				// empty link and uses the position field.
				if (!TextUtils.isEmpty(pic)) {
					WaterConfig waterConfig = new WaterConfig(pic, "", jsonObject.optString("position"));
					waterList.add(waterConfig);
				}
			}
			coverConfig.setWaterMarks(waterList);
			
			dispacherResult.setCoverConfig(coverConfig);
		}
	}
	
}
