/*
 * Builds the topic plaza: an announcement header above a hot-topic block followed by newest
 * topics, all in one adapter. A refresh sets page 1 and requests the hot topics and the
 * announcement together. Hot topics, whether they succeed or fail, then trigger the newest-topics
 * request, so the two blocks arrive in that order. Refreshes can come from the swipe layout, a
 * "refreshTopicPlaza" broadcast, or EventBus codes 4 and 8. The scrollAfterPublish and
 * isEventTopic flags carry a post-publish scroll or an auto-open of the newest topic into
 * showTopics.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.handmark.pulltorefresh.library.easyrecyclerview.widget.EasyRecyclerView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.NoticeDetailActivity;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.adapter.TopicPlazaAdapter;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.api.impl.TopicListApi;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.MarqueeTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TopicPlazaFragment extends RecyclerViewFragment implements ResponseCallback {
    @Bind(R.id.srl_topic_plaza) SwipeRefreshLayout srlTopicPlaza;
    @Bind(R.id.fab_topic_plaza) FloatingActionButton fabTopicPlaza;
    /**
     * Header views are found in initHeader rather than bound, because they live in the inflated
     * header, not the fragment layout.
     */
    MarqueeTextView announcementView;
    ImageButton noticeDetailButton;
    RelativeLayout noticeLayout;

    private TopicListApi loader;
    /**
     * A manual swipe clears both publish-related flags, so a plain refresh neither scrolls nor
     * opens a topic.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            scrollAfterPublish = false;
            isEventTopic = false;
            onPullDownRefresh();
        }
    };

    private String noticeTitle;
    private String noticeLinkUrl;
    /**
     * Set when hot topics fail on page 1, so the newest page 1 knows it must clear the adapter
     * itself.
     */
    private boolean hotTopicEmpty = false;
    /**
     * Index where the newest block starts: the size of the hot page 1. For example, 5 hot topics
     * give scrollPosition 5.
     */
    private int scrollPosition = 0;
    private boolean scrollAfterPublish = false;
    private boolean isEventTopic = false;

    private void openNoticeDetail() {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("noticeLinkUrl", noticeLinkUrl);
        startActivity(intent);
    }

    private void openLogin() {
        PageJumper.startActivity(activity, UserLoginActivity.class);
    }

    private void initHeader(View headerView) {
        noticeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_topic_notice);
        announcementView = (MarqueeTextView) headerView.findViewById(R.id.mtv_announcement);
        noticeDetailButton = (ImageButton) headerView.findViewById(R.id.ibn_topic_announcement_detail);
        // The header is added to the adapter, which initPresenter must already have created.
        adapter.addHeader(headerView);
    }

    private void showTopics(TopicPlazaBean baseBean, boolean isNewest) {
        List<TopicPlazaBean.ResponseListData.TopicBaseListData> topics = baseBean.getResponse().getTopic();
        if (isNewest) {
            if (pageNumber == 1) {
                // When hot topics succeeded, the adapter was already cleared and refilled with
                // them, so clearing here would drop them. When they failed, the old rows are still
                // there and must go.
                if (hotTopicEmpty) {
                    adapter.clear();
                }
                // Only the first item of a first page is tagged with a type value, marking the
                // start of its block. This and the hot branch both call get(0), which needs a
                // non-empty list.
                topics.get(0).setType(270338);
            }

            if (isEventTopic) {
                // After an event-topic publish, the first newest topic is opened directly in the
                // topic detail page.
                ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString()).noClickEnter(activity, topics.get(0).getId(), topics.get(0).getVal(), isEventTopic);
            }
        } else {
            if (pageNumber == 1) {
                topics.get(0).setType(270337);
                // Hot page 1 replaces everything in the adapter and records its length as the
                // scroll target.
                scrollPosition = topics.size();
                adapter.clear();
            }
        }

        if (scrollAfterPublish) {
            EasyRecyclerView easyRecyclerView = recyclerView.getRefreshableView();
            // The scroll happens before addAll. With 5 hot topics it jumps to position 5 while the
            // newest block is still being appended.
            easyRecyclerView.scrollToPosition(scrollPosition);
        }

        adapter.addAll(topics);
    }

    private void showAnnouncement(String announcementBean) {
        try {
            JSONObject jsonObject = new JSONObject(announcementBean);
            // A missing "_Response" object makes the optString calls fail; the catch then hides
            // the notice layout.
            JSONObject jsonObject1 = jsonObject.optJSONObject("_Response");

            noticeTitle = jsonObject1.optString("tt");
            String description = jsonObject1.optString("des");
            noticeLinkUrl = jsonObject1.optString("val");
            // A blank description falls back to the notice_no_title string, so the marquee is
            // never left empty.
            if (!CommonHelper.isBlank(description)) {
                announcementView.setText(description);
            } else {
                announcementView.setText(CommonHelper.getStringById(R.string.notice_no_title));
            }
        } catch (Exception e) {
            if (noticeLayout != null) {
                noticeLayout.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }
    
    private void onNetworkChanged(boolean isConnected) {
        if (isConnected) {
            // Only a change to connected reloads; a disconnect payload does nothing.
            isEventTopic = false;
            startRefreshing(srlTopicPlaza);
            onPullDownRefresh();
        }
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshTopicPlaza");
        // Paired with unregisterReceiver in onDestroy; initPresenter registers once per fragment
        // instance.
        activity.registerReceiver(refreshReceiver, filter);
    }

    private void openPublishTopic() {
        // Publishing needs the "isLogin" preference; otherwise the login screen opens. The extras
        // pass publish type 64, a 9-picture limit and a 500-character limit.
        if (PreferenceUtils.getBoolean2("isLogin")) {
            Intent intent = new Intent(activity, PublishCommentActivity.class);
            intent.putExtra("commentTitle", CommonHelper.getStringById(R.string.publish_topic_title));
            intent.putExtra("publishType", 64);
            intent.putExtra("commentPictureMaximum", 9);
            intent.putExtra("commentContentMaximum", 500);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String action2 = intent.getStringExtra("publishTopicFinish");
            boolean eventTopic = intent.getBooleanExtra("isEventTopic", false);
            if ("refreshTopicPlaza".equals(action)) {
                // The flags are cleared before startRefreshing and set from the broadcast
                // afterwards, so only this refresh carries them. scrollAfterPublish is true only
                // when the "publishTopicFinish" extra equals that same string.
                scrollAfterPublish = false;
                isEventTopic = false;
                startRefreshing(srlTopicPlaza);
                isEventTopic = eventTopic;
                scrollAfterPublish = "publishTopicFinish".equals(action2);
                onPullDownRefresh();
            }
        }
    };

    @Override
    public void onSuccess(Object object, String tag) {
        if (TextUtils.equals("requestAnnouncement", tag)) {
            // The notice layout is shown before parsing; showAnnouncement hides it again if the
            // JSON is unusable.
            noticeLayout.setVisibility(View.VISIBLE);
            showAnnouncement((String) object);
        }
        // A hot-topic success chains into loadNewestTopics with the current page. The newest list
        // therefore always follows the hot block.
        if (TextUtils.equals("requestHotTopicData", tag)) {
            hotTopicEmpty = false;
            TopicPlazaBean baseList = (TopicPlazaBean) object;
            showTopics(baseList, false);
            loader.loadNewestTopics(pageNumber, this);
        }
        if (TextUtils.equals("requestNewestTopicData", tag)) {
            TopicPlazaBean baseList = (TopicPlazaBean) object;
            showTopics(baseList, true);
        }
        // Runs after any tag, so whichever response arrives first stops the swipe indicator.
        finishRefresh();
        stopRefreshing(srlTopicPlaza);
    }

    @Override
    public void onError2(Object object, String tag) {
        if (TextUtils.equals("requestAnnouncement", tag)) {
            noticeLayout.setVisibility(View.GONE);
        }
        if (TextUtils.equals("requestHotTopicData", tag)) {
            // Only a page 1 failure marks the hot block empty. The newest request still follows,
            // so the list fills even without hot topics.
            if (pageNumber == 1) {
                hotTopicEmpty = true;
            }
            loader.loadNewestTopics(pageNumber, this);
        }
        finishRefresh();
        stopRefreshing(srlTopicPlaza);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_topic_plaza;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean isPullDownEnabled() {
        return false;
    }

    @Override
    protected void loadOnCreate() {}

    @Override
    protected void initPresenter() {
        // The spinner starts before the first load. The receiver is registered here, and loading
        // begins immediately instead of in loadOnCreate.
        startRefreshing(srlTopicPlaza);
        loader = new TopicListApi();
        adapter = new TopicPlazaAdapter(activity);
        registerRefreshReceiver();
        onPullDownRefresh();
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_topic_plaza);
    }

    @Override
    protected void initViews2() {
        // Needs adapter from initPresenter. bindListeners also relies on the notice views found
        // here, so initHeader has to run before it.
        View headerView = CommonHelper.inflateView(activity, R.layout.view_announcement);
        initHeader(headerView);
        srlTopicPlaza.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super matches the registration in initPresenter; skipping it would
        // leave the receiver attached to the activity.
        activity.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Payload payload) {
        switch (payload.getCode()) {
            // Code 4 refreshes with isEventTopic cleared; scrollAfterPublish keeps its last value.
            case 4:
                isEventTopic = false;
                onPullDownRefresh();
                break;
            case 8:
                boolean isConnected = payload.getData().getBoolean("isConnect");
                onNetworkChanged(isConnected);
                break;
        }
    }

    @Override
    protected void bindListeners() {
        srlTopicPlaza.setOnRefreshListener(refreshListener);
        fabTopicPlaza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublishTopic();
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoticeDetail();
            }
        });
        noticeDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoticeDetail();
            }
        });
    }

    @Override
    protected void onFirstShow() {}

    @Override
    protected void onPullDownRefresh() {
        // Resetting to page 1 makes showTopics take its clearing and type-tagging branches. The
        // newest request is not sent here but chained from the hot-topic callback.
        setPageNumber(1);
        loader.loadHotTopics(this);
        loader.loadAnnouncement(this);
    }

    @Override
    protected void onPullUpRefresh() {
        // Pull-up loads only the next newest page, with both publish flags cleared, so appending
        // never scrolls or opens a topic.
        scrollAfterPublish = false;
        isEventTopic = false;
        loader.loadNewestTopics(pageNumber, this);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        // Returns false even though pull-up is enabled; onPullUpRefresh drives the newest pages
        // itself through pageNumber.
        return false;
    }
}
