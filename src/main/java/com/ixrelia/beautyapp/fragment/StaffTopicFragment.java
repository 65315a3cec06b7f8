/*
 * Shows the topics posted by one user, paged, in a recycler view fed by UserTopicListApi. A code
 * 11 EventBus payload stores the user id and starts loading. Code 123 empties both the cached page
 * and the adapter before reloading. Successful pages are appended through the base class. An error
 * with nothing loaded shows the status text and posts code 310. Unlike the article and live lists,
 * a first page posts no event.
 */
package com.ixrelia.beautyapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.StaffTopicAdapter;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.api.impl.UserTopicListApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StaffTopicFragment extends RecyclerViewFragment implements ResponseCallback {
    @Bind(R.id.tv_staff_topic_status) TextView tvStaffTopicStatus;
    private UserTopicListApi topicLoader;
    /**
     * Last page of topics received; code 123 clears it and onDestroy nulls it.
     */
    private List<TopicPlazaBean.ResponseListData.TopicBaseListData> topics;
    private UserSession userSession;
    /**
     * Sent with each request. It is filled from the same "otherUserId" key as otherUserId, so both
     * fields always hold the same value after a code 11 event.
     */
    private String targetUserId;
    private String otherUserId;

    private void showTopics(TopicPlazaBean bean) {
        topics = bean.getResponse().getTopic();
        appendDataLegacy((List) topics);
    }

    @Override
    public void onSuccess(Object object, String jsonTag) {
        if (TextUtils.equals("requestUserTopicList", jsonTag)) {
            showTopics((TopicPlazaBean) object);
        }
    }

    @Override
    public void onError2(Object object, String jsonTag) {
        if (TextUtils.equals("requestUserTopicList", jsonTag)) {
            // Only an empty state shows the status text; an error once topics are displayed just
            // finishes the refresh.
            if (topics == null || topics.size() <= 0) {
                try {
                    int loginUserId = UserSession.getInstance().getUserId();
                    tvStaffTopicStatus.setVisibility(View.VISIBLE);
                    int userId = Integer.parseInt(otherUserId);
                    // The self-specific message replaces the text only for the logged-in user
                    // viewing their own topics.
                    if (userId == loginUserId && userSession.isLogin()) {
                        tvStaffTopicStatus.setText(CommonHelper.getStringById(R.string.self_topic_null));
                    }
                    EventBus.getDefault().post(Payload.create(310, null));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every tag, including unrelated ones.
        finishRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_staff_topic;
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
        topicLoader = new UserTopicListApi();
        adapter = new StaffTopicAdapter(activity);
        userSession = UserSession.getInstance();
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_staff_topic);
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void bindListeners() {}

    @Override
    public void onDestroy() {
        topics = null;
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Payload payload) {
        // There is no try/catch here: a payload with null data for code 11 throws out of this
        // handler.
        switch (payload.getCode()) {
            case 11:
                targetUserId = payload.getData().getString("otherUserId", "0");
                otherUserId = payload.getData().getString("otherUserId", "0");
                onPullDownRefresh();
                break;
            case 123:
                // topics may still be null before the first success, hence the check. Clearing the
                // adapter and notifying it removes the visible rows before the reload appends
                // fresh ones.
                if (topics != null) {
                    topics.clear();
                }
                adapter.clear();
                adapter.notifyDataSetChanged();
                onPullDownRefresh();
                break;
        }
    }

    @Override
    protected void onFirstShow() {}

    @Override
    protected void onPullDownRefresh() {
        // Both refresh directions send the same request with targetUserId; the page comes from
        // pageNumber, which this fragment never resets.
        topicLoader.loadUserTopics(targetUserId, pageNumber, this);
    }

    @Override
    protected void onPullUpRefresh() {
        topicLoader.loadUserTopics(targetUserId, pageNumber, this);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }
}
