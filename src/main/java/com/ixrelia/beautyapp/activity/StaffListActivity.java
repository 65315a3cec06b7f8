/*
 * Shows a paged pull-to-refresh grid of staff in one of two modes chosen by the intent action:
 * experts, requested as list type 1, or fashion, requested as type 2. initViews creates the
 * request object and reads the action, and initData needs both, so it must run after initViews;
 * initData then sets the title, asks for page 1 and registers that mode's refresh listener.
 * Results come back through onSuccess by tag and are appended to one shared list shown by one
 * adapter. Pull-down resets the shared page counter to 1, pull-up advances it, and onError2 steps
 * it back.
 */
package com.ixrelia.beautyapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.StaffAdapter;
import com.ixrelia.beautyapp.api.impl.StaffListApi;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.StaffListBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.StatusUpdateApi;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家与时尚列表
 */
public class StaffListActivity extends BaseActivity implements ResponseCallback {
    /**
     * expertRequest serves both modes; the second argument of loadStaffList picks the list.
     */
    private StatusUpdateApi expertRequest;
    @Bind(R.id.ib_expert_list_back)
    ImageButton ibExpertListBack;
    @Bind(R.id.tv_expert_title)
    TextView tvExpertTitle;
    @Bind(R.id.prgv_expert_list)
    PullToRefreshGridView rgvExpertList;
    @Bind(R.id.ll_expert_over)
    LinearLayout llExpertOver;
    private StaffAdapter adapter;
    /**
     * Page last requested. It starts at 1, is reset to 1 by pull-down and raised by one on
     * pull-up, and onError2 lowers it by one only while it is above 1.
     */
    private int page = 1;   //请求页数
    /**
     * Both modes share this list. Every response is appended here, and the adapter made with the
     * first page shows the whole list.
     */
    private List<StaffListBean.DataBean.ExpertBean> experts = new ArrayList<>();
    /**
     * When the action is neither "expertActivity" nor "fashionActivity", initData sends no request
     * and registers no refresh listener, so the grid stays empty.
     */
    private String action;

    @Override
    public void onSuccess(Object responseBody, String tag) {
        // Responses are routed by tag, and a tag matching neither branch is ignored.
        if ("getExpertData".equals(tag)) {
            loadExperts((StaffListBean) responseBody);
        }
        if ("getFashionData".equals(tag)) {
            loadFashions((StaffListBean) responseBody);
        }

    }

    /**
     * Appends one page of experts; the first page makes the adapter with type 1. The null checks
     * cover a response that arrives after the views were unbound.
     */
    private void loadExperts(StaffListBean body) {
        List<StaffListBean.DataBean.ExpertBean> bodyExpert = body.getData().getExpert();
        experts.addAll(bodyExpert);
        if (adapter == null) {
            adapter = new StaffAdapter(experts, this, 1, true);
            if (rgvExpertList != null) {
                rgvExpertList.setAdapter(adapter);
            }
        } else {
            // The adapter holds experts itself; a new one would take the grid back to the top.
            adapter.notifyDataSetChanged();
        }
        if (rgvExpertList != null) {
            rgvExpertList.onRefreshComplete();
        }
    }

    /**
     * This activity is the callback, so the page comes back through onSuccess under the expert tag
     * or through onError2.
     */
    private void requestExperts(int page) {
        expertRequest.loadStaffList(page, 1, this);
    }

    /**
     * Mirrors loadExperts, but the first page builds the adapter with type 2; the fashion entries
     * are read from the same getExpert list.
     */
    private void loadFashions(StaffListBean body) {
        List<StaffListBean.DataBean.ExpertBean> bodyExpert = body.getData().getExpert();
        experts.addAll(bodyExpert);
        if (adapter == null) {
            adapter = new StaffAdapter(experts, this, 2, true);
            if (rgvExpertList != null) {
                rgvExpertList.setAdapter(adapter);
            }
        } else {
            // The adapter holds experts itself; a new one would take the grid back to the top.
            adapter.notifyDataSetChanged();
        }
        if (rgvExpertList != null) {
            rgvExpertList.onRefreshComplete();
        }
    }

    private void requestFashions(int page) {
        expertRequest.loadStaffList(page, 2, this);
    }

    /**
     * 注册专家列表下拉刷新
     */
    private void bindExpertRefresh() {
        // OnRefreshListener2 gives separate pull-down and pull-up callbacks. initData calls only
        // one of the two bind methods, so the grid carries either this listener or the fashion
        // one.
        rgvExpertList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The request for page 1 goes out first; clearing experts afterwards lets the
                // reloaded first page start a fresh list instead of being added after the old
                // items.
                setPage(1);
                requestExperts(getPage());
                rgvExpertList.getRefreshableView().smoothScrollBy(1, 1);
                llExpertOver.setVisibility(View.GONE);
                experts.clear();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: after pages 1 to 3 have loaded, page becomes 4 and page 4 is requested.
                // If that request fails, onError2 puts page back to 3, so the next pull-up asks
                // for 4 again.
                setPage(getPage() + 1);
                requestExperts(getPage());
            }
        });
    }

    /**
     * 注册时尚列表下拉刷新
     */
    private void bindFashionRefresh() {
        rgvExpertList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Same reset sequence as the expert list: page 1 is requested, the end panel is
                // hidden and the shared list is cleared.
                setPage(1);
                requestFashions(getPage());
                rgvExpertList.getRefreshableView().smoothScrollBy(1, 1);
                llExpertOver.setVisibility(View.GONE);
                experts.clear();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                setPage(getPage() + 1);
                requestFashions(getPage());
            }
        });
    }

    /**
     * Called from the scroll listener, so any scroll state change hides the panel that onError2
     * showed.
     */
    private void hideExpertOver() {
        llExpertOver.setVisibility(View.GONE);
    }

    @Override
    public boolean isEventBusEnabled() {
        // The activity has no subscriber method, so it does not register for events.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_list;
    }

    @Override
    public void onError2(Object error, String tag) {
        // On any failure a pulled-up page is taken back, the refresh spinner is stopped and
        // llExpertOver is shown. The next scroll state change hides it again.
        if (getPage() > 1) {
            // A failed first page leaves page at 1; only a failed later page is rolled back.
            setPage(getPage() - 1);
        }
        if (rgvExpertList != null) {
            rgvExpertList.onRefreshComplete();
            // The panel is shown only inside the null check, so a failure that arrives after
            // unbinding changes no views.
            llExpertOver.setVisibility(View.VISIBLE);
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        expertRequest = new StaffListApi();
        action = getIntent().getAction();
    }

    @Override
    protected void initData() {
        // TextUtils.equals accepts a null action, which then matches neither branch.
        if (TextUtils.equals("expertActivity", action)) {
            tvExpertTitle.setText(CommonHelper.getStringById(R.string.find_expert_list));
            tvExpertTitle.setTextColor(CommonHelper.getColorById(R.color.orange));
            requestExperts(1);
            bindExpertRefresh();
        } else if (TextUtils.equals("fashionActivity", action)) {
            tvExpertTitle.setText(CommonHelper.getStringById(R.string.find_fashion_list));
            tvExpertTitle.setTextColor(CommonHelper.getColorById(R.color.pink_two));
            requestFashions(1);
            bindFashionRefresh();
        }

    }

    @Override
    public void initListeners() {
        ibExpertListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every scroll state change, including the user starting to drag, hides llExpertOver.
        rgvExpertList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideExpertOver();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
}
