/*
 * Starts on-demand playback. playVideo packs the user, video, key, check code and payer into a
 * fresh Config and calls startAuth, which sends a GPC request with fixed play parameters. Results
 * go to a GpcResultCallback built around this worker and a VodPlayWorkerCallback. Stream URLs that
 * reach requestDispacher are Base64 text and are decoded as UTF-8 before the base class handles
 * them.
 */
package com.lecloud.dispatcher.worker;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.lecloud.config.LeCloudPlayerConfig;
import com.lecloud.dispatcher.gpc.BaseVodPlayWorker;
import com.lecloud.dispatcher.gpc.GpcHelper;
import com.lecloud.dispatcher.gpc.GpcResultCallback;
import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.js.webview.JavaJsProxy;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class VodPlayWorker extends BaseVodPlayWorker {

	public VodPlayWorker(Context context, JavaJsProxy jsProxy) {
		super(context, jsProxy);
	}

	public void playVideo(String userUnique, String videoUnique, String userKey, String checkCode, String payerName) {
		// Continuing playback is the default.
		playVideo(userUnique, videoUnique, userKey, checkCode, payerName, true);
	}

	public void playVideo(String userUnique, String videoUnique, String userKey, String checkCode, String payerName, boolean isContinue) {
		mConfig = new Config();
		mConfig.setUserKey(userKey);
		mConfig.setUserUnique(userUnique);
		mConfig.setVideoUnique(videoUnique);
		mConfig.setCheckCode(checkCode);
		mConfig.setPayerName(payerName);
		mConfig.setContinue(isContinue);
		startAuth();
	}

	@Override
	protected void requestDispacher(String streamUrl) {
		super.requestDispacher(new String(Base64.decode(streamUrl, Base64.DEFAULT), Charset.forName("UTF-8")));
	}

	@Override
	protected void startAuth() {
		super.startAuth();
		// A new callback is created on every auth and wraps the current mediaInfo.
		gpcCallback = new GpcResultCallback(mediaInfo, this, new VodPlayWorkerCallback(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("playid", "0");
		params.put("pf", "android");
		params.put("spf", LeCloudPlayerConfig.getInstance().getSpf());
		GpcHelper.gpcRequestNew(context, jsProxy, mConfig.getUserKey(), mConfig.getUserUnique(), mConfig.getVideoUnique(), mConfig.getPayerName(),
				mConfig.getCheckCode(), params, gpcCallback);
	}

	@Override
	public boolean isDrmVideo(Video mainVideo) {
		if (mainVideo != null) {
			String storePath = mainVideo.getStorePath();
			// A store path containing "_s." marks a DRM video: "abc_s.mp4" gives true, while a
			// null video or an empty path gives false.
			if (!TextUtils.isEmpty(storePath) && storePath.indexOf("_s.") != -1) {
				return true;
			}
		}
		return false;
	}



}
