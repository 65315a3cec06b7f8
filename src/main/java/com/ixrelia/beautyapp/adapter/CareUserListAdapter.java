/*
 * Binds each row of a follow list: portrait, role flag, name, post text and a follow toggle
 * button. bindItem hands every position to bindCareUser, which reads the row according to the
 * viewType field: 327687 treats it as FollowersData and 327688 as FansData, and each branch wires
 * the button through its own bind...Attention method. A tap flips the bean's isfw flag and the
 * icon at once, then requestAttention posts a signed, Base64-encoded request whose result is not
 * used. Users who are not logged in are sent to the login screen instead.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.CareUserListBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

/**
 * 关注界面粉丝和关注的人的列表适配器
 */
public class CareUserListAdapter extends BaseRecyclerAdapter {

    public CareUserListAdapter(Context context) {
        super(context);
    }

    /**
     * Always 0, and getItemLayoutIds lists one layout, so every row inflates item_care_user_list;
     * which bean a row holds is decided from viewType inside bindCareUser, not here.
     */
    @Override
    public int resolveItemType(int viewType) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        bindCareUser(holder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_care_user_list};
    }

    /**
     * bindCareUser casts these entries to FollowersData or FansData, so the list must hold the
     * type matching viewType or the cast throws ClassCastException.
     */
    public List<BaseListData> getDataList() {
        return getList();
    }

    /**
     * 关注或取消关注
     *
     * @param eid 条目的eid值
     * @param targetUserId  关注用户的id值
     */
    private void requestAttention(int eid, int targetUserId) {
        // Follow and unfollow send the same three values: the row's eid, the own id read from
        // preferences and the target id. The new isfw state is not part of the request.
        Hashtable<String, Object> hashtable = new Hashtable<>();
        int userId = PreferenceUtils.getInt2("userId");
        hashtable.put("eid", eid);
        // "ud" carries the logged-in user's id from preferences; targetUserId goes out as "fud".
        hashtable.put("ud", userId);
        hashtable.put("fud", targetUserId);

        // The signature is computed over the raw content, while the server receives the Base64
        // form; NO_WRAP keeps that form on one line with no line breaks.
        final String content = RequestBuilder.getInstance().buildContent("10032", "1902", hashtable);
        String encodedContent = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(content);
        String url = AppConfig.getServerUrl();
        // The response is typed as a plain String, which finish(Object) casts back before passing
        // it on.
        Type dataType = new TypeToken<String>() {
        }.getType();

        HttpClient.getInstance().request(url, RequestBuilder.getInstance().buildParams(encodedContent, signature), dataType, new HttpClient.HttpCallback() {
            // Empty, so nothing here changes the button or isfw; they keep the state set at the
            // tap whatever the server answers.
            public void handleResponse(String result) {
            }

            @Override
            public void finish(Object result) {
                handleResponse((String) result);
            }

            // List results are ignored; this call expects a single String.
            @Override
            public void finish(List list) {
            }
        });
    }

    private void bindCareUser(EasyRecyclerViewHolder holder, int position) {
        CircleImageView civCarePortrait = (CircleImageView) holder.findViewById(R.id.civ_care_user_portrait);
        ImageView ivCareFlag = (ImageView) holder.findViewById(R.id.iv_care_user_flag);
        TextView tvCareName = (TextView) holder.findViewById(R.id.tv_care_user_name);
        TextView tvCarePost = (TextView) holder.findViewById(R.id.tv_care_user_post);
        final ImageButton ibnCareButton = (ImageButton) holder.findViewById(R.id.ibn_care_user);

        // Defaults used when viewType matches neither case: empty name, post and portrait, ids 0
        // and role 0. Role 0 then routes the portrait to the topic homepage with eid "0", and the
        // follow button keeps whatever icon, visibility and listener its reused view already had.
        int rowUserId = 0;
        int role = 0;
        int eid = 0;
        String usr = "";
        String rne = "";
        String portraitUrl = "";
        // Own id from the session, compared with the row's ud to hide the button on one's own row;
        // requestAttention reads the own id from preferences instead.
        int selfId = UserSession.getInstance().getUserId();

        //关注点击实体类对象
        final CareUserListBean.ResponseData.FansData fansData;
        final CareUserListBean.ResponseData.FollowersData followersData;

        // Chooses the bean type from the adapter's viewType field, not from the item at this
        // position.
        switch (viewType) {

            case 327687:

                followersData = (CareUserListBean.ResponseData.FollowersData) getDataList().get(position);

                eid = followersData.getEid();
                int isfw = followersData.getIsfw();
                rne = followersData.getRne();
                role = followersData.getRole();
                rowUserId = followersData.getUd();
                portraitUrl = followersData.getUp();
                usr = followersData.getUsr();

                followersData.isAttention();
                // Both hiding and showing are set, because row views are reused and may still
                // carry an earlier row's visibility.
                ibnCareButton.setVisibility(rowUserId == selfId ? View.GONE : View.VISIBLE);
                //关注情况展示，0=未关注，1=已关注
                int iv_care_button = R.mipmap.btn_fashion_no_attention;
                // Example: isfw 1 shows btn_already_attention; 0 keeps the no-attention icon.
                if (CommonHelper.isOne(isfw)) {
                    iv_care_button = R.mipmap.btn_already_attention;
                }
                ibnCareButton.setImageResource(iv_care_button);
                bindFollowersAttention(ibnCareButton, followersData);
                break;

            case 327688:

                // Same steps as the followers case, on the FansData bean, with the button wired
                // through bindFansAttention.
                fansData = (CareUserListBean.ResponseData.FansData) getDataList().get(position);

                eid = fansData.getEid();
                int isfw1 = fansData.getIsfw();
                rne = fansData.getRne();
                role = fansData.getRole();
                rowUserId = fansData.getUd();
                portraitUrl = fansData.getUp();
                usr = fansData.getUsr();

                fansData.isAttention();
                ibnCareButton.setVisibility(rowUserId == selfId ? View.GONE : View.VISIBLE);
                //关注情况展示，0=未关注，1=已关注
                int iv_care_button1 = R.mipmap.btn_fashion_no_attention;
                if (CommonHelper.isOne(isfw1)) {
                    iv_care_button1 = R.mipmap.btn_already_attention;
                }
                ibnCareButton.setImageResource(iv_care_button1);
                bindFansAttention(ibnCareButton, fansData);
                break;
            default:
                break;
        }

        final int finalRole = role;
        final int finalEid = eid;
        final int finalUserId = rowUserId;

        // Both branches share the display code from here; the role picks the flag icon and the
        // portrait's tap target below.
        ImageLoader.getInstance().displayImage(context, portraitUrl, civCarePortrait, false);
        StaffHomepageActivity.setRoleFlag(finalRole, ivCareFlag);
        tvCareName.setText(usr);
        tvCarePost.setText(rne);

        //跳转到相应的个人或工作号主页
        if (finalRole == 0) { //个人号
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).clickEnter(civCarePortrait, context, String.valueOf(finalEid), String.valueOf(finalUserId));
        } else {  //工作号
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(civCarePortrait, context, String.valueOf(finalEid), finalRole);
        }
    }

    private void navigateToLogin() {
        PageJumper.startActivity(context, UserLoginActivity.class);
    }

    /**
     * 我的粉丝列表条目关注点击事件
     *
     * @param ibnCareButton    展示的关注按钮
     * @param followersData 关注点击对象
     */
    private void bindFollowersAttention(final ImageButton ibnCareButton, final CareUserListBean.ResponseData.FollowersData followersData) {
        // The listener holds the bean itself, so each tap rereads its current isfw and successive
        // taps alternate between follow and unfollow.
        ibnCareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When not logged in, nothing on the row changes; only the login screen opens.
                if (PreferenceUtils.getBoolean2("isLogin")) {
                    int isfw = followersData.getIsfw();
                    // If isOne reports true the value becomes 0, otherwise 1. Example: isfw 1
                    // becomes 0, the no-attention icon shows and the request goes out; a second
                    // tap turns it back to 1.
                    isfw = CommonHelper.isOne(isfw) ? 0 : 1;
                    followersData.setIsfw(isfw);
                    int iv_care_button = R.mipmap.btn_fashion_no_attention;
                    if (CommonHelper.isOne(isfw)) {
                        iv_care_button = R.mipmap.btn_already_attention;
                    }
                    // The icon changes before the request is sent, without waiting for the server.
                    ibnCareButton.setImageResource(iv_care_button);

                    requestAttention(followersData.getEid(), followersData.getUd());

                } else {
                    navigateToLogin();
                }
            }
        });
    }

    /**
     * 我的关注列表条目关注点击事件
     *
     * @param ibnCareButton 展示的关注按钮
     * @param fansData 关注点击对象
     */
    private void bindFansAttention(final ImageButton ibnCareButton, final CareUserListBean.ResponseData.FansData fansData) {

        // Same toggle as bindFollowersAttention, on a FansData bean; the request carries that
        // bean's eid and ud.
        ibnCareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getBoolean2("isLogin")) {
                    int isfw = fansData.getIsfw();
                    isfw = CommonHelper.isOne(isfw) ? 0 : 1;
                    fansData.setIsfw(isfw);
                    //关注情况展示，0=未关注，1=已关注
                    int iv_care_button = R.mipmap.btn_fashion_no_attention;
                    if (CommonHelper.isOne(isfw)) {
                        iv_care_button = R.mipmap.btn_already_attention;
                    }
                    ibnCareButton.setImageResource(iv_care_button);
                    requestAttention(fansData.getEid(), fansData.getUd());
                } else {
                    navigateToLogin();
                }
            }
        });
    }
}
