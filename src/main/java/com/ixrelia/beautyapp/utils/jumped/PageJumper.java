/*
 * Routes a tap on a list, banner or feed item to the matching screen: the article or video detail
 * page, the live room, the poster ad page, the free-trial page or the product page. jumpByEntity
 * reads fields from whichever bean type it receives and rewrites the type code. It then either
 * jumps directly or falls through to one shared openArticleDetail call at the end. Live items go
 * through jumpToLiveOrArticle, which decides from the status and the full flag, or fetches live
 * details over the network and lets openLiveDetail choose between LiveActivity and the article
 * page. openArticleDetail builds the ArticleDetailActivity intent for every article-style route;
 * the class keeps no state.
 */
package com.ixrelia.beautyapp.utils.jumped;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.LiveActivity;
import com.ixrelia.beautyapp.activity.PosterActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.beans.MoreLiveBean;
import com.ixrelia.beautyapp.bean.common.FocusesBean;
import com.ixrelia.beautyapp.bean.listmodule.AttentionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.CollectionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.ProductDetailBean;
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;
import com.ixrelia.beautyapp.bean.ixrelia.Article;
import com.ixrelia.beautyapp.bean.ixrelia.Focuses;
import com.ixrelia.beautyapp.bean.ixrelia.HomeBeans;
import com.ixrelia.beautyapp.bean.ixrelia.LiveBeans;
import com.ixrelia.beautyapp.bean.ixrelia.LiveStarBean;
import com.ixrelia.beautyapp.bean.common.MineLiveBean;
import com.ixrelia.beautyapp.bean.ixrelia.SecDetailBeans;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PageJumper {

    /**
     * 页面跳转
     *
     * @param context 上下文
     * @param target  跳转的页面
     */
    public static void startActivity(Context context, Class<?> target) {
        // No FLAG_ACTIVITY_NEW_TASK is set here, unlike openPoster and openArticleDetail, so this
        // relies on context being an Activity.
        Intent intent = new Intent();
        intent.setClass(context, target);
        context.startActivity(intent);
    }

    /**
     * 不同页面跳转回相同带参数的页面
     *
     * @param context 上下文
     * @param bean    中间传递的信息
     * @deprecated 此方法已弃用
     */
    @Deprecated
    public static void jumpByEntity(Context context, Object bean) {
        // These defaults are what the shared tail sees for any field a branch does not set: stu 0,
        // full 0, openInWebFlag false. Branches that return never reach the tail.
        String aid = null;
        String type = null;
        String val = null;
        String bu = null;
        String rtmp = null;
        int stu = 0;
        int full = 0;
        String linkUrl = null;
        boolean openInWebFlag = false;
        String lid = null;
        String iid = null;
        String hpl = "";
        String title = null;
        // type must be non-null here because type.equals throws NullPointerException on null. "ar"
        // and "va" become "1" (graphic article) and fall through to the tail. "ad" opens the
        // poster and "lv" takes the live path. Any other type reaches the tail unchanged.
        if (bean instanceof HomeBeans) {
            HomeBeans beans = (HomeBeans) bean;
            aid = beans.getAid();
            type = beans.getType();
            stu = beans.getStu();
            val = beans.getVal();
            lid = beans.getLid();
            if (type.equals("ar")) {
                aid = beans.getAid();
                type = "1";
            } else if (type.equals("va")) {
                aid = beans.getAid();
                type = "1";
            } else {
                openInWebFlag = false;
                if (type.equals("ad")) {
                    String iu = beans.getIu();
                    if (iu.endsWith(".mp4")) {
                        openPoster(context, beans.getVal());
                    } else {
                        openPoster(context, beans.getVal());
                    }
                    return;
                } else if (type.equals("lv")) {
                    aid = beans.getLid();
                    stu = beans.getStu();
                    lid = beans.getLaid();
                    bu = beans.getBu();
                    // stu is the live status. For example, stu 3 with getFull() 0 ends in
                    // openArticleDetail with type "2" and the comment box shown.
                    jumpToLiveOrArticle(context, aid, String.valueOf(stu), beans.getRtmp(), beans.getFull(), val, bu);
                    return;
                }
            }
        } else if (bean instanceof SecDetailBeans.DataEntity.ArticlesEntity) {
            SecDetailBeans.DataEntity.ArticlesEntity entity = (SecDetailBeans.DataEntity.ArticlesEntity) bean;
            aid = entity.getAid();
            type = entity.getType();
            val = entity.getVal();
            bu = null;
            rtmp = null;
            full = 0;
            linkUrl = null;
            if (type.equals("ar")) {
                //跳转文章详情页面
                aid = entity.getAid();
                type = "1";
            } else if (type.equals("va")) {
                //跳转文章详情页面
                aid = entity.getAid();
                type = "1";
            } else {
                openInWebFlag = false;
                if (type.equals("ad")) {
                    //跳转ad表里的地址
                    String iu = entity.getIu();
                    // An ad whose iu ends in ".mp4" opens nothing; the method still returns.
                    if (!iu.endsWith(".mp4")) {
                        openPoster(context, entity.getVal());
                    }
                    return;
                } else if (type.equals("lv")) {
                    //跳转直播界面
                    openInWebFlag = false;
                    aid = entity.getAid();
                    rtmp = entity.getRtmp();
                    full = entity.getFull();
                    jumpToLiveOrArticle(context, aid, "2", rtmp, full, val, null);
                    return;
                }
            }
        } else if (bean instanceof AttentionDataBean.ResponseBaseListData.ArticlesBaseListData) {
            // These items carry a numeric id, which becomes the String aid. Types other than ar,
            // va, ad and lv fall through to the tail with their raw type.
            AttentionDataBean.ResponseBaseListData.ArticlesBaseListData articlesEntities = (AttentionDataBean.ResponseBaseListData.ArticlesBaseListData) bean;
            int id = articlesEntities.getId();
            aid = String.valueOf(id);
            type = articlesEntities.getType();
            val = articlesEntities.getVal();
            bu = articlesEntities.getBu();
            rtmp = articlesEntities.getRtmp();
            full = articlesEntities.getFull();
            if (type.equals("ar")) {
                //跳转文章详情页面
                type = "1";
            } else if (type.equals("va")) {
                //跳转文章详情页面
                type = "1";
            } else if ("ad".equals(type)) {
                if (articlesEntities.getIu().endsWith(".mp4")) {
                    openPoster(context, articlesEntities.getVal());
                } else {
                    openPoster(context, articlesEntities.getVal());
                }
                return;
            } else if ("lv".equals(type)) {
                openInWebFlag = false;
                int stuCare = articlesEntities.getStu();
                jumpToLiveOrArticle(context, aid, String.valueOf(stuCare), rtmp, full, val, bu);
                return;
            } else {
                openInWebFlag = false;
            }
        } else if (bean instanceof CollectionDataBean.DataEntity.ArticlesEntity) {
            CollectionDataBean.DataEntity.ArticlesEntity articlesEntities = (CollectionDataBean.DataEntity.ArticlesEntity) bean;
            aid = articlesEntities.getId();
            type = articlesEntities.getType();
            stu = articlesEntities.getStu();
            val = articlesEntities.getVal();
            bu = articlesEntities.getBu();
            // For collection items, "aty" is also rewritten to "1", and iid reaches the tail,
            // which passes it as the eventId.
            if ("ar".equals(type)) {
                aid = articlesEntities.getId();
                iid = articlesEntities.getIid();
                val = articlesEntities.getVal();
                type = "1";
            } else if ("va".equals(type)) {
                aid = articlesEntities.getId();
                iid = articlesEntities.getIid();
                val = articlesEntities.getVal();
                type = "1";
            } else if ("aty".equals(type)) {
                aid = articlesEntities.getId();
                iid = articlesEntities.getIid();
                val = articlesEntities.getVal();
                type = "1";
                linkUrl = null;
            } else if ("lv".equals(type)) {
                openInWebFlag = false;
                aid = articlesEntities.getId();
                val = articlesEntities.getVal();
                rtmp = articlesEntities.getRtmp();
                full = articlesEntities.getFull();
                jumpToLiveOrArticle(context, aid, String.valueOf(stu), rtmp, full, val, bu);
                return;
            } else {
                openInWebFlag = false;
            }
        } else if (bean instanceof LiveBeans) {
            LiveBeans beans = (LiveBeans) bean;
            lid = beans.getLid();
            stu = beans.getStu();
            aid = beans.getLaid();
            val = beans.getVal();
            bu = beans.getBu();
            rtmp = beans.getRtmp();
            full = beans.getFull();
            jumpToLiveOrArticle(context, beans.getLid(), String.valueOf(stu), rtmp, full, val, bu);
            return;
        } else if (bean instanceof LiveStarBean.DataEntity.LiveEntity) {
            LiveStarBean.DataEntity.LiveEntity entity = (LiveStarBean.DataEntity.LiveEntity) bean;
            aid = entity.getLid();
            type = entity.getType();
            lid = entity.getLaid();
            val = entity.getVal();
            bu = entity.getBu();
            rtmp = entity.getRtmp();
            full = entity.getFull();
            // This entity's own type field is passed as liveStatus, which jumpToLiveOrArticle
            // parses with Integer.parseInt, so it must be a numeric string.
            jumpToLiveOrArticle(context, entity.getLid(), type, rtmp, full, val, bu);
            return;
        } else if (bean instanceof Focuses.DataEntity.FocusesEntity || bean instanceof FocusesBean) {
            boolean beClicked = false;
            if (bean instanceof FocusesBean) {
                FocusesBean beans = (FocusesBean) bean;
                aid = beans.getAid();
                val = beans.getVal();
                type = beans.getType();
                stu = beans.getStu();
                linkUrl = beans.getUrl();
                title = beans.getTt();
                hpl = beans.getHpl();
                rtmp = beans.getRtmp();
                full = beans.getFull();
                beans.getTrackUrl();
                beans.getClickUrl();
            } else {
                Focuses.DataEntity.FocusesEntity entity = (Focuses.DataEntity.FocusesEntity) bean;
                aid = entity.getAid();
                iid = entity.getIid();
                val = entity.getVal();
                type = entity.getType();
                stu = entity.getStu();
                linkUrl = entity.getUrl();
                title = entity.getTt();
                entity.getHpl();
                rtmp = entity.getRtmp();
                full = entity.getFull();
                hpl = entity.getHpl();
                entity.getTrackUrl();
                List clickUrl = entity.getClickUrl();
                beClicked = entity.isClickAD();
                // report the ad click only once per entity
                if (!beClicked) {
                    CommonHelper.sendAllRequests(clickUrl, entity.getType());
                    beClicked = true;
                    entity.setClickAD(beClicked);
                    Log.i("LocalImageHolderView", "TrackUrl:" + clickUrl);
                }
            }
            // For focus items, ar and va set openInWebFlag, so the tail opens linkUrl (the item's
            // url) instead of val.
            if (type.equals("ar")) {
                openInWebFlag = true;
                type = "1";
            } else if (type.equals("va")) {
                openInWebFlag = true;
                type = "1";
            } else if (type.equals("ad") || "url".equals(type)) {
                // When hpl ends in ".mp4", nothing opens. Otherwise, an "ad" with a non-empty val
                // opens the poster. A "url" item, or an ad with an empty val, goes to the article
                // page with val as the link and rtmp as the playback URL. openArticleDetail
                // accepts type "url" even when aid is blank.
                if (!hpl.endsWith(".mp4")) {
                    if ("ad".equals(type) && !TextUtils.isEmpty(val)) {
                        openPoster(context, val);
                    } else {
                        openArticleDetail(context, val, aid, type, "", rtmp, title, true, false);
                    }
                }
                return;
            } else if (type.equals("lv")) {
                openInWebFlag = false;
                // linkUrl is passed as val, and rtmp fills both the rtmp and bu parameters.
                jumpToLiveOrArticle(context, aid, String.valueOf(stu), rtmp, full, linkUrl, rtmp);
                return;
            } else {
                openInWebFlag = false;
                if ("try".equals(type)) {
                    // ifneedud copies the stored isLogin flag.
                    Intent jumpIntent = new Intent(context, FreeDetailActivity.class);
                    jumpIntent.putExtra("tryid", aid);
                    if (PreferenceUtils.getBoolean2("isLogin")) {
                        jumpIntent.putExtra("ifneedud", true);
                    } else {
                        jumpIntent.putExtra("ifneedud", false);
                    }
                    context.startActivity(jumpIntent);
                    return;
                } else if ("rk".equals(type)) {
                    openArticleDetail(context, linkUrl, aid, type, "", "", title, true, false);
                    return;
                } else if ("pd".equals(type)) {
                    // Product detail is opened through the PRODUCT_DETAIL constant of
                    // ActivityJumpHelper, with aid as the id.
                    ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString()).noClickEnter(context, aid, "");
                    return;
                } else if ("trc".equals(type)) {
                    openArticleDetail(context, linkUrl, aid, type, "", "", title, true, false);
                    return;
                } else if ("aty".equals(type)) {
                    // openArticleDetail handles "aty" the same way as "1", adding iid as the
                    // eventId.
                    openArticleDetail(context, linkUrl, aid, type, iid, "", "", false, true);
                    return;
                }
            }
        } else if (bean instanceof MoreLiveBean.DataEntity.LiveEntity) {
            MoreLiveBean.DataEntity.LiveEntity liveEntity = (MoreLiveBean.DataEntity.LiveEntity) bean;
            aid = liveEntity.getLid();
            stu = liveEntity.getStu();
            val = liveEntity.getVal();
            bu = liveEntity.getBu();
            // Only statuses 1 and 3 take the live path. Any other status sets type "3" and reaches
            // the tail. For example, stu 4 makes the tail show the "replay preparing" toast; other
            // statuses call openArticleDetail with type "3", which gets only the base extras and
            // no action.
            if (liveEntity.getStu() == 1 || liveEntity.getStu() == 3) {
                jumpToLiveOrArticle(context, liveEntity.getLid(), String.valueOf(stu), liveEntity.getRtmp(), liveEntity.getFull(), val, bu);
                return;
            } else {
                type = "3";
            }
        } else if (bean instanceof MineLiveBean) {
            MineLiveBean bean1 = (MineLiveBean) bean;
            aid = bean1.getLid();
            stu = bean1.getStu();
            val = bean1.getVal();
            // Unlike MoreLiveBean, status 4 takes the live path here as well, so the live detail
            // request decides the outcome.
            if (bean1.getStu() == 1 || bean1.getStu() == 3 || bean1.getStu() == 4) {
                jumpToLiveOrArticle(context, bean1.getLid(), String.valueOf(stu), bean1.getRtmp(), bean1.getFull(), val, null);
                return;
            } else {
                type = "3";
            }
        } else if (bean instanceof Article.DataEntity.ArticleEntity) {
            // Plain article entries always open as graphic type "1", with val as the link.
            Article.DataEntity.ArticleEntity entity = (Article.DataEntity.ArticleEntity) bean;
            aid = entity.getAid();
            val = entity.getVal();
            type = "1";
        } else if (bean instanceof Article.DataEntity.ArticleEntity) {
            Article.DataEntity.ArticleEntity entity = (Article.DataEntity.ArticleEntity) bean;
            aid = String.valueOf(entity.getAid());
            val = entity.getVal();
            type = "1";
        } else if (bean instanceof StaffLiveBean.DataEntity.LiveEntity) {
            StaffLiveBean.DataEntity.LiveEntity entity = (StaffLiveBean.DataEntity.LiveEntity) bean;
            aid = entity.getLid();
            stu = entity.getStu();
            val = entity.getVal();
            bu = entity.getBu();
            if (entity.getStu() == 1 || entity.getStu() == 3 || entity.getStu() == 4) {
                jumpToLiveOrArticle(context, entity.getLid(), String.valueOf(stu), entity.getRtmp(), entity.getFull(), val, bu);
                return;
            } else {
                type = "3";
            }
        } else if (bean instanceof StaffLiveBean.DataEntity.LiveEntity) {
            StaffLiveBean.DataEntity.LiveEntity entity = (StaffLiveBean.DataEntity.LiveEntity) bean;
            aid = entity.getLid();
            stu = entity.getStu();
            val = entity.getVal();
            bu = entity.getBu();
            if (entity.getStu() == 1 || entity.getStu() == 3 || entity.getStu() == 4) {
                jumpToLiveOrArticle(context, entity.getLid(), String.valueOf(stu), entity.getRtmp(), entity.getFull(), val, bu);
                return;
            } else {
                type = "3";
            }
        } else if (bean instanceof ProductDetailBean.ResponseBean.Particles) {
            ProductDetailBean.ResponseBean.Particles entity = (ProductDetailBean.ResponseBean.Particles) bean;
            // Product-detail article entries open as graphic type "1", with the entity id as
            // articleId.
            aid = entity.getId();
            val = entity.getVal();
            type = "1";
        }

        // This tail is shared by every branch that did not return. A raw type of "2" opens
        // nothing. stu 4 shows a toast instead of opening. Otherwise, openInWebFlag chooses
        // linkUrl over val as the page URL; the page shows no title but shows the comment box.
        if (!"2".equals(type)) {
            if (stu == 4) {
                //回放准备中
                ToastUtils.showToast("回放准备中，请稍后再试");
            } else if (openInWebFlag) {
                //用web打开链接
                openArticleDetail(context, linkUrl, aid, type, iid, "", "", false, true);
            } else {
                openArticleDetail(context, val, aid, type, iid, "", "", false, true);
            }
        }
    }


    /**
     * 跳转广告详情
     */
    public static void openPoster(Context context, String val) {
        // val travels under SplashActivity's key. NEW_TASK is added only when context is not an
        // Activity, because Android needs it to start an activity from a non-Activity context.
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra(SplashActivity.extraValKey, val);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 直播/文章/回放跳转（由type计算）
     */
    public static void jumpToLiveOrArticle(final Context context, final String lid, final String liveStatus, final String rtmp,
                                           final int full, final String val, final String bu) {
        // liveStatus must parse as an int, or NumberFormatException is thrown before anything opens. 2
        // is replay and 3 is an ended live. Any other value (for example 1 or 4) fetches the live
        // detail and decides in the callback.
        if (2 == Integer.parseInt(liveStatus)) {
            // Status 2 is a replay: full 0 means no replay is ready, so only a toast appears; any
            // other full value opens a titled graphic page without a comment box.
            if (full == 0) {
                ToastUtils.showToast("回放准备中，请稍后再试");
            } else {
                openArticleDetail(context, val, lid, "1", "", bu, CommonHelper.getStringById(R.string.article_detail_make), true, false);
            }
        } else if (3 == Integer.parseInt(liveStatus)) {
            // For an ended live with full 0, type "2" goes in with showTitle false. That makes
            // openArticleDetail pick the video branch even when bu is blank. Any nonzero full
            // opens a titled graphic page.
            if (full == 0) {
                openArticleDetail(context, val, lid, "2", "", bu, "", false, true);
            } else {
                openArticleDetail(context, val, lid, "1", "", bu, CommonHelper.getStringById(R.string.article_detail_playback), true, false);
            }
        } else {
            // The request is asynchronous, and its result is handled only in the finish(Object)
            // callback. The user id comes from preferences.
            int userId = PreferenceUtils.getInt2("userId");
            HttpClient.getInstance().request(AppConfig.getBeautyV100Url(),
                    RequestBuilder.getInstance().liveDetailParams(lid, String.valueOf(userId)),
                    new HttpClient.HttpCallback() {
                        @Override
                        public void finish(Object o) {
                            // The callback object is cast to String, so a non-String result throws
                            // ClassCastException here.
                            parseResponse((String) o);
                        }

                        public void parseResponse(String response) {
                            try {
                                JSONObject responseObject = new JSONObject(response);
                                // The response must contain a "data" object. getJSONObject throws a
                                // JSONException otherwise, which this catch handles.
                                responseObject.getJSONObject("data").optString("laid");
                                // getJSONObject on the line above has already confirmed that
                                // "data" exists, so these optJSONObject calls return it.
                                String bu = responseObject.optJSONObject("data").optString("bu");
                                responseObject.optJSONObject("data").optInt("irse");
                                int vl = responseObject.optJSONObject("data").optInt("vl");
                                int stu = responseObject.optJSONObject("data").optInt("stu");

                                // Worked cases: full 0 with vl 0 shows a toast. vl 0 with stu 3
                                // opens with the title "live has ended". stu 4 shows a toast.
                                // Everything else opens normally; for example, full 1, vl 1 and
                                // stu 1 lead to LiveActivity.
                                if (full == 0 && vl == 0) {
                                    ToastUtils.showToast("回放准备中，请稍后再试");
                                } else {
                                    if (vl == 0 && stu == 3) {
                                        openLiveDetail(context, lid, liveStatus, rtmp, val, bu, "直播已结束", full, responseObject);
                                    } else if (stu == 4) {
                                        ToastUtils.showToast("回放准备中，请稍后再试");
                                    } else {
                                        openLiveDetail(context, lid, liveStatus, rtmp, val, bu, null, full, responseObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void finish(List list) {

                        }
                    });
        }
    }

    /**
     * 打开详情页的跳转函数
     */
    public static void openLiveDetail(Context context, String lid, String type, String rtmp, String val, String bu,
                                      String tt, int full, JSONObject responseObject) {
        // Only full == 1 opens LiveActivity with fields copied from the response data. Any other
        // value opens the article page with the live status as its type, so status "1" opens it as
        // graphic. Statuses such as "4" get no action.
        if (full == 1) {
            Intent it = new Intent(context, LiveActivity.class);
            it.putExtra("id", lid);
            it.putExtra("vu", rtmp);
            it.putExtra("stat", responseObject.optJSONObject("data").optString("stat"));
            it.putExtra("usr", responseObject.optJSONObject("data").optString("usr"));
            it.putExtra("up", responseObject.optJSONObject("data").optString("up"));
            it.putExtra("vl", responseObject.optJSONObject("data").optString("vl"));
            it.putExtra("role", responseObject.optJSONObject("data").optString("role"));
            // The share fields are read with getString, so the first missing one throws a
            // JSONException. The extras already added stay, the rest are skipped, and the activity
            // still starts.
            try {
                it.putExtra("livesharetitle", responseObject.optJSONObject("data").optJSONObject("share").getString("tt"));
                it.putExtra("liveshareimageurl", responseObject.optJSONObject("data").optJSONObject("share").getString("iu"));
                it.putExtra("livesharecontent", responseObject.optJSONObject("data").optJSONObject("share").getString("des"));
                it.putExtra("liveshareurl", responseObject.optJSONObject("data").optJSONObject("share").getString("shu"));

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // NEW_TASK is always added here, even when context is an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } else {
            openArticleDetail(context, val, lid, type, "", bu, "", false, true);
        }
    }

    /**
     * 文章/图文跳转函数
     *
     * @param context
     * @param url             链接
     * @param articleId       文章ID&直播lives_id
     * @param type            文章直播
     * @param eventId         iid
     * @param playbackUrl     直播播放地址
     * @param detailTitle     自定义详情页title
     * @param showTitle       是否显示标题
     * @param showCommentBox  是否显示评论框
     */
    public static void openArticleDetail(Context context, String url, String articleId, String type, String eventId,
                                         String playbackUrl, String detailTitle, boolean showTitle, boolean showCommentBox) {
        // The page opens only when url, articleId and type are all non-blank, or when url is
        // non-blank and type is "url". Any other input returns silently without opening anything.
        if ((!CommonHelper.isBlank(url) && !CommonHelper.isBlank(articleId) && !CommonHelper.isBlank(type))
                || (!CommonHelper.isBlank(url) && "url".equals(type))) {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleLinkUrl", url);
            intent.putExtra("articleId", articleId);
            intent.putExtra("eventId", eventId);
            intent.putExtra("livePlaybackUrl", playbackUrl);
            intent.putExtra("articleIsShowTitle", showTitle);
            intent.putExtra("detailTitle", detailTitle);
            intent.putExtra("articleIsShowCommentBox", showCommentBox);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Type picks the action. "1" and "aty" go to graphic. "2" goes to video when a
            // playback URL exists or the title is hidden, and to graphic otherwise. "rk", "url"
            // and "trc" pass their type as articleType with no requestFlag. Other types start with
            // only the base extras and no action.
            if (TextUtils.equals(type, "1") || TextUtils.equals(type, "aty")) {
                intent.putExtra("requestFlag", "requestArticleGraphic");
                intent.putExtra("articleType", "1");
                intent.setAction("leShiTuWenAction");
            } else if (TextUtils.equals(type, "2")) {
                if (!CommonHelper.isBlank(playbackUrl) || !showTitle) {
                    intent.putExtra("requestFlag", "requestArticleVideo");
                    intent.putExtra("livePlaybackUrl", playbackUrl);
                    intent.putExtra("articleType", "2");
                    intent.setAction("qiNiuAction");
                } else {
                    intent.putExtra("requestFlag", "requestArticleGraphic");
                    intent.putExtra("articleType", "2");
                    intent.setAction("leShiTuWenAction");
                }
            } else if (TextUtils.equals(type, "rk")) {
                intent.setAction("leShiTuWenAction");
                intent.putExtra("articleType", type);
            } else if (TextUtils.equals(type, "url")) {
                intent.setAction("leShiTuWenAction");
                intent.putExtra("articleType", type);
            } else if (TextUtils.equals(type, "trc")) {
                intent.setAction("leShiTuWenAction");
                intent.putExtra("articleType", type);
            }
            context.startActivity(intent);
        }
    }
}
