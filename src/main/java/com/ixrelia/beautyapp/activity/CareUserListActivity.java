/*
 * Shows a paged list of either the users someone follows or their fans, chosen by the typeFlag
 * extra. initAdapter reads the extras and triggers refreshListener, which resets the page to 1 and
 * calls loadFirstPage. Both loadFirstPage and loadNextPage go through requestList, which picks the
 * follow or fan request from typeFlag. Responses reach onSuccess or onError2 by tag: a success
 * appends the page, and an error either ends paging or shows an empty-state message. Both
 * callbacks then stop the refresh indicators.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.CareUserListAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.CareUserListBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.RankingApi;
import com.ixrelia.beautyapp.api.impl.CareListApiImpl;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.List;

public class CareUserListActivity extends RecyclerViewActivity implements ResponseCallback {
    @Bind(R.id.tv_title)
    TextView tvCareUserTitle;
    @Bind(R.id.srl_care_user_list)
    SwipeRefreshLayout srlCareUserList;
    @Bind(R.id.tv_care_user_status)
    TextView tvCareUserStatus;

    private RankingApi careUserModel;

    /**
     * Compared against 327687 and 327688 in requestList and setupExtraListeners; the default 0
     * from a missing extra matches neither, so no request is sent and no title is set.
     */
    private int typeFlag;
    private String staffId;
    private String otherUserId;

    /**
     * Each holds only the list from the most recent successful response of its type, not every row
     * appended so far.
     */
    private List<CareUserListBean.ResponseData.FollowersData> followersList;
    private List<CareUserListBean.ResponseData.FansData> fansList;

    /**
     * Serves both the user's pull gesture and the single direct call from initAdapter that makes
     * the first load.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            setPageIndex(1);
            loadFirstPage();
        }
    };

    private void showAttentionList(CareUserListBean attentionListData) {
        followersList = attentionListData.getResponse().getFollowers();

        // The static view type is set to the same value as typeFlag before the rows are appended;
        // the raw List cast lets the typed followers list pass to appendDataLegacy.
        BaseListData.setViewType(327687);
        appendDataLegacy((List) followersList);
    }

    private void showStatusText(String text) {
        // Skips the update when the bound field has been cleared.
        if (tvCareUserStatus != null) {
            tvCareUserStatus.setVisibility(View.VISIBLE);
            tvCareUserStatus.setText(text);
        }
    }


    private void showFansList(CareUserListBean fansListData) {
        fansList = fansListData.getResponse().getFans();

        BaseListData.setViewType(327688);
        appendDataLegacy((List) fansList);
    }

    // typeFlag 327687 lists the followed users, 327688 the fans
    private void requestList() {
        // careUserModel is already set in initAdapter; this creates one only if that has not
        // happened.
        if (careUserModel == null) {
            careUserModel = new CareListApiImpl();
        }

        switch (typeFlag) {
            case 327687:
                careUserModel.loadFollowList(pageIndex, staffId, otherUserId, this);
                break;
            case 327688:
                careUserModel.loadFanList(pageIndex, staffId, otherUserId, this);
                break;
        }
    }

    private void onAllLoaded() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_care_user_list;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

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
        return (RefreshRecycleView) findViewById(R.id.rrv_care_user_detail);
    }

    @Override
    protected void initAdapter() {
        // The refresh indicator is shown before the first request, and onSuccess or onError2 stops
        // it.
        startRefreshing(srlCareUserList);
        Intent intent = getIntent();
        careUserModel = new CareListApiImpl();
        adapter = new CareUserListAdapter(this);

        typeFlag = intent.getIntExtra("typeFlag", 0);
        staffId = intent.getStringExtra("StaffId");
        otherUserId = intent.getStringExtra("otherUserId");
        // Loads the first page directly.
        refreshListener.onRefresh();
    }

    @Override
    protected void loadInitialData() {
        srlCareUserList.setColorSchemeColors(
                CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));

    }

    @Override
    protected void initAfterLayout() {
        srlCareUserList.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void setupExtraListeners() {
        switch (typeFlag) {
            case 327687:
                tvCareUserTitle.setText(CommonHelper.getStringById(R.string.personal_attention_list));
                break;
            case 327688:
                tvCareUserTitle.setText(CommonHelper.getStringById(R.string.personal_fans_list));
                break;
        }
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void loadFirstPage() {
        requestList();
    }

    @Override
    protected void loadNextPage() {
        requestList();
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @OnClick(R.id.iv_go_back)
    public void finishCurrent() {
        finish();
    }

    @Override
    public void onSuccess(Object data, String tag) {
        // The tag, not typeFlag, picks the branch, and the data is cast to CareUserListBean for
        // either list type.
        if (TextUtils.equals("requestAttentionListData", tag)) {
            CareUserListBean attentionListData = (CareUserListBean) data;
            showAttentionList(attentionListData);
        }

        if (TextUtils.equals("requestFansListData", tag)) {
            CareUserListBean fansListData = (CareUserListBean) data;
            showFansList(fansListData);
        }

        finishRefresh();
        stopRefreshing(srlCareUserList);
    }

    @Override
    public void onError2(Object data, String tag) {
        // The viewer's id is turned into a string so it can be compared with the otherUserId extra
        // to choose the own-profile or other-user message.
        String userId = String.valueOf(UserSession.getInstance().getUserId());
        if (TextUtils.equals("requestAttentionListData", tag)) {
            // An error after a page with rows counts as the end of the list and only shows a done
            // toast; with no rows, the empty-state text is shown instead. For example, if the
            // latest successful page held 20 followers, the next error just toasts.
            if (followersList != null && followersList.size() > 0) {
                onAllLoaded();
                ToastUtils.showToast("全部加载完毕");
            } else {
                if (userId.equals(otherUserId)){//自己看自己
                    showStatusText("您还没有关注的人，快快去关注！");
                }else {
                    showStatusText("ta暂时还没有关注的人");
                }
            }
        }

        if (TextUtils.equals("requestFansListData", tag)) {
            if (fansList != null && fansList.size() > 0) {
                ToastUtils.showToast("全部加载完毕");
                onAllLoaded();
            } else {
                if (userId.equals(otherUserId)) {//自己看自己
                    showStatusText("您还没有粉丝哦！");
                }else {
                    showStatusText("ta还没有粉丝哦！");
                }
            }
        }

        finishRefresh();
        stopRefreshing(srlCareUserList);
    }
}
