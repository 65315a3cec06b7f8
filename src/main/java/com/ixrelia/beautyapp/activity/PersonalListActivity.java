/*
 * Shows one of several lists for the logged-in user: collected articles, followed articles,
 * messages, notices or the user's own topics. The list is chosen by the int extra typeFlag, which
 * is kept in listType. initAdapter reads the type, userId and login flag. When the user is logged
 * in it calls requestList; otherwise it opens the login screen with a request code tied to the
 * type, and onActivityResult maps that code back to the type before loading. requestList asks
 * StateApi for the current pageIndex with this activity as callback. onSuccess and onError2 pick a
 * handler by tag string, cache the received page, set the BaseListData view type and append rows,
 * or show the empty state or a "data over" toast. Pull-to-refresh, paging and EventBus Payload
 * code 4 all reload through requestList.
 */
package com.ixrelia.beautyapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.PersonalListAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ArticleInformBean;
import com.ixrelia.beautyapp.bean.listmodule.AttentionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.CollectionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.MessageDataBean;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.StateApi;
import com.ixrelia.beautyapp.api.impl.UserListApiImpl;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 个人信息列表管理+话题广场
 */
public class PersonalListActivity extends RecyclerViewActivity implements ResponseCallback {

    @Bind(R.id.tv_title)
    TextView tvPersonalTitle;
    @Bind(R.id.tv_title_detail)
    TextView tvPersonalTitleDetail;

    @Bind(R.id.tv_personal_status)
    TextView tvPersonalStatus;//空数据提示语

    @Bind(R.id.tv_personal_over)
    TextView tvPersonalOver;
    @Bind(R.id.srl_personal_list)
    SwipeRefreshLayout srlPersonalListGroup;
    /**
     * Empty-state view for the topic list only. The other list types use tvPersonalStatus instead.
     */
    @Bind(R.id.ll_no_topic_show)
    LinearLayout llNoTopicShow;
    @Bind(R.id.ibn_publish_topic)
    ImageButton ibnPublishTopic;

    /**
     * Sends every list request. requestList creates it when it is still null, so a request made
     * before initAdapter still has a presenter.
     */
    private StateApi presenter;
    private boolean loggedIn;
    /**
     * Each of these five lists holds only the page most recently received for its type, because
     * the show methods replace it rather than add to it. onError2 uses whether it is non-empty to
     * tell "no more pages" apart from "nothing at all".
     */
    private List<CollectionDataBean.DataEntity.ArticlesEntity> collections;
    private List<AttentionDataBean.ResponseBaseListData.ArticlesBaseListData> attentionArticles;
    private List<ArticleInformBean.ResponseBaseListData.NoticeListBaseListData> noticeList;
    private List<MessageDataBean.ResponseBaseListData.MessageListBaseListData> messages;
    private List<TopicPlazaBean.ResponseListData.TopicBaseListData> topicList;

    /**
     * Chooses title, request, empty text and view type. The codes in use are 327681 collections,
     * 327682 followed articles, 327683 messages, 327685 notices and 327686 own topics. It is set
     * from typeFlag in initAdapter and can be reassigned in onActivityResult after login.
     */
    private int listType;
    /**
     * Read from preferences. It is sent with the message request and passed as a string to
     * CareUserListActivity.
     */
    private int userId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_list;
    }

    /**
     * Only 327681 yields true; every other value, including 0, yields false.
     */
    @Override
    protected boolean isGridLayout() {
        boolean register = false;

        switch (listType) {
            case 327681:
                register = true;
                break;
            case 327682:
                break;
            case 327683:
                break;
            case 327685:
                break;
            case 327686:
                break;
            default:
                break;
        }

        return register;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    /**
     * Together with isPullFromStartOnly returning false, the RefreshRecycleView only loads more
     * from its end. Refreshing from the top is handled by srlPersonalListGroup.
     */
    @Override
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        // The cast requires rrv_content_detail in activity_personal_list to be a
        // RefreshRecycleView, or it throws ClassCastException.
        return (RefreshRecycleView) findViewById(R.id.rrv_content_detail);
    }

    @Override
    protected void initAdapter() {
        // Starts the spinner before the login check, so it keeps spinning while the login screen
        // is open. Only onSuccess and onError2 stop it.
        startRefreshing(srlPersonalListGroup);

        listType = getIntent().getIntExtra("typeFlag", 0);
        presenter = new UserListApiImpl();
        userId = PreferenceUtils.getInt2("userId");
        loggedIn = PreferenceUtils.getBoolean2("isLogin");

        // Stored in the base-class field adapter. swipeCallback casts it back to
        // PersonalListAdapter.
        adapter = new PersonalListAdapter(this);
        // Paired with unregisterReceiver in onDestroy.
        registerTopicFinishReceiver();

        if (loggedIn) {
            tvPersonalStatus.setVisibility(View.INVISIBLE);
            requestList();
        } else {
            // Each type gets its own login request code: 327681→51, 327682→52, 327683→53,
            // 327685→55, 327686→57. An unknown type uses 0, which onActivityResult maps to no
            // type, so listType stays as it was.
            switch (listType) {
                case 327681:
                    openLoginForResult(51);
                    break;
                case 327682:
                    openLoginForResult(52);
                    break;
                case 327683:
                    openLoginForResult(53);
                    break;
                case 327685:
                    openLoginForResult(55);
                    break;
                case 327686:
                    openLoginForResult(57);
                    break;
                default:
                    openLoginForResult(0);
                    break;
            }
        }
    }

    @Override
    protected void loadInitialData() {

        // Only sets the spinner colours. The first request is already started in initAdapter.
        srlPersonalListGroup.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
                CommonHelper.getColorById(R.color.pink));
    }

    @Override
    protected void initAfterLayout() {

        // This text is shown only for 327682 (see setupExtraListeners). Tapping it opens the
        // followed-users list for userId.
        tvPersonalTitleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCareUserList();
            }
        });

        srlPersonalListGroup.setOnRefreshListener(refreshListener);

        // Swiping a row asks to delete it, which only my topics offer.
        if (listType == 327686) {
            new ItemTouchHelper(swipeCallback).attachToRecyclerView(refreshView.getRefreshableView());
        }

        // The publish button may be absent from the layout. When present, it opens the publish
        // screen for a result with request code 57, the same code that onActivityResult treats as
        // the topic list.
        if (ibnPublishTopic != null) {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.PUBLISH.toString()).
                    clickForResult(ibnPublishTopic, 57, this,
                            CommonHelper.getStringById(R.string.publish_topic_title), 64, 9, 500);
        }
    }

    @Override
    protected void setupExtraListeners() {

        // Each type sets its own title. Only 327682 also shows and fills the detail link.
        switch (listType) {
            case 327681:
                tvPersonalTitle.setText(CommonHelper.getStringById(R.string.personal_collect));
                break;
            case 327682:
                tvPersonalTitleDetail.setVisibility(View.VISIBLE);
                tvPersonalTitle.setText(CommonHelper.getStringById(R.string.personal_attention));
                tvPersonalTitleDetail.setText(CommonHelper.getStringById(R.string.personal_attention_list));
                break;
            case 327683:
                tvPersonalTitle.setText(CommonHelper.getStringById(R.string.personal_message));
                break;
            case 327685:
                tvPersonalTitle.setText(CommonHelper.getStringById(R.string.personal_inform));
                break;
            case 327686:
                tvPersonalTitle.setText(CommonHelper.getStringById(R.string.personal_topic));
                break;
            default:
                break;
        }

        // A logged-out user gets the empty text after login instead, from onActivityResult.
        if (loggedIn) {
            updateEmptyText();//更换空数据提示
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-read because the login screen may have changed the stored flag.
        loggedIn = PreferenceUtils.getBoolean2("isLogin");

        if (!loggedIn) {
            finish();
        }

        // On RESULT_OK the request code is mapped back to its list type, reversing the table in
        // initAdapter. For example, code 55 sets 327685, so requestList calls loadArticleNotices
        // and the empty text becomes the inform text.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 51:
                    listType = 327681;
                    break;
                case 52:
                    listType = 327682;
                    break;
                case 53:
                    listType = 327683;
                    break;
                case 55:
                    listType = 327685;
                    break;
                case 57:
                    listType = 327686;
            }
            requestList();
            updateEmptyText();
        } else {
            // A non-OK return on code 57, such as leaving the publish screen, reloads topics at
            // the current pageIndex without clearing the adapter.
            if (requestCode == 57) {
                presenter.loadUserTopics(pageIndex, this);
            }
        }

        // This class never starts request code 54. When it arrives, the list resets to page 1, the
        // spinner shows, and data reloads through loadFollowedArticles (the call used for list type
        // 327682). The empty hint switches to the attention text.
        if (54 == requestCode) {
            clearData();
            setPageIndex(1);

            if (presenter != null) {
                startRefreshing(srlPersonalListGroup);
                presenter.loadFollowedArticles(pageIndex, this);
            }
            if (tvPersonalStatus != null) {
                tvPersonalStatus.setText(CommonHelper.getStringById(R.string.personal_attention_empty));
            }
        }
    }

    /**
     * Both helpers are null-guarded. They serve every type except topics, which toggle
     * llNoTopicShow.
     */
    private void showEmptyStatus() {
        if (tvPersonalStatus != null) {
            tvPersonalStatus.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyStatus() {
        if (tvPersonalStatus != null) {
            tvPersonalStatus.setVisibility(View.GONE);
        }
    }

    private void openCareUserList() {
        Intent intent = new Intent(PersonalListActivity.this, CareUserListActivity.class);
        // Opens CareUserListActivity with its own typeFlag and with userId converted to a string
        // under otherUserId.
        intent.putExtra("typeFlag", 327687);
        intent.putExtra("otherUserId", String.valueOf(userId));
        startActivity(intent);
    }

    @OnClick(R.id.iv_go_back)
    public void finishCurrent() {
        finish();
    }

    /**
     * Resets to page 1 and requests again. This listener does not clear the adapter or the cached
     * lists itself.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            setPageIndex(1);
            requestList();
        }
    };

    /**
     * Code 4 clears the cached topics and the adapter rows, then requests again from page 1.
     */
    @Subscribe
    public void topicControlStatus(Payload payload) {

        // Any code other than 4 is ignored.
        switch (payload.getCode()) {
            case 4:
                if (topicList != null) {
                    topicList.clear();
                }
                // Notifies right after clearing, so the old rows disappear before the page-1 reply
                // arrives.
                adapter.clear();
                adapter.notifyDataSetChanged();
                setPageIndex(1);
                requestList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadFirstPage() {
        // Both paging hooks send whatever pageIndex currently holds. No page arithmetic happens in
        // this class.
        requestList();
    }

    @Override
    protected void loadNextPage() {
        requestList();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    /**
     * Each tag is tested on its own, and the bean is cast from object for that tag. A tag not
     * listed here only stops the spinner. Topic replies hide llNoTopicShow rather than
     * tvPersonalStatus.
     */
    @Override
    public void onSuccess(Object object, String tag) {

        if (TextUtils.equals("requestUserCollectList", tag)) {
            hideEmptyStatus();
            showCollections((CollectionDataBean) object);
        }

        if (TextUtils.equals("requestUserTopicList", tag)) {
            if (llNoTopicShow != null) {
                llNoTopicShow.setVisibility(View.GONE);
            }
            showTopics((TopicPlazaBean) object);
        }

        if (TextUtils.equals("requestUserAttentionList", tag)) {
            hideEmptyStatus();
            showAttentions((AttentionDataBean) object);
        }

        if (TextUtils.equals("requestArticleInformList", tag)) {
            hideEmptyStatus();
            showNotices((ArticleInformBean) object);
        }

        if (TextUtils.equals("requestMessageList", tag)) {
            hideEmptyStatus();
            showMessages((MessageDataBean) object);
        }
        stopRefreshing(srlPersonalListGroup);
    }

    /**
     * Decides per tag from the cached page. Suppose collections holds 10 rows from page 1 and page
     * 2 fails: a toast shows. If the first request fails, collections is null and tvPersonalStatus
     * becomes visible.
     */
    @Override
    public void onError2(Object object, String tag) {
        //error2需要判断数据是否为空以及提示数据加载完毕

        if (TextUtils.equals("requestUserCollectList", tag)) {
            if (collections != null && collections.size() > 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_data_over));
            } else {
                showEmptyStatus();
            }
        }

        if (TextUtils.equals("requestUserTopicList", tag)) {
            if (topicList != null && topicList.size() > 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_data_over));
            } else if (llNoTopicShow != null) {
                llNoTopicShow.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.equals("requestUserAttentionList", tag)) {
            if (attentionArticles != null && attentionArticles.size() > 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_data_over));
            } else {
                showEmptyStatus();
            }
        }

        if (TextUtils.equals("requestArticleInformList", tag)) {
            if (noticeList != null && noticeList.size() > 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_data_over));
            } else {
                showEmptyStatus();
            }
        }

        if (TextUtils.equals("requestMessageList", tag)) {
            if (messages != null && messages.size() > 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_data_over));
            } else {
                showEmptyStatus();
            }
        }
        stopRefreshing(srlPersonalListGroup);
        // Only this error path calls finishRefresh; onSuccess only stops the swipe spinner.
        finishRefresh();
    }

    /**
     * Each show method replaces its cached page, passes its list-type number to the static
     * BaseListData.setViewType and then appends. Because the view type is static, it reflects the
     * last response handled.
     */
    private void showCollections(CollectionDataBean bean) {
        collections = bean.getData().getCollection();
        BaseListData.setViewType(327681);

        appendData((List) collections);
    }

    private void showTopics(TopicPlazaBean bean) {
        topicList = bean.getResponse().getTopic();
        BaseListData.setViewType(327686);

        appendData((List) topicList);
    }

    private void showAttentions(AttentionDataBean bean) {
        attentionArticles = bean.get_Response().getArticles();
        BaseListData.setViewType(327682);

        appendData((List) attentionArticles);
    }

    private void showNotices(ArticleInformBean bean) {
        noticeList = bean.get_Response().getNoticeList();
        BaseListData.setViewType(327685);

        appendData((List) noticeList);
    }

    private void showMessages(MessageDataBean bean) {

        messages = bean.get_Response().getMessageList();
        BaseListData.setViewType(327683);

        appendData((List) messages);
    }

    /**
     * Uses startActivityForResult so the request code tells onActivityResult which list to open
     * after login.
     */
    private void openLoginForResult(int requestCode) {
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Dispatches on listType, always with this as callback. The reply's tag then selects the
     * handler in onSuccess or onError2. Messages are requested 10 per page together with userId,
     * and an unknown type sends no request.
     */
    private void requestList() {
        if (presenter == null) {
            presenter = new UserListApiImpl();
        }

        switch (listType) {
            case 327681:
                presenter.loadCollectedArticles(pageIndex, this);
                break;
            case 327682:
                presenter.loadFollowedArticles(pageIndex, this);
                break;
            case 327683:
                presenter.loadMessageList(userId, pageIndex, 10, this);
                break;
            case 327685:
                presenter.loadArticleNotices(pageIndex, this);
                break;
            case 327686:
                presenter.loadUserTopics(pageIndex, this);
                break;
            default:
                break;
        }
    }

    //根据列表类型设置空数据提示
    private void updateEmptyText() {
        // 327686 has no case because topics show llNoTopicShow, not tvPersonalStatus.
        if (tvPersonalStatus != null) {
            switch (listType) {
                case 327681:
                    tvPersonalStatus.setText(CommonHelper.getStringById(R.string.personal_collect_empty));
                    break;
                case 327682:
                    tvPersonalStatus.setText(CommonHelper.getStringById(R.string.personal_attention_empty));
                    break;
                case 327683:
                    tvPersonalStatus.setText(CommonHelper.getStringById(R.string.personal_message_empty));
                    break;
                case 327685:
                    tvPersonalStatus.setText(CommonHelper.getStringById(R.string.personal_inform_empty));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts only on action refreshPersonalList whose publishTopicFinish extra equals
     * "publishTopicFinish". It only makes llNoTopicShow visible and starts no reload.
     */
    private BroadcastReceiver topicFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String finish = intent.getStringExtra("publishTopicFinish");

            if ("refreshPersonalList".equals(action)) {
                if ("publishTopicFinish".equals(finish)) {
                    if (llNoTopicShow != null) {
                        llNoTopicShow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    private void registerTopicFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshPersonalList");
        registerReceiver(topicFinishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the registered receiver does not outlive the
        // activity.
        unregisterReceiver(topicFinishReceiver);
        super.onDestroy();
    }

    private ItemTouchHelper.Callback swipeCallback = new ItemTouchHelper.Callback() {

        //设置处理的方向
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Left or right swipes reach onSwiped. The drag flags, with onMove returning true,
            // allow a row to be dragged in any direction.
            int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(dragFlag, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        //设置是否开启侧滑功能
        @Override
        public boolean isItemViewSwipeEnabled() {
            return super.isItemViewSwipeEnabled();
        }

        //设置是否开启拖拽长按拖拽功能
        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            // The row is not removed in this callback. Its adapter position is handed to the
            // adapter's delete-topic dialog.
            int position = viewHolder.getAdapterPosition();

            ((PersonalListAdapter) adapter).showDeleteTopicDialog(position);
        }
    };

}
