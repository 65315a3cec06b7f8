/*
 * Shows a try-out report as a refreshable list of reviews with a header view on top. initAdapter
 * reads the report id from the launching intent, creates the adapter and starts loading the
 * reviews. The reply comes back through onSuccess, which appends the reviews and ends the refresh
 * when the tag is "requestTyrOutReportData". loadInitialData adds the header and the share title,
 * and initAfterLayout wires the share button.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ReportReviewAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ReportReviewBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.NoticeApi;
import com.ixrelia.beautyapp.api.impl.TryOutApi;
import com.ixrelia.beautyapp.utils.CommonHelper;

public class TryOutReportActivity extends RecyclerViewActivity
        implements ResponseCallback {
    /**
     * Declared through the NoticeApi interface but filled with a TryOutApi in initAdapter.
     */
    private NoticeApi reportPresenter;

    private String reportId;

    /**
     * Kept from the inflated header in addReportHeader so the picture and theme views can be
     * reached after the header is in the list.
     */
    private ImageView pictureView;
    private TextView themeView;

    @Bind(R.id.ibn_share)
    ImageButton ibnShare;
    @Bind(R.id.tv_share_title)
    TextView tvShareTitle;

    /**
     * Appends the reviews from the response's data to the rows already shown, then stops the
     * refresh indicator, so each loaded page adds to the earlier ones.
     */
    private void showReviews(ReportReviewBean reviewBean) {
        appendDataLegacy(reviewBean.getData().getReviews());
        finishRefresh();
    }

    /**
     * Needs adapter to exist already, since the inflated header is handed to it; initAdapter is
     * where adapter is created.
     */
    private void addReportHeader() {
        View headerView = CommonHelper.inflateView(
                this, R.layout.head_good_try_out_report);
        pictureView = (ImageView) headerView
                .findViewById(R.id.iv_try_out_picture);
        themeView = (TextView) headerView.findViewById(R.id.tv_try_out_theme);
        adapter.addHeader(headerView);
    }

    private void onShareClick() {

    }

    @Override
    public void onSuccess(Object response, String tag) {
        // The tag tells which request answered, and replies with any other tag are ignored here.
        if (TextUtils.equals(tag, "requestTyrOutReportData")) {
            showReviews((ReportReviewBean) response);
        }
    }

    @Override
    public void onError2(Object error, String tag) {
        if (TextUtils.equals(tag, "requestTyrOutReportData")) {

        }
    }

    @OnClick(R.id.ibn_share_go_back)
    public void finishCurrent() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_try_out_report;
    }

    /**
     * A single-column list rather than a grid, so the span count of 0 comes with it.
     */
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
        return (RefreshRecycleView) findViewById(R.id.rrv_report_detail);
    }

    @Override
    protected void initAdapter() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("tryOutReportId");
        reportPresenter = new TryOutApi();
        adapter = new ReportReviewAdapter(this);
        // pageIndex is the inherited page counter and is passed on as it stands; this activity
        // receives the reply as the callback.
        reportPresenter.loadTryOutReports(reportId, pageIndex, this);
    }

    @Override
    protected void loadFirstPage() {

    }

    @Override
    protected void loadNextPage() {

    }

    @Override
    protected void setupExtraListeners() {

    }

    @Override
    protected void loadInitialData() {
        addReportHeader();
        // Replaces whatever title the layout holds with a fixed text.
        tvShareTitle.setText("最好用彩妆试用报告");
    }

    @Override
    protected void initAfterLayout() {
        // ibnShare is a bound field, so this must run after binding has filled it, or the call
        // fails on null.
        ibnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }
}
