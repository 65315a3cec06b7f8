/*
 * Registers the bridge handlers for the article detail page, one handler per name. Some handlers
 * are stand-alone classes built from the activity. Others are inner classes of
 * ArticleDetailActivity created through detailActivity.new, so each is bound to that activity
 * instance. Several names are passed as string literals rather than NAME constants, so those
 * literals are the keys the page has to call. install must run before the page sends any of these
 * messages.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.activity.ArticleDetailActivity;

/**
 * 文章详情handler集合
 */
public class ArticleDetailHandlers extends WebViewHandlers {
    @Override
    public void install(WebViewJavascriptBridge bridge, Activity activity) {

        // The cast makes ArticleDetailActivity a precondition: any other activity throws
        // ClassCastException here, before any handler is registered.
        ArticleDetailActivity detailActivity = (ArticleDetailActivity) activity;
        //获取用户信息
        bridge.registerHandler(GetUserInfoHandler.NAME, new GetUserInfoHandler(activity));
        // The inner-class instance holds a reference to detailActivity, so it can act on that
        // specific page instance.
        bridge.registerHandler("detailBackComment", detailActivity.new DetailBackCommentHandler(activity));
        //用于h5浏览大图
        bridge.registerHandler(ClickShowBigImageHandler.NAME, new ClickShowBigImageHandler(activity));
        //未登录时跳转到登录页面
        bridge.registerHandler(ReturnLoginControllerHandler.NAME, new ReturnLoginControllerHandler(activity));
        //h5获取签名
        bridge.registerHandler(BuildSignHandler.NAME, new BuildSignHandler(activity));
        //点击直播进行跳转
        bridge.registerHandler("clickLiveTransfer", detailActivity.new LiveTransferHandler(activity));
        // 点击预约进行预约
        bridge.registerHandler("clickBook", detailActivity.new ClickBookHandler(activity));

		// 取消预约
		bridge.registerHandler("clickCancelBook", detailActivity.new ClickCancelBookHandler(activity));
		//产品列表跳转到产品详情
		bridge.registerHandler(ClickProductTransferHandler.NAME, new ClickProductTransferHandler(activity));
		//点击更多获取更多榜单数据
        bridge.registerHandler(GetMoreRankHandler.NAME, new GetMoreRankHandler(activity));
        //广告点击
        bridge.registerHandler(AdLinkClickHandler.NAME, new AdLinkClickHandler(activity));
        //获取试用报告详情
        bridge.registerHandler("getReportDetail", new TryOutReportDetailHandler(activity));
        //查看更多定制的产品文章
        bridge.registerHandler(CheckMoreProductHandler.NAME, new CheckMoreProductHandler(activity));
        //用户点击
        bridge.registerHandler("userAvatarClick",new UserAvatarClick(activity));
        //文章和新闻详情页用户点击主题
        bridge.registerHandler(PublishTopicHandler.NAME,new PublishTopicHandler(activity));
        //文章投票
        bridge.registerHandler("clickVoteArtical",new UpLoadVoteInfoHandler(activity));
    }
}
