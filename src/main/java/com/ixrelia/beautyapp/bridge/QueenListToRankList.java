/*
 * Opens an article from a ranking entry by cutting the data text apart instead of parsing it
 * whole. For {"d":"u","queenId":"7","queenTitle":"T"}, start skips past the first colon after "{",
 * and end stops at the last "}". Splitting at the first two commas gives "u" (with its quotes),
 * "queenId":"7" and "queenTitle":"T". The last two pieces are rewrapped as JSON.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import org.json.JSONObject;

/**
 * 点击进行跳转
 */
class QueenListToRankList extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "queenListToRankList";
	private Activity activity;

	public QueenListToRankList(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		String queenId = "";
		String activeTitle = "";
		String rankUrl = "";
		String contentTitle = "";
		try {

			//获取到返回的字符串
			String responseStr = String.valueOf(data);
			//去掉前后的标记封装json
			int start = responseStr.indexOf(":", responseStr.indexOf("{")) + 1;
			int end = responseStr.lastIndexOf("}");
			String substring = responseStr.substring(start, end);
			//分离出需要的数据
			String[] split1 = substring.split(",", 3);
			//获取到json对象
			String split2 = "{" + split1[1] + "," + split1[2] + "}";
			JSONObject jsonObject = new JSONObject(split2);
			//用来作为id的
			rankUrl = split1[0];
			//文章id
			queenId = jsonObject.optString("queenId");
			//文章的标题
			contentTitle = jsonObject.optString("queenTitle");
			//跳转到文章详情
			PageJumper.openArticleDetail(activity, rankUrl, queenId, "rk", "", "", contentTitle, true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
