/*
 * Shows a bottom share panel over the current activity, runs a share to a chosen platform through
 * OnekeyShare, and clears stored login state. showSharePopup inflates one of two layouts depending
 * on hasGps, dims the activity window while the popup is open and hands the popup, its view and
 * the share fields to SharePlatformPanel. shareContent fills image, title and text, adjusts the
 * link fields by platform name, shows the share UI and then dismisses the popup it was given.
 * logout removes the account from the platform named in the "platform" preference, then resets the
 * login preferences and UserSession fields.
 */
package com.ixrelia.beautyapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.SharePlatformPanel;

public class ShareHelper {

    public static ShareHelper instance ;
    public static String text = "";

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ShareHelper getInstance(){
        if(instance==null){
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * 分享
     * @param activity
     * @param thisView
     * @param title
     * @param articleTitle
     * @param url
     * @param picUrl
     */
    public void showSharePopup(final Activity activity, View thisView, final String title, final String articleTitle, final String url, final String picUrl,String descText,boolean hasGps){
        View mSharePlatform;

        // hasGps picks the layout: free_share when true, share_platform otherwise; only the
        // free_share branch below wires a cancel_share button.
        if(!hasGps)
            mSharePlatform = LayoutInflater.from(activity).inflate(R.layout.share_platform,null);
        else
            mSharePlatform = LayoutInflater.from(activity).inflate(R.layout.free_share,null);

        final PopupWindow window = new PopupWindow(mSharePlatform, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation);
        // This empty listener is replaced by the one set after showAtLocation, which undoes the
        // dimming.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        final Window dialogWindow = activity.getWindow();
        final WindowManager.LayoutParams lp  =dialogWindow.getAttributes();
        // Dims the whole activity to 0.4 opacity while the popup is up; the later dismiss listener
        // sets alpha back to 1, so any path that dismisses the popup restores the window.
        lp.alpha = 0.4f;
        dialogWindow.setAttributes(lp);

        window.showAtLocation(thisView, Gravity.BOTTOM, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                dialogWindow.setAttributes(lp);
            }
        });
        if(hasGps){
            ImageView cancel_share =(ImageView) mSharePlatform.findViewById(R.id.cancel_share);
            cancel_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(window != null && window.isShowing())
                        window.dismiss();
                }
            });
        }
        thisView.setEnabled(true);


        SharePlatformPanel
                .getInstance()
                .show(window,activity,mSharePlatform, title, articleTitle, url, picUrl,descText,hasGps);


    }

    /**
     * 注销
     * @param context
     */
    public void logout(Context context) {
        // The "platform" key holds a ShareSDK platform name; when it is set, that platform's
        // account is removed if still valid, before the local state is cleared.
        String platName = PreferenceUtils.getString2("platform");
        if (!TextUtils.isEmpty(platName)) {
            Platform plat = ShareSDK.getPlatform(context, platName);
            if (plat.isValid()) {
                plat.removeAccount();
            }
        }

        // Resets each stored login field to an empty value (empty string, 0 or false); userId is
        // stored as the int 0, while UserSession.userId becomes the string "0".
        PreferenceUtils.putString2("accessToken", "");
        PreferenceUtils.putInt2("userId", 0);
        PreferenceUtils.putString2("userName", "");
        PreferenceUtils.putString2("userIcon", "");
        PreferenceUtils.putString2("loginType", "");
        PreferenceUtils.putString2("userGender", "");
        PreferenceUtils.putString2("verifyCode", "");
        PreferenceUtils.putBoolean2("isLogin", false);
        PreferenceUtils.putInt2("userLiveFlag",0);

        UserSession.userId="0";
        UserSession.userName="";
        UserSession.userIcon="";
    }

    /**
     * 分享
     * @param context
     * @param platName
     * @param title
     * @param articleTitle
     * @param picUrl
     * @param url
     * @param plateName
     * @param window
     */
    public void shareContent(Context context,String platName,String title,
                             String articleTitle, String picUrl, final String url,String plateName,PopupWindow window){
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(picUrl);
        oks.setTitle(title);
        oks.setText(articleTitle);
        // A null platName leaves the platform unset and matches none of the branches below, so
        // only image, title and text apply.
        if(platName != null){
            oks.setPlatform(platName);
        }
        //分享QQ空间
        if(QZone.NAME.equals(platName)){
            oks.setTitleUrl(url);
            oks.setText(" ");
            oks.setSite(articleTitle);
            oks.setSiteUrl(url);
        }else if(SinaWeibo.NAME.equals(platName)){//微博没有分享链接的地方
            // Weibo gets no link field, so the url is appended to the title inside the text: title
            // "Spa" and url u give "Spa.戳:u".
            oks.setText(title+"." + "戳:" + url);
        }else if(Wechat.NAME.equals(platName)){//如果是微信单独处理url
            oks.setUrl(url);
        }else if(QQ.NAME.equals(platName)){//如果是QQ好友
            oks.setUrl(url);
            oks.setTitleUrl(url);
        }else if(WechatMoments.NAME.equals(platName)){//如果是微信朋友圈
            oks.setUrl(url);
        }
        // Shows using plateName, an argument separate from platName; the popup, if still showing,
        // is dismissed only after show returns.
        oks.show(context,plateName);
        if(window != null && window.isShowing())
            window.dismiss();
    }


}
