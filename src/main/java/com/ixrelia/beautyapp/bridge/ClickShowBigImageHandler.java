/*
 * Opens PhotoGalleryActivity to browse images, reading the data as plain text rather than parsed
 * JSON. The image links are taken from between the first "[" and the last "]". The starting index
 * comes from parsePosition. On Lollipop and later the gallery starts with a scene transition
 * animation.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;

import com.ixrelia.beautyapp.activity.PhotoGalleryActivity;
import com.ixrelia.beautyapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 浏览大图
 */
class ClickShowBigImageHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "clickShowBigImage";
	private Activity activity;

	public ClickShowBigImageHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		List<String> groupList1 = new ArrayList<String>();
		String jsonStr = String.valueOf(data);
		String pictureStr = parsePosition(jsonStr);
		// With no "[" indexOf gives -1, so start becomes 0. With no "]" end is -1, and substring
		// throws before the try is reached.
		int start = jsonStr.indexOf("[") + 1;
		int end = jsonStr.lastIndexOf("]");
		String substring = jsonStr.substring(start, end);
		try {
			// The split is plain text on commas, so each link keeps its characters apart from the
			// surrounding spaces that trim removes; for "a, b" the list is ["a", "b"].
			String[] split = substring.split(",");
			for (String string : split) {
				groupList1.add(string.trim());
			}
		} catch (Exception e) {
			LogUtils.log("MessageHandler", "cutting abnormal");
		}
		Intent intent = new Intent(activity, PhotoGalleryActivity.class);
		// pictureStr holds only digits or "0", so parseInt fails only if the number exceeds the
		// int range.
		intent.putExtra("currentPosition", Integer.parseInt(pictureStr));
		intent.putExtra("pictureLinkList", (ArrayList) groupList1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
		} else {
			activity.startActivity(intent);
		}
	}

	private static String parsePosition(String jsonStr) {
		String rest = jsonStr.replaceAll("(?s)\\[.*\\]", "");
		Matcher matcher = Pattern.compile(":\\s*\"?(\\d+)").matcher(rest);
		return matcher.find() ? matcher.group(1) : "0";
	}

}
