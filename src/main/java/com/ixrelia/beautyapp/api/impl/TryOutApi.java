/*
 * Loads one page of reports for a try-out as a ReportReviewBean, using the POST path.
 * getSecurityPostEncTryCondition builds the request string from function "1309", the flag false
 * and the parameter table. HttpClient.postData sends it to the V110 base URL rather than the V100
 * URL the account calls use. The bean reaches the ResponseCallback only when it holds at least one
 * review.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ReportReviewBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.NoticeApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.Hashtable;
import java.util.List;

public class TryOutApi implements NoticeApi {
    /**
     * The table holds only strings here, so page is converted with String.valueOf before going
     * under "ie". string fills "tryid".
     */
    @Override
    public void loadTryOutReports(String string, int page, final ResponseCallback callback) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("tryid", string);
        hashtable.put("ie", String.valueOf(page));
        String signStr = RequestBuilder.getInstance().getSecurityPostEncTryCondition("1309", false, hashtable);
        HttpClient.getInstance().postData(
                AppConfig.getBeautyV110Url(),
                signStr,
                new TypeToken<ReportReviewBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(ReportReviewBean response) {
                        // A bean without data, without a review list or with zero reviews goes to
                        // onError2 with the bean attached. For example, a reply whose getReviews()
                        // has size 0 is reported under the same error tag as a failed parse.
                        if (response == null || response.getData() == null || response.getData().getReviews() == null || response.getData().getReviews().size() <= 0) {
                            callback.onError2(response, "requestTyrOutReportData");
                        } else {
                            callback.onSuccess(response, "requestTyrOutReportData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((ReportReviewBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
