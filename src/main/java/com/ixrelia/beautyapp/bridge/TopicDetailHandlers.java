/*
 * Registers the topic-detail page's bridge handlers. install builds each handler around the given
 * activity and maps it under the name the page's JavaScript calls. registerHandler puts into a
 * HashMap, so calling install again replaces the entries. It should run before the page sends
 * messages, because a message for an unregistered name is logged and dropped.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.activity.TopicDetailActivity;

public class TopicDetailHandlers extends WebViewHandlers {

	@Override
	public void install(WebViewJavascriptBridge webViewJavascriptBridge, Activity activity) {

		// The cast throws ClassCastException unless the activity is a TopicDetailActivity, while
		// the handlers below receive the plain Activity.
		TopicDetailActivity taskDetailActivity = (TopicDetailActivity) activity;

		// 获取用户id
		GetUserInfoHandler getUserInfoHandler = new GetUserInfoHandler(activity);
		webViewJavascriptBridge.registerHandler("getUserInfo", getUserInfoHandler);

		// 如果是签到则进入登录
		ReturnLoginControllerHandler returnLoginControllerHandler = new ReturnLoginControllerHandler(activity);
		webViewJavascriptBridge.registerHandler("returnLoginController", returnLoginControllerHandler);

		// 点击图片
		ClickShowBigImageHandler clickShowBigImageHandler = new ClickShowBigImageHandler(activity);
		webViewJavascriptBridge.registerHandler("clickShowBigImage", clickShowBigImageHandler);

		// 打开url传参数
		GetRequestParams getRequestParams = new GetRequestParams(activity);
		webViewJavascriptBridge.registerHandler("getRequestParams", getRequestParams);

		// 预览/正式测试环境
		GetTestEnv getTestEnv = new GetTestEnv(activity);
		webViewJavascriptBridge.registerHandler("getTestEnv", getTestEnv);

		// 点击头像
		UserAvatarClick userAvatarClick = new UserAvatarClick(activity);
		webViewJavascriptBridge.registerHandler("userAvatarClick", userAvatarClick);
		
		// 点击标签
		DetailsTagPush detailsTagPush = new DetailsTagPush(activity);
		webViewJavascriptBridge.registerHandler("detailsTagPush", detailsTagPush);
		
		// 分享
		ThirdPlatformShareHandler thirdPlatformShareHandler = new ThirdPlatformShareHandler(activity);
		// This literal matches ThirdPlatformShareHandler.NAME; if one changes without the other,
		// the page's call no longer finds this handler.
		webViewJavascriptBridge.registerHandler("thirdPlatformShare", thirdPlatformShareHandler);

		// 点击产品跳转到商品详情
		ClickProductTransferHandler clickProductTransferHandler = new ClickProductTransferHandler(activity);
		webViewJavascriptBridge.registerHandler("clickProductTransfer", clickProductTransferHandler);

	}
}
