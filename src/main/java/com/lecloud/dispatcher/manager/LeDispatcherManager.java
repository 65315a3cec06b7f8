/*
 * Static entry point that starts and stops the CDE playback service. initAndStart sets up the
 * config request manager, creates a CDEHelper registered with the shared CdeInitCallback, which
 * then sets isInitCDE, and starts background HTTP jobs. destory stops CDE and clears the flag, and
 * does nothing until initAndStart has created the helper.
 */
package com.lecloud.dispatcher.manager;

import android.content.Context;

import com.lecloud.dispatcher.callback.cde.CDECallBack;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.http.LeHttpJobManager;
import com.lecloud.js.config.LeConfigRequestManager;
import com.lecloud.leutils.LeLog;

public class LeDispatcherManager {
	public static boolean isInitCDE = false;
	private static CDEHelper mCdeHelper;
	static String TAG = "LeCloud";
	private static CDECallBack mCallback= new CdeInitCallback();
	
	public static void destory() {
		if (mCdeHelper != null) {
			LeLog.d(TAG, "destory");
			mCdeHelper.stopCde();
			isInitCDE = false;
		}
	}
	
	/**
	 * 初始化CDE播放服务
	 * @param context
	 */
	public static void initAndStart(Context context) {
		LeLog.d(TAG, "init");
		LeConfigRequestManager.init(context);
		mCdeHelper = CDEHelper.newInstance(context);
		mCdeHelper.registerCallBack(mCallback);
		LeHttpJobManager.getInstance().startBackground();
	}
	
}
