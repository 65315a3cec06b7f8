/*
 * Records the outcome of CDE initialization in the shared static flag
 * LeDispatcherManager.isInitCDE, setting it true on success and false on failure, and logs each
 * event.
 */
package com.lecloud.dispatcher.manager;

import com.lecloud.dispatcher.callback.cde.CDECallBack;
import com.lecloud.leutils.LeLog;

class CdeInitCallback implements CDECallBack {

	@Override
	public void onCDEInitFailed(int errorCode) {
		LeLog.d(LeDispatcherManager.TAG, "onCDEInitFailed");
		LeDispatcherManager.isInitCDE = false;
	}

	@Override
	public void onCDEInitSuceeful() {
		LeLog.d(LeDispatcherManager.TAG, "onCDEInitSuceeful");
		LeDispatcherManager.isInitCDE = true;
	}
	
}
