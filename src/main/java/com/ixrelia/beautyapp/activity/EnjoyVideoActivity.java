/*
 * Shows a vertical, paged list of videos: either all videos with a horizontal strip of columns
 * above them, or the videos of one column when the intent's typeFlag is 1. initAdapter reads the
 * intent extras and sends the first requests through VideoApi, with this activity as the callback.
 * Replies come back to onSuccess or onError2, which route on the tag string to fill the header
 * strip or add a page of videos, then stop the refresh spinner. typeFlag, columnId and pageIndex
 * together decide which request loadFirstPage and loadNextPage send.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.EnjoyVideoAdapter;
import com.ixrelia.beautyapp.bean.listmodule.EnjoyVideoBean;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.KeywordApi;
import com.ixrelia.beautyapp.api.impl.VideoApi;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.FabScrollHelper;

import java.util.List;

/**
 * 视频首页
 */
public class EnjoyVideoActivity extends RecyclerViewActivity implements ResponseCallback{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.srl_enjoy_video)
    SwipeRefreshLayout srlEnjoyVideo;
    @Bind(R.id.fab_enjoy_video_peak)
    FloatingActionButton fabEnjoyVideoPeak;

    private RecyclerView columnView;//视频栏目列表

    private KeywordApi presenter;

    /**
     * 1 means the screen was opened from a column; any other value, including the default 0 when
     * the extra is absent, shows all videos.
     */
    private int typeFlag;
    private String columnId;
    private String columnTitle;

    /**
     * 数据填充至列表中
     * 
     * @param bean
     */
    private void showVideoList(EnjoyVideoBean bean) {
        List videoList = bean.get_Response().getVideo();
        appendDataLegacy(videoList);

    }

    /**
     * 获取栏目列表并填充至横向列表中
     * 
     * @param bean
     */
    private void showColumnList(VideoColumnBean bean) {
        List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> columnList = bean.getResponse()
                .getColumnList();

        // A new horizontal RecyclerView is built for each column reply and added as a header of
        // the main adapter. It uses the home package's EnjoyVideoAdapter, not the one that backs
        // the video list.
        columnView = new RecyclerView(this);
        columnView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        columnView.setAdapter(new com.ixrelia.beautyapp.adapter.home.EnjoyVideoAdapter(this, columnList));
        adapter.addHeader(columnView);
    }

    @OnClick(R.id.iv_go_back)
    public void finishCurrent() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enjoy_video;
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
        return (RefreshRecycleView) findViewById(R.id.rrv_enjoy_video);
    }

    @Override
    protected void setupExtraListeners() {

    }

    @Override
    protected void initAdapter() {
        // The spinner is started by code and swiping is then disabled, so the layout only shows
        // progress and the user cannot pull it to refresh.
        startRefreshing(srlEnjoyVideo);
        srlEnjoyVideo.setEnabled(false);

        Intent intent = getIntent();

        presenter = new VideoApi();

        adapter = new EnjoyVideoAdapter(this);

        typeFlag = intent.getIntExtra("typeFlag", 0);
        columnId = intent.getStringExtra("videoColumnId");
        columnTitle = intent.getStringExtra("videoColumnTitle");

        // 1 表示从栏目跳转而来
        if (1 == typeFlag) {
            // Column mode empties the adapter and hides any column strip before asking only for
            // that column's videos at the current pageIndex.
            adapter.clear();
            if (null != columnView){
                columnView.setVisibility(View.GONE);
            }
            presenter.loadColumnVideos(columnId,pageIndex,this);

        } else {
            // Two requests go out, one for the column list shown as the header and one for the
            // first page of videos; onSuccess tells their replies apart by tag.
            presenter.loadVideoColumns(this);
            presenter.loadVideos(pageIndex,this);
        }
    }

    @Override
    protected void loadInitialData() {
        srlEnjoyVideo.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
                CommonHelper.getColorById(R.color.pink));

        // In column mode the title is the videoColumnTitle extra held in columnTitle; otherwise
        // the fixed enjoy_video string is shown.
        if (1 == typeFlag) {
            tvTitle.setText(columnTitle);
        } else {
            tvTitle.setText(CommonHelper.getStringById(R.string.enjoy_video));
        }
    }

    @Override
    protected void initAfterLayout() {
        FabScrollHelper.getInstance().attachToRecyclerView(fabEnjoyVideoPeak, refreshView);
    }

    @Override
    protected void loadFirstPage() {
        // This is the same request that loadNextPage sends; which page is fetched depends only on
        // the current pageIndex.
        if (1 == typeFlag) {
            presenter.loadColumnVideos(columnId,pageIndex,this);
        } else {
            presenter.loadVideos(pageIndex,this);
        }
    }

    @Override
    protected void loadNextPage() {
        if (1 == typeFlag) {
            presenter.loadColumnVideos(columnId,pageIndex,this);
        } else {
            presenter.loadVideos(pageIndex,this);
        }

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
    public void onSuccess(Object response, String tag) {
        // Both checks run for each reply, so a tag that matches neither is ignored. Only the video
        // reply stops the spinner, since the column reply just fills the header.
        if (TextUtils.equals(tag, "requestVideoColumnData")) {
            showColumnList((VideoColumnBean) response);
        }
        if (TextUtils.equals(tag, "requestEnjoyVideoData")){
            showVideoList((EnjoyVideoBean) response);
            stopRefreshing(srlEnjoyVideo);

        }
    }

    @Override
    public void onError2(Object response, String tag) {
        // Either known tag ends the pull-to-refresh state, and the swipe spinner is stopped on
        // every error, whatever the tag.
        if (TextUtils.equals(tag,"requestVideoColumnData")){
            finishRefresh();
        }
        if (TextUtils.equals(tag,"requestEnjoyVideoData")){
            finishRefresh();
        }
        stopRefreshing(srlEnjoyVideo);

    }
}
