/*
 * Opens the topic publishing screen from a detail page. Users who are not logged in are sent to
 * UserLoginActivity instead. For logged-in users, the topic name from the data is added to the
 * shared selectedLabelData on ForeverGlobalVariable. PublishCommentActivity is then opened with
 * fixed extras.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.content.Intent;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import org.json.JSONObject;

/**
 * 点击主题后进行跳转
 */
class PublishTopicHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "publishTopic";
	private Activity activity;

	public PublishTopicHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		//针对未登陆进行页面跳转
		if (!PreferenceUtils.getBoolean2("isLogin")) {
			PageJumper.startActivity(activity, UserLoginActivity.class);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(data.toString());
				//获取主题id以及主题名称
				String topicId = jsonObject.optString("topicId");
				String topicTitle = jsonObject.optString("topicName");
				// Blank titles are skipped, so no empty label is added to the shared collection.
				if (!CommonHelper.isBlank(topicTitle)) {
					ForeverGlobalVariable.getInstance().selectedLabelData.add(topicTitle);
				}
			} catch (Exception e) {
				// A parse failure is only printed, and the publish screen still opens, with no
				// topic added.
				e.printStackTrace();
			}
			Intent intent = new Intent(activity, PublishCommentActivity.class);
			intent.putExtra("commentTitle", CommonHelper.getStringById(R.string.publish_topic_title));
			// The page allows at most 9 pictures and at most 500 characters of content.
			intent.putExtra("publishType", 64);
			intent.putExtra("isEventTopic",true);
			intent.putExtra("commentPictureMaximum", 9);
			intent.putExtra("commentContentMaximum", 500);
			activity.startActivity(intent);
		}
	}

}
