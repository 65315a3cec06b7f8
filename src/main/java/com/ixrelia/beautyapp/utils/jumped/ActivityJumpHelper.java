/*
 * Maps named screen targets to Android navigation: each enum constant either opens its screen at
 * once through noClickEnter or, through clickEnter, attaches a click listener that opens it later
 * when the view is tapped. Arguments travel as an untyped Object varargs array, and each private
 * opener unpacks it by index and expected type. A wrong type, a missing element or a null where a
 * number or boolean is expected is caught and logged, and the jump is skipped. Both routes end in
 * the same static openers, which build an explicit Intent with named extras. PUBLISH alone uses
 * clickForResult, so its screen returns a result to the Activity that registered it.
 */
package com.ixrelia.beautyapp.utils.jumped;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixrelia.beautyapp.activity.AggregationActivity;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.ContentListShowActivity;
import com.ixrelia.beautyapp.activity.PhotoGalleryActivity;
import com.ixrelia.beautyapp.activity.ProductDetailActivity;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.activity.TopicDetailActivity;
import com.ixrelia.beautyapp.activity.TopicHomepageActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.ArrayList;

/**
 * ClickJumpListener switches on the constant itself, so a new constant needs its overrides and
 * also a case in onClick, or taps on it open nothing.
 */
public enum ActivityJumpHelper {

    AGGREGATION {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            // The argument array is stored in the listener now and read only on click, so the
            // values passed at binding time are the ones the screen receives.
            v.setOnClickListener(new ClickJumpListener(AGGREGATION, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openAggregation(context, params);
        }
    },

    STAFF_HOMEPAGE {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(STAFF_HOMEPAGE, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openStaffHomepage(context, params);
        }
    },

    TOPIC_HOMEPAGE {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(TOPIC_HOMEPAGE, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openTopicHomepage(context, params);
        }
    },

    TOPIC_DETAIL {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(TOPIC_DETAIL, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openTopicDetail(context, params);
        }
    },

    ARTICLE_DETAIL {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(ARTICLE_DETAIL, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openArticleDetail(context, params);
        }
    },

    ADVERTISEMENT {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(ADVERTISEMENT, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {

        }
    },

    MARKET {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(MARKET, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openMarket(context, params);
        }
    },

    PHOTO_GALLERY {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(PHOTO_GALLERY, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openPhotoGallery(context, params);
        }
    },

    CONTENT_LIST {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(CONTENT_LIST, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openContentList(context, params);
        }
    },

    PUBLISH {
        @Override
        public void clickEnter(View v, Context context, Object... params) {

        }

        @Override
        public void noClickEnter(Context context, Object... params) {

        }

        @Override
        public void clickForResult(View v, int requestCode, Activity activity, Object... params) {
            // Uses the Activity constructor, so the listener's context stays null and onClick must
            // read the stored activity and requestCode for this case.
            v.setOnClickListener(new ClickJumpListener(PUBLISH, requestCode, activity, params));
        }
    },

    PRODUCT_DETAIL {
        @Override
        public void clickEnter(View v, Context context, Object... params) {
            v.setOnClickListener(new ClickJumpListener(PRODUCT_DETAIL, context, params));
        }

        @Override
        public void noClickEnter(Context context, Object... params) {
            openProductDetail(context, params);
        }
    };

    /**
     * Binds the jump to a tap on v, replacing any click listener v already had; nothing opens
     * until the view is clicked.
     */
    public abstract void clickEnter(View v, Context context, Object... params);

    /**
     * Opens the target screen immediately with the given context and positional arguments.
     */
    public abstract void noClickEnter(Context context, Object... params);

    /**
     * Does nothing by default; PUBLISH is the only constant that overrides it, because it needs
     * startActivityForResult and therefore an Activity rather than any Context.
     */
    public void clickForResult(View v, int requestCode, Activity activity, Object... params) {
    }

    /**
     * Expects [0] product id and [1] product norm id, both String. A null passes a String cast, so
     * only a non-String value or a missing index aborts the jump.
     */
    private static void openProductDetail(Context context, Object[] params) {
        String productId;
        String productNormId;
        try {
            productId = (String) params[0];
            productNormId = (String) params[1];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "productDetailActivity" + e.toString());
            return;
        }
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productNormId", productNormId);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires NEW_TASK. An Activity caller keeps the new screen in its own task; the same
        // check recurs in the openers below.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Expects [0] Integer type flag, then three Strings: article/product id, list title and
     * request interface flag. Unboxing a null at [0] throws inside the try, so it aborts the jump
     * just like a bad cast.
     */
    private static void openContentList(Context context, Object[] params) {
        int typeFlag;
        String articleProductId;
        String listShowTitle;
        String requestInterfaceFlag;
        try {
            typeFlag = (Integer) params[0];
            articleProductId = (String) params[1];
            listShowTitle = (String) params[2];
            requestInterfaceFlag = (String) params[3];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "contentListShowActivity" + e.toString());
            return;
        }
        Intent intent = new Intent(context, ContentListShowActivity.class);
        intent.putExtra("typeFlag", typeFlag);
        intent.putExtra("articleProductId", articleProductId);
        intent.putExtra("listShowTitle", listShowTitle);
        intent.putExtra("requestInterfaceFlag", requestInterfaceFlag);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Expects [0] Integer start index and [1] an ArrayList of picture links. The list is stored as
     * a Serializable extra, so its elements must be serializable too.
     */
    private static void openPhotoGallery(Context context, Object[] params) {
        int currentPosition;
        ArrayList pictureLinkList;
        try {
            currentPosition = (Integer) params[0];
            pictureLinkList = (ArrayList) params[1];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "photoGalleryActivity" + e.toString());
            return;
        }
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("pictureLinkList", pictureLinkList);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * params are ignored. NEW_TASK is added to the market intent always, and to the web fallback
     * when context is not an Activity, so any Context works.
     */
    private static void openMarket(Context context, Object[] params) {
        try {
            // Only ActivityNotFoundException, thrown when no app handles the market scheme, leads
            // to the web fallback. Any other failure propagates, and so does an exception from the
            // fallback's own startActivity.
            Uri uri = Uri.parse("market://details?id=com.example.beautyapp");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (ActivityNotFoundException anf) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://app.qq.com");
            intent.setData(content_url);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Expects eight params in order: link URL, id, type flag, event id, live playback URL and
     * title (all String), then Boolean show-title and Boolean show-comment-box. A null in either
     * Boolean slot fails on unboxing and skips the jump.
     */
    private static void openArticleDetail(Context context, Object[] params) {
        String articleLinkUrl;
        String articleId;
        String articleTypeFlag;
        String articleEventId;
        String livePlaybackUrl;
        String detailTitle;
        boolean articleIsShowTitle;
        boolean articleIsShowCommentBox;
        try {
            articleLinkUrl = (String) params[0];
            articleId = (String) params[1];
            articleTypeFlag = (String) params[2];
            articleEventId = (String) params[3];
            livePlaybackUrl = (String) params[4];
            detailTitle = (String) params[5];
            articleIsShowTitle = (Boolean) params[6];
            articleIsShowCommentBox = (Boolean) params[7];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "articleDetailActivity " + e.toString());
            return;
        }
        // Opens only when link URL, id and type flag are all non-blank, or when the link URL is
        // non-blank and the type is "url". For example (link, "", "url") opens, while (link, "",
        // "1") does nothing and logs nothing.
        if ((!CommonHelper.isBlank(articleLinkUrl) && !CommonHelper.isBlank(articleId)
                && !CommonHelper.isBlank(articleTypeFlag))
                || (!CommonHelper.isBlank(articleLinkUrl) && "url".equals(articleTypeFlag))) {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleLinkUrl", articleLinkUrl);
            intent.putExtra("articleId", articleId);
            intent.putExtra("eventId", articleEventId);
            intent.putExtra("livePlaybackUrl", livePlaybackUrl);
            intent.putExtra("articleIsShowTitle", articleIsShowTitle);
            intent.putExtra("detailTitle", detailTitle);
            intent.putExtra("articleIsShowCommentBox", articleIsShowCommentBox);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The type flag chooses the intent action and the request flag the target screen
            // reads. "1" and "aty" both map to articleType "1"; a flag matched by no branch gets
            // no action and no articleType extra.
            if (TextUtils.equals(articleTypeFlag, "1")
                    || TextUtils.equals(articleTypeFlag, "aty")) {
                intent.putExtra("requestFlag", "requestArticleGraphic");
                intent.putExtra("articleType", "1");
                intent.setAction("leShiTuWenAction");
            } else if (TextUtils.equals(articleTypeFlag, "2")) {
                // Type "2" is shown as graphic only when there is no playback URL and the title is
                // shown. A blank playback URL with articleIsShowTitle false still takes the video
                // route.
                if (CommonHelper.isBlank(livePlaybackUrl) && articleIsShowTitle) {
                    intent.putExtra("requestFlag", "requestArticleGraphic");
                    intent.putExtra("articleType", "2");
                    intent.setAction("leShiTuWenAction");
                } else {
                    intent.putExtra("requestFlag", "requestArticleVideo");
                    intent.putExtra("livePlaybackUrl", livePlaybackUrl);
                    intent.putExtra("articleType", "2");
                    intent.setAction("qiNiuAction");
                }
            } else if (TextUtils.equals(articleTypeFlag, "rk")) {
                // "rk", "url" and "trc" all share the graphic action and pass the flag itself as
                // articleType.
                intent.setAction("leShiTuWenAction");
                intent.putExtra("articleType", articleTypeFlag);
            } else if (TextUtils.equals(articleTypeFlag, "url")) {
                intent.setAction("leShiTuWenAction");
                intent.putExtra("articleType", articleTypeFlag);
            } else if (TextUtils.equals(articleTypeFlag, "trc")) {
                intent.setAction("leShiTuWenAction");
                intent.putExtra("articleType", articleTypeFlag);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Expects String topic id, String link URL and Boolean dialog flag. Nothing opens unless both
     * strings are non-blank, and that case is not logged.
     */
    private static void openTopicDetail(Context context, Object[] params) {
        String topicId;
        String topicLinkUrl;
        boolean isShowDialog;
        try {
            topicId = (String) params[0];
            topicLinkUrl = (String) params[1];
            isShowDialog = (Boolean) params[2];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "topicDetailActivity" + e.toString());
            return;
        }
        if (!CommonHelper.isBlank(topicLinkUrl) && !CommonHelper.isBlank(topicId)) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicLinkUrl", topicLinkUrl);
            intent.putExtra("isShowDialog", isShowDialog);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Expects String staff id and Integer position flag. A blank staff id skips the jump without
     * logging.
     */
    private static void openStaffHomepage(Context context, Object[] params) {
        String staffId;
        int positionFlag;
        try {
            staffId = (String) params[0];
            positionFlag = (Integer) params[1];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "staffHomepageActivity" + e.toString());
            return;
        }
        if (!CommonHelper.isBlank(staffId)) {
            Intent intent = new Intent(context, StaffHomepageActivity.class);
            intent.putExtra("staffId", staffId);
            intent.putExtra("positionFlag", positionFlag);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Expects String staff id and String login id, with no blank check. No NEW_TASK flag is added
     * here, so the context should be an Activity.
     */
    private static void openTopicHomepage(Context context, Object[] params) {
        String staffId;
        String loginId;
        try {
            staffId = (String) params[0];
            loginId = (String) params[1];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "topicHomepageActivity" + e.toString());
            return;
        }
        Intent intent = new Intent(context, TopicHomepageActivity.class);
        intent.putExtra("staffId", staffId);
        intent.putExtra("loginId", loginId);
        context.startActivity(intent);
    }

    /**
     * Expects String title and Integer aggregate type. As with the topic homepage, no NEW_TASK
     * flag is added, so an Activity context is expected.
     */
    private static void openAggregation(Context context, Object... params) {
        String titleName;
        int aggregateType;
        try {
            titleName = (String) params[0];
            aggregateType = (Integer) params[1];
        } catch (Exception e) {
            Log.e("ActivityJumpHelper", "aggregationActivity" + e.toString());
            return;
        }
        Intent intent = new Intent(context, AggregationActivity.class);
        intent.putExtra("titleName", titleName);
        intent.putExtra("aggregateType", aggregateType);
        context.startActivity(intent);
    }


    /**
     * Holds a target and its arguments from binding time until the view is clicked. The Context
     * constructor leaves activity null and requestCode 0, and the Activity constructor leaves
     * context null, so each case in onClick must read the field its constructor set.
     */
    private static class ClickJumpListener implements View.OnClickListener {

        private ActivityJumpHelper jumpType;
        private Context context = null;
        private Object[] params;
        private Activity activity = null;
        private int requestCode = 0;

        private ClickJumpListener(ActivityJumpHelper jumpType, Context context, Object... params) {
            this.jumpType = jumpType;
            this.context = context;
            this.params = params;
        }

        private ClickJumpListener(ActivityJumpHelper jumpType, int requestCode, Activity activity, Object... params) {
            this.jumpType = jumpType;
            this.requestCode = requestCode;
            this.activity = activity;
            this.params = params;
        }

        @Override
        public void onClick(final View v) {
            // Each case runs the same opener as that constant's noClickEnter, except PUBLISH,
            // whose noClickEnter does nothing and whose intent is built here from the stored
            // activity.
            switch (jumpType) {
                case AGGREGATION:
                    openAggregation(context, params);
                    break;
                case STAFF_HOMEPAGE:
                    openStaffHomepage(context, params);
                    break;
                case TOPIC_HOMEPAGE:
                    openTopicHomepage(context, params);
                    break;
                case TOPIC_DETAIL:
                    openTopicDetail(context, params);
                    break;
                case ARTICLE_DETAIL:
                    openArticleDetail(context, params);
                    break;
                case MARKET:
                    openMarket(context, params);
                    break;
                case PHOTO_GALLERY:
                    openPhotoGallery(context, params);
                    break;
                case CONTENT_LIST:
                    openContentList(context, params);
                    break;
                // Expects String title, then Integer publish type, picture maximum and content
                // maximum. A bad argument is logged and breaks out of the switch without opening
                // anything.
                case PUBLISH: {
                    String commentTitle;
                    int publishType;
                    int commentPictureMaximum;
                    int commentContentMaximum;
                    try {
                        commentTitle = (String) params[0];
                        publishType = (Integer) params[1];
                        commentPictureMaximum = (Integer) params[2];
                        commentContentMaximum = (Integer) params[3];
                    } catch (Exception e) {
                        Log.e("ActivityJumpHelper", "PublishCommentActivity noClickForResult " + e.toString());
                        break;
                    }
                    Intent intent = new Intent(activity, PublishCommentActivity.class);
                    intent.putExtra("commentTitle", commentTitle);
                    intent.putExtra("publishType", publishType);
                    intent.putExtra("commentPictureMaximum", commentPictureMaximum);
                    intent.putExtra("commentContentMaximum", commentContentMaximum);
                    // The result returns to the stored Activity's onActivityResult tagged with
                    // requestCode, which lets that Activity tell this publish screen apart from
                    // its other requests.
                    activity.startActivityForResult(intent, requestCode);
                    break;
                }
                case PRODUCT_DETAIL:
                    openProductDetail(context, params);
                    break;
                default:
                    break;
            }
        }
    }
}
