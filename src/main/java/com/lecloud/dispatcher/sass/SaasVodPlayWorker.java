/*
 * VOD play worker for SaaS videos. playVideo stores the user, video and payer identifiers in a
 * fresh Config and starts authorization. Authorization builds a new SaasGpcResultCallback and
 * issues the GPC request that this callback parses. isDrmVideo reads the per-Video SaaS DRM flag
 * that the callback sets while parsing.
 */
package com.lecloud.dispatcher.sass;

import android.content.Context;

import com.lecloud.dispatcher.gpc.BaseVodPlayWorker;
import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.js.webview.JavaJsProxy;

public class SaasVodPlayWorker extends BaseVodPlayWorker {
	
	public SaasVodPlayWorker(Context context, JavaJsProxy jsProxy) {
		super(context, jsProxy);
	}
	
	@Override
	protected boolean isDrmVideo(Video video){
		return video.isSaasDrm();
	}
	
	public void playVideo(String userUnique, String videoUnique, String payerName) {
		mConfig = new Config();
		mConfig.setUserUnique(userUnique);
		mConfig.setVideoUnique(videoUnique);
		mConfig.setPayerName(payerName);
		startAuth();
	}
	
	@Override
	protected void startAuth() {
		super.startAuth();
		gpcCallback = new SaasGpcResultCallback(mediaInfo, this, new SaasVodTimeStampRetry(this));
		SaasGpcHelper.gpcRequestNew(context,jsProxy, mConfig.getUserUnique(),
				mConfig.getVideoUnique(), mConfig.getPayerName(), gpcCallback);
	}
}
