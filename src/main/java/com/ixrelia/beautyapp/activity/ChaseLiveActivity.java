/*
 * Shows a paged list of live items, either for one column or for the full list with a grid of
 * columns as a header, depending on the typeFlag extra. initAdapter reads the extras and sends the
 * first requests, and loadFirstPage and loadNextPage repeat the list request for the same mode
 * with the current pageIndex. Results reach onSuccess by tag: column data builds the header grid,
 * while live data is appended to the adapter and ends the refresh indicator. The swipe layout
 * serves only as a loading indicator, because initAdapter disables its gesture.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ChaseLiveAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ChaseLiveBean;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TopicApi;
import com.ixrelia.beautyapp.api.impl.LiveApiImpl;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.FabScrollHelper;

import java.util.List;

public class ChaseLiveActivity extends RecyclerViewActivity implements ResponseCallback {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.srl_chase_live)
    SwipeRefreshLayout srlChaseLive;
    @Bind(R.id.fab_chase_live_peak)
    FloatingActionButton fabChaseLivePeak;

    /**
     * Created when column data arrives; it stays null until then.
     */
    private RecyclerView columnHeaderView;

    private TopicApi liveModel;
    // 1 shows a single live column, anything else the full chase-live list
    private int typeFlag;

    private String liveColumnId;
    private String liveColumnTitle;

    /**
     * Appends the raw list from the response without checking the type of its items.
     */
    private void showLiveList(ChaseLiveBean chaseLiveListData) {
        List liveList = chaseLiveListData.getResponse().getLive();

        appendDataLegacy(liveList);
    }

    private void showColumnHeader(VideoColumnBean videoColumnData) {
        List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> columnList =
                videoColumnData.getResponse().getColumnList();

        // Builds a new two-column grid each time column data arrives and adds it as an adapter
        // header; it uses the home package's ChaseLiveAdapter, not the list adapter imported
        // above.
        columnHeaderView = new RecyclerView(this);
        columnHeaderView.setLayoutManager(new GridLayoutManager(this, 2));
        columnHeaderView.setAdapter(new com.ixrelia.beautyapp.adapter.home.ChaseLiveAdapter(this, columnList));

        adapter.addHeader(columnHeaderView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chase_live;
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
        return false;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.rrv_chase_live);
    }

    @Override
    protected void initAdapter() {
        startRefreshing(srlChaseLive);
        // Disabling the layout blocks the pull gesture, while the indicator started above keeps
        // showing until a response stops it.
        srlChaseLive.setEnabled(false);
        Intent intent = getIntent();

        liveModel = new LiveApiImpl();
        adapter  = new ChaseLiveAdapter(this);

        typeFlag = intent.getIntExtra("typeFlag", 0);
        liveColumnId = intent.getStringExtra("liveColumnId");
        liveColumnTitle = intent.getStringExtra("liveColumnTitle");

        // In column mode the adapter is cleared and the header is hidden if one has already been
        // built.
        if (typeFlag == 1) {
            adapter.clear();

            if (columnHeaderView != null) {
                columnHeaderView.setVisibility(View.GONE);
            }

            liveModel.loadColumnLives(liveColumnId, pageIndex, this);
        } else {
            // Two requests are sent here; loadFirstPage and loadNextPage repeat only loadLives.
            liveModel.loadLiveColumns(this);
            liveModel.loadLives(pageIndex, this);
        }
    }

    @Override
    protected void loadInitialData() {
        srlChaseLive.setColorSchemeColors(
                CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));

        // The title follows the same mode: the column title extra for mode 1, the chase-live
        // string otherwise.
        if (typeFlag == 1) {
            tvTitle.setText(liveColumnTitle);
        } else {
            tvTitle.setText(CommonHelper.getStringById(R.string.chase_live));
        }

    }

    @Override
    protected void initAfterLayout() {
        // Ties the floating button to the list's scrolling through FabScrollHelper.
        FabScrollHelper.getInstance().attachToRecyclerView(fabChaseLivePeak, refreshView);
    }

    @Override
    protected void setupExtraListeners() {
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    protected void loadFirstPage() {
        if (typeFlag == 1) {
            liveModel.loadColumnLives(liveColumnId, pageIndex, this);
        } else {
            liveModel.loadLives(pageIndex, this);
        }
    }

    @Override
    protected void loadNextPage() {
        if (typeFlag == 1) {
            liveModel.loadColumnLives(liveColumnId, pageIndex, this);
        } else {
            liveModel.loadLives(pageIndex, this);
        }
    }

    @OnClick(R.id.iv_go_back)
    public void finishCurrent() {
        finish();
    }

    @Override
    public void onSuccess(Object data, String tag) {
        if (TextUtils.equals("requestLiveColumnData", tag)) {
            VideoColumnBean videoColumnData = (VideoColumnBean) data;
            showColumnHeader(videoColumnData);
        }

        // Only the live-list tag stops the indicator; column data on its own leaves it running.
        if (TextUtils.equals("requestChaseLiveData", tag)) {
            ChaseLiveBean chaseLiveListData = (ChaseLiveBean) data;
            showLiveList(chaseLiveListData);
            stopRefreshing(srlChaseLive);
        }
    }

    @Override
    public void onError2(Object data, String tag) {
        // Any error, whatever its tag, ends both the list refresh and the indicator.
        finishRefresh();
        stopRefreshing(srlChaseLive);
    }
}
