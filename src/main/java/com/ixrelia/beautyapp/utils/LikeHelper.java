/*
 * Wires a like button so that a tap from a logged-in user flips the liked flag and the count on
 * the given bean in place, redraws the count and icon, and posts a like request carrying the
 * bean's id. A tap while logged out opens the login page instead. The three toggleLike overloads
 * run the same steps for the three bean types that bindLikeButton accepts, and each change is made
 * on the caller's own object.
 */
package com.ixrelia.beautyapp.utils;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.bean.common.LabelGatherBean;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.Hashtable;
import java.util.List;

public class LikeHelper {
    public static void bindLikeButton(final Context context, final ImageButton likedBtn, final TextView tvLikeCount, final Object obj) {
        likedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored login flag is checked here; the user id and token sent below
                // come from UserSession.
                if (PreferenceUtils.getBoolean2("isLogin")) {
                    // If obj is none of the three bean types, nothing on screen changes and the
                    // request is still sent with id "0".
                    String itemId = "0";
                    if (obj instanceof TopicPlazaBean.ResponseListData.TopicBaseListData) {
                        TopicPlazaBean.ResponseListData.TopicBaseListData listData = (TopicPlazaBean.ResponseListData.TopicBaseListData) obj;
                        itemId = toggleLike(listData, tvLikeCount, likedBtn);
                    } else if (obj instanceof TopicPlazaBean.ResponseListData) {
                        TopicPlazaBean.ResponseListData listData = (TopicPlazaBean.ResponseListData) obj;
                        itemId = toggleLike(listData, tvLikeCount, likedBtn);
                    } else if (obj instanceof LabelGatherBean) {
                        LabelGatherBean listData = (LabelGatherBean) obj;
                        itemId = toggleLike(listData, tvLikeCount, likedBtn);
                    }

                    // The request parameters are ud (user id), un (user token) and id (the item id
                    // returned by toggleLike).
                    Hashtable<String, Object> objectHashtable = new Hashtable<>();
                    UserSession userAccount = UserSession.getInstance();
                    objectHashtable.put("ud", userAccount.getUserId());
                    objectHashtable.put("un", userAccount.getUserToken());
                    objectHashtable.put("id", itemId);
                    String result = RequestBuilder.getInstance().buildRequest("10037", "2104", objectHashtable);
                    // The unsigned request is Base64-encoded with NO_WRAP, so the encoded text has
                    // no line breaks. This must happen before the next line overwrites result with
                    // the signature.
                    String encodeReq = Base64.encodeToString(result.getBytes(), Base64.NO_WRAP);
                    // The signature is computed over the plain request string, not over the Base64
                    // text.
                    result = SignUtils.sign(result);
                    result = RequestBuilder.getInstance().buildPostBody(encodeReq, result);
                    // Both callbacks are empty, so the screen keeps the toggled state whatever the
                    // server answers.
                    HttpClient.getInstance().request(AppConfig.getServerUrl(), result, new TypeToken<String>() {
                    }.getType(), new HttpClient.HttpCallback<String>() {
                        @Override
                        public void finish(List<String> entities) {

                        }

                        @Override
                        public void finish(String entity) {
                        }
                    });
                } else {//需要登录，跳转登录页
                    PageJumper.startActivity(context, UserLoginActivity.class);
                }
            }
        });
    }

    /**
     * 点击 赞  改变对应实体类的点赞 状态和 点赞数，并返回其id值
     */
    private static String toggleLike(LabelGatherBean obj, TextView likedCount, ImageButton likedBtn) {
        // Example: islk 1 with lkn 5 becomes islk 0 with lkn 4 and the not-liked icon, and islk 0
        // with lkn 5 becomes islk 1 with lkn 6 and the liked icon. CommonHelper.isOne decides
        // whether a value counts as liked, and it is applied both to the old flag and to the new
        // one.
        String itemId;
        LabelGatherBean listData = obj;
        itemId = listData.getId();
        int isLk = listData.getIslk();
        int lkn = listData.getLkn();
        // The flag is written first and then read back, so the count and the icon below follow the
        // stored value rather than the local copy.
        listData.setIslk(CommonHelper.isOne(isLk) ? 0 : 1);
        isLk = listData.getIslk();
        if (CommonHelper.isOne(isLk)) {
            lkn = lkn + 1;
            listData.setLkn(lkn);
        } else {
            lkn = lkn - 1;
            listData.setLkn(lkn);
        }
        // The label is read back from the bean, so it shows the count that was just stored.
        likedCount.setText(String.valueOf(listData.getLkn()));
        ImageBounce.setImageWithBounce(likedBtn, CommonHelper.isOne(isLk) ? R.mipmap.ibn_like : R.mipmap.ibn_no_like);
        return itemId;
    }

    /**
     * 点击 赞  改变 对应实体类的点赞 状态和 点赞数，并返回其id值
     */
    private static String toggleLike(TopicPlazaBean.ResponseListData.TopicBaseListData listData, TextView likedCount, ImageButton likedBtn) {
        // Same steps as the LabelGatherBean overload, for topic entries nested in a plaza
        // response.
        String itemId;
        itemId = listData.getId();
        int isLk = listData.getIslk();
        int lkn = listData.getLkn();
        listData.setIslk(CommonHelper.isOne(isLk) ? 0 : 1);
        isLk = listData.getIslk();
        if (CommonHelper.isOne(isLk)) {
            lkn = lkn + 1;
            listData.setLkn(lkn);
        } else {
            lkn = lkn - 1;
            listData.setLkn(lkn);
        }
        likedCount.setText(String.valueOf(listData.getLkn()));
        ImageBounce.setImageWithBounce(likedBtn, CommonHelper.isOne(isLk) ? R.mipmap.ibn_like : R.mipmap.ibn_no_like);
        return itemId;
    }

    /**
     * 点击 赞  改变 对应实体类的点赞 状态和 点赞数，并返回其id值
     */
    private static String toggleLike(TopicPlazaBean.ResponseListData listData, TextView likedCount, ImageButton likedBtn) {
        // Same steps again, for a whole plaza response item.
        String itemId;
        itemId = listData.getId();
        int isLk = listData.getIslk();
        int lkn = listData.getLkn();
        listData.setIslk(CommonHelper.isOne(isLk) ? 0 : 1);
        isLk = listData.getIslk();
        if (CommonHelper.isOne(isLk)) {
            lkn = lkn + 1;
            listData.setLkn(lkn);
        } else {
            lkn = lkn - 1;
            listData.setLkn(lkn);
        }
        likedCount.setText(String.valueOf(listData.getLkn()));
        ImageBounce.setImageWithBounce(likedBtn, CommonHelper.isOne(isLk) ? R.mipmap.ibn_like : R.mipmap.ibn_no_like);
        return itemId;
    }
}
