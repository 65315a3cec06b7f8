/*
 * Loads more rank entries for the web page. handleMessage reads rankId and page from the JSON data
 * and builds a request with type codes 10018 and 1709, carrying sid and offset. The request text
 * is Base64-encoded and signed, then posted to the server URL. When the response arrives, its
 * _Response is returned to the page as JSON array text, or "errorResponse" when the response is
 * empty.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.ProductLibraryMoreHotBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击更多的业务请求
 */
class GetMoreRankHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "getMoreRank";
	private Activity activity;

	public GetMoreRankHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		// These stay null when the data fails to parse.
		String rankId = null;
		String page = null;
		try {
			JSONObject jsonObject = new JSONObject(data.toString());
			rankId = jsonObject.optString("rankId");
			page = jsonObject.optString("page");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Hashtable throws NullPointerException on null values, so after a parse failure the put
        // of a null rankId throws here.
        Hashtable<String,Object> httpParams = new Hashtable<String,Object>();
        httpParams.put("sid", rankId);
		httpParams.put("offset", page);
		//请求获取更多数据
		String params = RequestBuilder.getInstance().buildRequest("10018", "1709", httpParams);
		// NO_WRAP keeps the Base64 text on one line.
		String base64Str = (String) Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);//base64编码
		// The signature is computed over the plain request text, not over its Base64 form.
		String signStr = SignUtils.sign(params);//获取签名
        String url = AppConfig.getServerUrl();
        String postData = RequestBuilder.getInstance().buildPostData(base64Str, signStr);
        HttpClient httpClient = HttpClient.getInstance();
        // The anonymous TypeToken subclass captures the generic type so the HTTP client can
        // deserialize into ProductLibraryMoreHotBean.
        httpClient.post(url, postData, new TypeToken<ProductLibraryMoreHotBean>() {
        }.getType(), new HttpClient.HttpCallback<ProductLibraryMoreHotBean>() {
            @Override
            public void finish(ProductLibraryMoreHotBean bean) {
              //开始对返回的数据进行处理
                if (bean != null && bean.get_Response()!= null) {
					// _Response is re-read as a JSONArray. If it is not array text, the exception
					// is printed and the page gets no reply.
					try {
						//更多的请求结果所拿到的数据
						JSONArray jsonArray = new JSONArray(bean.get_Response().toString());
						//将json数据传递给h5处理
						callback.onCallback(jsonArray.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
                } else {
                    // A missing bean or _Response gives the page the literal string
                    // "errorResponse".
                    callback.onCallback("errorResponse");
                }
            }

            @Override
            public void finish(List<ProductLibraryMoreHotBean> list) {
            }
        });
	}

}
