/*
 * Shows the posts gathered under one label as a refreshable list headed by a topic panel, with a
 * share button and an entry for publishing under that topic. initAdapter reads labelId from the
 * intent, requests share data into dataListener, requests the first page through LabelGatherApi
 * and registers a broadcast receiver. Page results go to appendDataLegacy, while the topic panel
 * is filled from the JSON body that the page request hands to onError. A swipe refresh or a
 * refreshTopicPlaza broadcast restarts at page 1, and loadNextPage continues with the current
 * pageIndex.
 */
package com.ixrelia.beautyapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.TopicPlazaAdapter2;
import com.ixrelia.beautyapp.bean.message.ShareBean;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.LabelGroupApi;
import com.ixrelia.beautyapp.api.impl.LabelGatherApi;
import com.ixrelia.beautyapp.api.impl.ShareApi;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.LabelGatherComPact;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelGatherActivity extends RecyclerViewActivity {

    @Bind(R.id.rl_label_gather_group)
    RelativeLayout rlLabelGatherGroup;
    @Bind(R.id.tv_share_title)
    TextView tvTitle;
    @Bind(R.id.srl_label_gather)
    SwipeRefreshLayout srlLabelGather;
    @Bind(R.id.ibn_share)
    ImageButton ibnShare;
    @Bind(R.id.iv_topic_plaza)
    ImageView ivTopicPlaza;

    /**
     * Created in initAdapter and shared by the first-page, next-page and refresh paths, all of
     * which go through loadLabelPage.
     */
    private LabelGroupApi presenter;
    /**
     * Label id from the intent extra labelId. It keys both the share request and every page
     * request, and is null when the extra is absent.
     */
    private String labelId;
    private String labelTitle;
    /**
     * Inflated in loadInitialData. showTopicInfo looks up the panel views inside it, so it must
     * exist before a topic response arrives.
     */
    private View headView;
    /**
     * These row fields are overwritten on every pass of the loop in showTopicInfo, so afterwards
     * they hold the values of the last activity row only.
     */
    private String topicId;
    private String activityTitle;
    private String activityValue;
    private String activityId;
    private String imageUrl;
    private String shareUrl;

    @OnClick(R.id.ibn_share_go_back)
    public void currentFinish() {
        finish();
    }

    /**
     * Swipe-down goes through loadFirstPage, so a refresh always restarts from page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_label_gather;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.rrv_label_gather);
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected void initAdapter() {
        // The spinner starts before any request; the page callbacks onSuccess and onFailure stop
        // it.
        startRefreshing(srlLabelGather);
        Intent intent = getIntent();
        labelId = intent.getStringExtra("labelId");
        labelTitle = intent.getStringExtra("labelTitle");
        presenter = new LabelGatherApi();
        ShareApi shareApi = new ShareApi();
        // The share request runs alongside the page request; its result reaches dataListener under
        // cacheKey shareData.
        shareApi.share(labelId, "tcl", dataListener);
        // The adapter must exist here because loadInitialData adds the header to it and
        // loadLabelPage appends its results to it.
        adapter = new TopicPlazaAdapter2(this);
        loadLabelPage();
        registerRefreshReceiver();
    }

    @Override
    protected void loadInitialData() {
        tvTitle.setTextColor(CommonHelper.getColorById(R.color.red_theme));
        srlLabelGather.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
                CommonHelper.getColorById(R.color.pink));
        headView = CommonHelper.inflateView(this, R.layout.head_topic_event);
        // The header goes into the adapter as a list header, and showTopicInfo fills it in later.
        adapter.addHeader(headView);
    }

    @Override
    protected void initAfterLayout() {
        srlLabelGather.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in registerRefreshReceiver.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the refreshTopicPlaza action, the one registered in registerRefreshReceiver,
            // reloads. The spinner is started first so the reload is visible.
            if ("refreshTopicPlaza".equals(action)) {
                startRefreshing(srlLabelGather);
                loadFirstPage();
            }
        }
    };

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Pull gestures on the refresh view are limited to the list end by these flags; the
     * top-of-list refresh comes from srlLabelGather's listener instead.
     */
    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    protected void setupExtraListeners() {
        rlLabelGatherGroup.setBackgroundColor(CommonHelper.getColorById(R.color.white));
        tvTitle.setText(CommonHelper.getStringById(R.string.topic_title));
    }

    @Override
    protected void loadFirstPage() {
        // The index is reset before the request, because loadLabelPage sends pageIndex as it
        // stands.
        setPageIndex(1);
        loadLabelPage();
    }

    /**
     * Leaves pageIndex as it is and sends it through loadLabelPage.
     */
    @Override
    protected void loadNextPage() {
        loadLabelPage();
    }

    private void loadLabelPage() {
        // There are three outcomes: onSuccess appends the page, onError reads the topic panel from
        // the raw body, and onFailure only stops the spinner.
        presenter.loadLabelGroup(labelId, pageIndex, new RequestUtils.ResultListener<LabelGatherComPact>() {
            @Override
            public void onSuccess(EntityHolder<LabelGatherComPact> value) {
                try {
                    //添加数据到适配器
                    List baseComPactList = value.data.labelGatherList;
                    appendDataLegacy(baseComPactList);
                    stopRefreshing(srlLabelGather);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    stopRefreshing(srlLabelGather);
                }
            }

            @Override
            public void onError(String rawBackData) {
                try {
                    // The topic panel comes from this body: _Response.tagInfo is passed to
                    // showTopicInfo. A body that is not JSON or lacks _Response ends in the catch
                    // below with the panel unchanged.
                    JSONObject obj = new JSONObject(rawBackData);
                    JSONObject jsonObject = obj.optJSONObject("_Response");
                    JSONObject jsonObject1 = jsonObject.optJSONObject("tagInfo");
                    showTopicInfo(jsonObject1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // Only the spinner is reset; the list keeps the rows it already shows.
                stopRefreshing(srlLabelGather);
            }
        });
    }

    private ResponseCallback dataListener = new ResponseCallback() {
        @Override
        public void onSuccess(Object result, String cacheKey) {
            // Only the share result is handled; other keys are ignored.
            if (TextUtils.equals("shareData", cacheKey)) {
                ShareBean shareBean = (ShareBean) result;
                bindShare(shareBean);
            }
        }

        @Override
        public void onError2(Object reason, String cacheKey) {
            // A failed share request leaves ibnShare without a click listener, since bindShare
            // never runs.
            finishRefresh();
        }
    };

    /**
     * Each click checks the isLogin preference. A logged-in user gets the topic name added to the
     * global selected-label data and the publish screen opened, with limits of 9 pictures and 500
     * characters. Anyone else is sent to login.
     */
    private void bindTopicClick(ImageView imageView, final String topicName) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceUtils.getBoolean2("isLogin")) {
                    final String subjectTitle = topicName;
                    ForeverGlobalVariable.getInstance().selectedLabelData.add(subjectTitle);
                    Intent intent = new Intent(LabelGatherActivity.this, PublishCommentActivity.class);
                    intent.putExtra("commentTitle", CommonHelper.getStringById(R.string.publish_topic_title));
                    intent.putExtra("publishType", 64);
                    intent.putExtra("commentPictureMaximum", 9);
                    intent.putExtra("commentContentMaximum", 500);
                    startActivity(intent);
                } else {
                    goToLogin();
                }
            }
        });
    }

    private void bindShare(ShareBean shareBean) {
        // The share fields are read once here and captured by the listener. These locals shadow
        // the imageUrl and shareUrl fields, which stay untouched.
        final ShareBean.ResponseBean response = shareBean.get_Response();
        final String title = response.getTt();
        final String imageUrl = response.getIu();
        final String shareUrl = response.getShu();
        final String description = response.getDes();
        ibnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance().showSharePopup(LabelGatherActivity.this, ibnShare, title,
                        description, shareUrl, imageUrl, "", false);
            }
        });
    }

    /**
     * A null tagInfo leaves the panel and ivTopicPlaza as they are. For tag X and postnum 12 the
     * panel shows #X and 12 followed by the posts suffix; optInt gives 0 when postnum is missing.
     */
    private void showTopicInfo(JSONObject jsonObject1) throws JSONException {
        if (jsonObject1 != null) {
            JSONArray act = jsonObject1.optJSONArray("act");
            final String id = jsonObject1.optString("id");
            String img = jsonObject1.optString("img");
            final String status = jsonObject1.optString("status");
            final int postnum = jsonObject1.optInt("postnum");
            final String tag = jsonObject1.optString("tag");
            final String zhuyin = jsonObject1.optString("zhuyin");
            // The plaza image only becomes visible and clickable once topic info has arrived, and
            // it publishes under this tag.
            ivTopicPlaza.setVisibility(View.VISIBLE);
            final RelativeLayout rlHeadTopic = (RelativeLayout) headView.findViewById(R.id.rl_head_topic);
            final ImageView ivHeadTopicPreview = (ImageView) headView.findViewById(R.id.iv_head_topic_preview);
            final TextView tvHeadTopicType = (TextView) headView.findViewById(R.id.tv_head_topic_type);
            final TextView tvHeadTopicAmount = (TextView) headView.findViewById(R.id.tv_head_topic_amount);
            final LinearLayout llHeadTopicEvent = (LinearLayout) headView.findViewById(R.id.ll_head_event);
            ImageLoader.getInstance().displayImage(this, img, ivHeadTopicPreview, false);
            tvHeadTopicType.setText("#" + tag);
            tvHeadTopicAmount.setText(postnum + "条帖子");
            bindTopicClick(ivTopicPlaza, tag);
            if (act != null) {
                // Rows are cleared first so that a second response, such as after a refresh, does
                // not duplicate them.
                llHeadTopicEvent.removeAllViews();
                for (int j = 0; j < act.length(); j++) {
                    View item = CommonHelper.inflateView(this, R.layout.item_topic_event);
                    final RelativeLayout rlTopicEventItem = (RelativeLayout) item.findViewById(R.id.rl_topic_event);
                    final TextView tvTopicEventItemContent1 = (TextView) item.findViewById(R.id.tv_topic_event);
                    // getJSONObject throws JSONException for an entry that is not an object. That
                    // stops the loop, keeps the rows already added and ends in onError's catch.
                    JSONObject jsonObject2 = act.getJSONObject(j);
                    activityId = jsonObject2.optString("aid");
                    topicId = jsonObject2.optString("id");
                    imageUrl = jsonObject2.optString("iu");
                    shareUrl = jsonObject2.optString("shu");
                    activityTitle = jsonObject2.optString("tt");
                    activityValue = jsonObject2.optString("val");
                    tvTopicEventItemContent1.setText("活动：" + activityTitle);
                    llHeadTopicEvent.addView(item);
                    // Each row's click uses the activity values of its own row.
                    final String rowValue = activityValue;
                    final String rowActivityId = activityId;
                    final String rowTopicId = topicId;
                    rlTopicEventItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumper.openArticleDetail(LabelGatherActivity.this, rowValue,
                                    rowActivityId, "1", rowTopicId, "", "", false, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Listens only for refreshTopicPlaza, and the receiver is registered on this activity's
     * context.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshTopicPlaza");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Used when a publish tap comes from a user who is not logged in.
     */
    private void goToLogin() {
        PageJumper.startActivity(this, UserLoginActivity.class);
    }
}
