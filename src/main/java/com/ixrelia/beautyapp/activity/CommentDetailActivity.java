/*
 * Shows one comment in full. loadData sets up the bound WebView, then requests the comment from
 * the server using the "rid" string from the launch intent. The HTTP callback passes the parsed
 * CommentDetailBean to showDetail. showDetail fills the avatar, name, time and rating views, and
 * renders the comment body as HTML by putting it into a shared template. If the response, its data
 * or its user is null, nothing is written.
 */
package com.ixrelia.beautyapp.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.CommentDetailBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.HtmlTemplate;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.Hashtable;
import java.util.List;

public class CommentDetailActivity extends BaseActivity {
    @Bind(R.id.goods_comment_usericon)
    ImageView usericon;
    @Bind(R.id.goods_comment_username)
    TextView username;
    @Bind(R.id.goods_comment_ratingbar)
    ProperRatingBar commentRating;
    @Bind(R.id.goods_comment_time)
    TextView time;
    @Bind(R.id.web_detail)
    WebView webDetail;

    @OnClick(R.id.goods_goback)
    public void goBack(){
        finish();
    }
    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The WebView is set up before the request is sent, so the HTML loaded later by showDetail
     * runs with JavaScript and DOM storage enabled and overview mode on.
     */
    @Override
    protected void loadData() {
        WebSettings webSettings = webDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webDetail.getSettings().setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webDetail.getSettings().setSupportMultipleWindows(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of passing it to
        // an external browser.
        webDetail.setWebViewClient(new WebViewClient());
        requestCommentDetail();
    }
    /**
     * Builds the request parameters from the "rid" extra and sends them to the URL from
     * AppConfig.getBeautyV130Url. The TypeToken tells HttpClient to parse the reply into a
     * CommentDetailBean, which arrives through the single-object finish callback.
     */
    private void requestCommentDetail() {
        String rid = getIntent().getStringExtra("rid");
        Hashtable<String, Object> params = RequestBuilder.getInstance().buildParams(rid);
        HttpClient.getInstance()
                .request(AppConfig.getBeautyV130Url(), params,
                        new TypeToken<CommentDetailBean>() {
                        }.getType(), new HttpClient.HttpCallback() {
                            // The list variant of the callback does nothing, because this request
                            // expects one object.
                            @Override
                            public void finish(List result) {

                            }

                            @Override
                            public void finish(Object result) {
                                showDetail((CommentDetailBean) result);
                            }
                        });
    }

    private void showDetail(CommentDetailBean result) {
        // All three levels are checked before any field is read, so a partial response leaves the
        // views as they were laid out.
        if (result != null&&result.getData()!=null&&result.getData().getRuser()!=null) {
            ImageLoader.getInstance().display(CommentDetailActivity.this, result.getData().getRuser().getUl(), usericon, false);
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            username.setText(result.getData().getRuser().getUe()+"");
            time.setText("" + TimeUtils.getInstance().formatTime(String.valueOf(result.getData().getRpt())));
            // The score arrives as a string and is parsed to an int; for example "4" fills four
            // stars, while a non-numeric score throws NumberFormatException here.
            commentRating.setRating(Integer.parseInt(result.getData().getRscore()));
            String htmlTemplate = HtmlTemplate.template;
            // String.replace swaps every occurrence of the placeholder "bodystring" in the
            // template for the comment's description.
            String html = htmlTemplate.replace("bodystring", result.getData().getRdes());
            // With a null base URL the WebView treats the page as about:blank; the MIME type and
            // encoding tell it how to read the string.
            webDetail.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
