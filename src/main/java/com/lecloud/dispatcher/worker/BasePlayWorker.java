/*
 * Shared base for play workers that resolve a video through the CDE service and report to a
 * DispacherCallback. The constructor creates a CDEHelper, registers itself for CDE events, creates
 * a JS UUID and pushes the first numbered suffix to the JS context. startAuth, requestDispacher
 * and playVideoByDefinition reset and start the inherited timing counters. getUrlSuceeful rewrites
 * the resolved URL and hands it to the callback. stopVideo and destory stop the CDE play URL that
 * onStartCdeUrl recorded. registerCallback must run before any event that uses workerCallback.
 */
package com.lecloud.dispatcher.worker;

import android.content.Context;

import com.lecloud.ad.AdManager;
import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.callback.cde.CDECallBack;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;

import java.util.LinkedHashMap;

public abstract class BasePlayWorker extends BaseWorkerRequestUseTime implements CDECallBack, WorkerListener {
	private static final String TAG = BasePlayWorker.class.getSimpleName();
	protected AdManager adManager;
	public Context context;
	protected String videoUrl;
	public String defaultDefinition;
	public LinkedHashMap<String, String> videoRateMap = new LinkedHashMap<String, String>();
	protected String mDefinition;
	protected String arkId;
	public DispacherCallback workerCallback;
	public JavaJsProxy jsProxy;


	protected CDEHelper mCdeHelper;
	protected String startCdeUrl;
	protected boolean mIsHLS = false;

	/**
	 * Starts at -1 so that the refreshJsUUid call in the constructor makes the first suffix 0.
	 */
	private int tmpJSuuidFlag = -1;
	private String tmpJsUUID;
	
	protected MediaInfo mediaInfo;

	protected BaseHttpData baseHttpData;

	public BasePlayWorker(Context context, JavaJsProxy jsProxy) {
		this.context = context;
		this.jsProxy = jsProxy;
		adManager = new AdManager();
		mCdeHelper = CDEHelper.newInstance(context);
		mCdeHelper.registerCallBack(this);
		tmpJsUUID = DataUtils.createJsUUID(context);
		refreshJsUUid();
		mediaInfo = new MediaInfo();
	}

	/**
	 * The timing counters are zeroed only while a CDE play URL is recorded.
	 */
	private void checkRevertTime() {
		if (startCdeUrl != null) {
			requestMeiziTime = 0;
			requestAdTime = 0;
			adJoint = 0;
		}
	}

	private void stopCDEPlay() {
		if (startCdeUrl != null) {
			LeLog.d(TAG, "[stopCdePlay]" + startCdeUrl);
			mCdeHelper.stopCdePlay(startCdeUrl);
			// Clearing the URL makes repeated stops do nothing, and it keeps checkRevertTime from
			// resetting the counters.
			startCdeUrl = null;
		}
	}

	public void destory() {
		LeLog.d(TAG, "play worker destory");
		stopVideo();
		if (mCdeHelper != null){
			mCdeHelper.unregisterCallBack(this);
		}
	}

	public String getCurrentJsUUID() {
		// For example, UUID "abc" with flag 2 gives "abc_2"; a null UUID gives "null_2" through
		// String.valueOf.
		String uuid = new StringBuilder(String.valueOf(tmpJsUUID)).append("_")
				.append(tmpJSuuidFlag).toString();
		return uuid;
	}

	@Override
	public void getUrlSuceeful(String url) {
		// Dispatch time is measured from startRequestDispacherTime, which requestDispacher or
		// playVideoByDefinition sets.
		requestDispacherTime = System.currentTimeMillis() - startRequestDispacherTime;
		videoUrl = WorkerUtils.reloadUrl(url);
		LeLog.dPrint(TAG, "获取到播放url:" + videoUrl);
		workerCallback.playVideoByUrl(videoUrl);
	}
	
	@Override
	public void onCDEInitFailed(int errorCode) {
		LeLog.ePrint(TAG, "onCDEInitFailed:" + errorCode);
		// A CDE init failure reaches the callback as PlayError 100.
		workerCallback.onPlayError(new PlayError(100));
	}

	@Override
	public void onCDEInitSuceeful() {
		LeLog.d(TAG, "[onCDEInitSuceeful]");
	}

	@Override
	public void onStartCdeUrl(String url) {
		startCdeUrl = url;
		LeLog.d(TAG, "[onStartCdeUrl] " + url);
	}

	@Override
	public void onStartRequestCdn(String cdnUrl) {
		LeLog.dPrint(TAG, "[onStartRequestCdn]:" + cdnUrl);
	}

	@Override
	public void onWorkSuccess(Object o, BaseHttpData baseHttpData) {
		this.baseHttpData = baseHttpData;
	}

	public void playVideoByDefinition(String definition) {
		startRequestDispacherTime = System.currentTimeMillis();
		checkRevertTime();
	}

	public void playVideoByDefinition(String definition, int inSideAdIndex) {		
		startRequestDispacherTime = System.currentTimeMillis();
		checkRevertTime();
	}

	public void refreshJsUUid() {
		// Each call bumps the suffix so that later requests carry a distinct JS UUID; the JS
		// context is updated only when it exists.
		tmpJSuuidFlag++;
		if (jsProxy != null && jsProxy.getSdkPrividerJsContext() != null) {
			jsProxy.getSdkPrividerJsContext().setJsUUID(getCurrentJsUUID());
		}
	}

	@Override
	public void refreshMediaInfo() {
		workerCallback.setMediaInfo(mediaInfo);
	}

	public void registerCallback(DispacherCallback workerCallback) {
		this.workerCallback = workerCallback;
	}

	protected void requestDispacher(final String startUrl) {
		// Any running CDE play is stopped before dispatch timing restarts.
		stopVideo();
		requestDispacherTime = 0;
		startRequestDispacherTime = System.currentTimeMillis();
	}

	@Override
	public void setArkId(String ark) {
		arkId = ark;
	}

	@Override
	public void setDefaultDefinition(String defaultDefinition) {
		this.defaultDefinition = defaultDefinition;
	}


	public void setmIsHLS(boolean mIsHLS) {
		this.mIsHLS = mIsHLS;
	}

	protected void startAuth() {
		requestMeiziTime = 0;
		requestDispacherTime = 0;

		startRequestMeiziTime = System.currentTimeMillis();
		// The bitrate map is cleared so that no entries from a previous video remain.
		videoRateMap.clear();
	}
	
	public void stopVideo(){
		stopCDEPlay();
	}

}
