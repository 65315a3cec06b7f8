package com.ixrelia.beautyapp.utils.jumped;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.utils.ShareHelper;

/**
 * Wires the platform buttons of the share popup (share_platform or free_share layout, already
 * shown by ShareHelper.showSharePopup). Tapping a platform shares through
 * ShareHelper.shareContent, which also dismisses the popup.
 */
public class SharePlatformPanel {

    private static SharePlatformPanel instance;

    public static SharePlatformPanel getInstance() {
        if (instance == null) {
            instance = new SharePlatformPanel();
        }
        return instance;
    }

    /**
     * platforms is the popup's content view. url is the link and picUrl the picture.
     * descText is passed on as shareContent's last name argument. Both layouts carry the same
     * platform buttons; hasGps only chose the layout.
     */
    public void show(final PopupWindow window, final Activity activity, View platforms, final String title,
                     final String articleTitle, final String url, final String picUrl, final String descText,
                     boolean hasGps) {
        int[] ids = {R.id.share_wechat, R.id.share_wechat_moments, R.id.share_qq, R.id.share_qzone,
                R.id.share_sina_weibo};
        String[] names = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
        for (int i = 0; i < ids.length; i++) {
            View button = platforms.findViewById(ids[i]);
            if (button == null) {
                continue;
            }
            final String platName = names[i];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper.getInstance().shareContent(activity, platName, title, articleTitle,
                            picUrl, url, descText, window);
                }
            });
        }
    }
}
