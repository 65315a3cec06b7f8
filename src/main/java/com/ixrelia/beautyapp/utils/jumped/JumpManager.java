/*
 * Gives the app one shared entry point for opening screens from typed arguments. The single
 * instance is created lazily on the first getInstance call through a holder class, whose
 * initialization the JVM performs once. Most methods turn their arguments into the positional
 * varargs ActivityJumpHelper expects, or into a PageJumper.openArticleDetail call with a fixed
 * type code and flags. A few build their Intent directly, and openLive first fetches live-room
 * data over the network and opens the screen from the response callback.
 */
package com.ixrelia.beautyapp.utils.jumped;

import android.content.Context;
import android.content.Intent;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.activity.LiveActivity;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpManager {
    private JumpManager() {
    }

    private static class SingletonHolder {
        private static final JumpManager INSTANCE = new JumpManager();
    }

    public static JumpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void openProductDetail(Context context, String productId) {
        // valueOf on the constant's own name returns PRODUCT_DETAIL itself, since toString is not
        // overridden. String.valueOf turns a null id into the text "null", and the norm id is
        // always empty.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString())
                .noClickEnter(context, String.valueOf(productId), "");
    }

    /**
     * Differs from openPlaybackArticle only in the title argument, empty here, and in the two
     * trailing booleans, which are reversed.
     */
    public void openGraphicArticle(Context context, String articleId, String articleUrl) {
        PageJumper.openArticleDetail(context, articleUrl, articleId, "1", "", "",
                "", false, true);
    }

    /**
     * Uses type code "rk" with the caller's title and the trailing flags true, false.
     */
    public void openRecordedArticle(Context context, String articleId, String articleUrl, String detailTitle) {
        PageJumper.openArticleDetail(context, articleUrl, articleId, "rk", "", "",
                detailTitle, true, false);
    }

    public void openFreeDetail(Context context, String freeActivityId) {
        Intent intent = new Intent(context, FreeDetailActivity.class);
        intent.putExtra("tryid", freeActivityId);
        // The login state is read once, when the intent is built. No NEW_TASK flag is added, so an
        // Activity context is expected.
        intent.putExtra("ifneedud", UserSession.getInstance().isLogin());
        context.startActivity(intent);
    }

    public void openTopicDetail(Context context, String id, String linkUrl) {
        // isShowDialog is always false. Nothing opens unless id and linkUrl are both non-blank.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString())
                .noClickEnter(context, id, linkUrl, false);
    }

    /**
     * Passes the video URL in the slot where the other article helpers pass an empty string.
     */
    public void openVideoArticle(Context context, String articleId, String articleUrl, String videoUrl) {
        PageJumper.openArticleDetail(context, articleUrl, articleId, "2", "",
                videoUrl
                , "", false, true);
    }

    public void openLive(final Context context, final String id, final String vu) {
        // The screen opens later, in the response callback, and NEW_TASK is added because context
        // may not be an Activity. A response that is not valid JSON, or has no data object, is
        // logged by the outer catch and nothing opens.
        HttpClient.getInstance().request(
                AppConfig.getBeautyV100Url(),
                RequestBuilder.getInstance().buildLiveRequest(id, String.valueOf(UserSession.getInstance().getUserId())), new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) o);
                            Intent intent = new Intent(context, LiveActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("vu", vu);
                            // getJSONObject throws when "data" is missing, so the later
                            // optJSONObject calls on it only run when it is present.
                            intent.putExtra("stat", jsonObject.getJSONObject("data").optString("stat"));
                            intent.putExtra("usr", jsonObject.optJSONObject("data").optString("usr"));
                            intent.putExtra("up", jsonObject.optJSONObject("data").optString("up"));
                            intent.putExtra("vl", jsonObject.optJSONObject("data").optString("vl"));
                            intent.putExtra("role", jsonObject.optJSONObject("data").optString("role"));
                            // A missing share key throws and skips the share extras that follow
                            // it, but the screen still opens without them.
                            try {
                                intent.putExtra("livesharetitle", jsonObject.optJSONObject("data").optJSONObject("share").getString("tt"));
                                intent.putExtra("liveshareimageurl", jsonObject.optJSONObject("data").optJSONObject("share").getString("iu"));
                                intent.putExtra("livesharecontent", jsonObject.optJSONObject("data").optJSONObject("share").getString("des"));
                                intent.putExtra("liveshareurl", jsonObject.optJSONObject("data").optJSONObject("share").getString("shu"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void finish(List list) {

                    }
                });
    }

    public void openPlaybackArticle(Context context, String articleId, String articleUrl) {
        PageJumper.openArticleDetail(context, articleUrl, articleId, "1", "", "",
                CommonHelper.getStringById(R.string.article_detail_playback), true, false);
    }

    public void openMakingArticle(Context context, String articleId, String articleUrl) {
        // Like openPlaybackArticle, but with type code "2" and a different title string resource.
        PageJumper.openArticleDetail(context, articleUrl, articleId, "2", "", "",
                CommonHelper.getStringById(R.string.article_detail_make), true, false);
    }

    public void openStaffHomepage(Context context, String staffId, String positionFlag) {
        // positionFlag must be a decimal integer string: "3" becomes 3, while null or "abc" makes
        // Integer.parseInt throw NumberFormatException to the caller before any jump.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString())
                .noClickEnter(context, staffId, Integer.parseInt(positionFlag));
    }

    public void openLabelGather(Context context, String id, String title) {
        // No NEW_TASK flag is added, so the context should be an Activity.
        Intent intent = new Intent(context, LabelGatherActivity.class);
        intent.putExtra("labelId", id);
        intent.putExtra("labelTitle", title);
        context.startActivity(intent);
    }
}
