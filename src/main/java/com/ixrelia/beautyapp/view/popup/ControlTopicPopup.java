/*
 * Small popup with one button that either deletes the user's own topic or reports someone else's,
 * chosen by isOwner at construction. The constructor builds and shows the popup at once. A click
 * first checks the stored login flag and sends logged-out users to the login screen. Otherwise a
 * ConfirmDialog asks for confirmation before deleteTopic or informTopic sends a signed request
 * through HttpClient. Both requests share one shape: parameters go into a Hashtable and through
 * RequestBuilder.build, the result is Base64-encoded as the content and signed in its raw form,
 * and both are sent to the configured server URL.
 */
package com.ixrelia.beautyapp.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.dialog.ConfirmDialog;

import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ControlTopicPopup extends PopupWindow {
    private Activity activity;
    private String topicId;
    // 是否是自己的帖子
    private boolean isOwner;
    private View anchorView;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The login state is read from the isLogin preference on every click, so a login made
            // while the popup is open is picked up.
            boolean isLogin = PreferenceUtils.getBoolean2("isLogin");

            if (isLogin){
                if (isOwner) {
                    // 自己的帖子
                    final ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle(CommonHelper.getStringById(R.string.manager_delete_topic_title))
                            .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirm only closes the dialog; the popup itself stays until
                                    // the request succeeds and its callback dismisses it.
                                    deleteTopic(topicId);
                                    dialog.dismiss();
                                }
                    }).setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Cancel closes both the dialog and the popup, ending the
                                    // action.
                                    ControlTopicPopup.this.dismiss();
                                }
                            }).show();
                } else {
                    // 别人的帖子
                    final ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle(CommonHelper.getStringById(R.string.manager_inform_topic_title))
                            .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // As with deletion, the popup stays open until the report
                                    // succeeds.
                                    informTopic(topicId);
                                    dialog.dismiss();
                                }
                            }).setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    ControlTopicPopup.this.dismiss();
                                }
                            }).show();
                }
            }else{
                // The popup is left open when jumping to the login screen.
                gotoLogin();
            }

        }
    };

    public ControlTopicPopup(Activity activity, View anchorView, String topicId, boolean isOwner) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.topicId = topicId;
        this.isOwner = isOwner;
        initView();
    }

    private void initView() {
        View rootView = CommonHelper.inflateView(activity, R.layout.popup_control_topic);

        Button controlTopic = (Button) rootView.findViewById(R.id.btn_control_topic);
        // The button's label follows isOwner, matching the action the click listener will take.
        controlTopic.setText(isOwner ? CommonHelper.getStringById(R.string.delete_topic) : CommonHelper.getStringById(R.string.inform_topic));
        controlTopic.setOnClickListener(clickListener);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(CommonHelper.dpToPx(120));
        setFocusable(true);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(rootView);
        // anchorView only supplies the window; the popup is placed at x 0 and 60 dp from the top
        // of that window, with its height fixed at 120 dp.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, CommonHelper.dpToPx(60));
    }

    /**
     * 删除帖子
     */
    private void deleteTopic(String id){
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("id", id);

        UserSession userSession = UserSession.getInstance();
        params.put("ud", userSession.getUserId());
        // Deletion sends the user id and token along with the topic id, while reporting sends only
        // the user id.
        params.put("un", userSession.getUserToken());

        String signParam = RequestBuilder.getInstance().build("10037", "2106", params);
        // The content is the request string Base64-encoded without line breaks, while the
        // signature is computed over the raw string, so both must come from the same signParam.
        String content = Base64.encodeToString(signParam.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(signParam);

        HttpClient.getInstance().request(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildParams(content, sign), new TypeToken<String>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void onSuccess(String result) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.delete_topic_success));
                // A payload with code 4 is posted on the default EventBus before the popup closes
                // and the host activity is finished.
                EventBus.getDefault().post(Payload.create(4, null));
                ControlTopicPopup.this.dismiss();
                activity.finish();
            }

            @Override
            public void finish(List list) {
            }

            @Override
            public void finish(Object object) {
                // Results arrive through finish(Object) and are forwarded to onSuccess cast to
                // String; list results are ignored.
                onSuccess((String) object);
            }
        });
    }

    // 打开登录页面
    private void gotoLogin(){
        PageJumper.startActivity(activity, UserLoginActivity.class);
    }

    // 举报帖子
    private void informTopic(String topicId){
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("id", topicId);
        // 用户id
        params.put("ud", UserSession.getInstance().getUserId());

        // Reporting uses the same first code as deletion but a different second code.
        String signParam = RequestBuilder.getInstance().build("10037", "2112", params);
        String content = Base64.encodeToString(signParam.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(signParam);

        HttpClient.getInstance().request(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildParams(content, sign),
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void onSuccess(String result) {
                        ToastUtils.showToast(CommonHelper.getStringById(R.string.topic_homepage_inform));
                        // On success the popup closes but the activity stays open.
                        ControlTopicPopup.this.dismiss();
                    }

                    @Override
                    public void finish(List list) {

                    }

                    @Override
                    public void finish(Object object) {
                        onSuccess((String) object);
                    }

                });
    }
}
