/*
 * showToast keeps one Toast and only changes its text on later calls, so quick messages replace
 * each other instead of queueing, always at the short duration. The other two methods build a new
 * Toast on each call.
 */
package com.ixrelia.beautyapp.utils;

import android.widget.Toast;

import com.ixrelia.beautyapp.base.BaseApp;

public class ToastUtils {
	private static Toast toast;

	public static void showToast( String msg) {
		if (toast == null) {
			toast = Toast.makeText(BaseApp.getAppContext(), msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
	public static void showShortToast(String msg ){
		Toast.makeText(BaseApp.getAppContext(),msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String msg ){
		Toast.makeText(BaseApp.getAppContext(),msg, Toast.LENGTH_LONG).show();
	}
}
