/*
 * Shows the reviews of one trial, named by the intent's tryId, as a paged list with a back button.
 * setupExtraListeners, loadFirstPage and loadNextPage each call loadReviews with the current
 * pageIndex. loadReviews posts to the review endpoint through HttpClient, and its callback clears
 * the adapter when pageIndex is 1 before appending the page. ReviewAdapter fills each review row
 * and opens the comment detail when a row's comment area is tapped.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ReviewImageAdapter;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Reviews;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.MGridView;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

public class TrialReportActivity extends RecyclerViewActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report;
    }

    //继承RecyclerViewActivity后需要重写的方法
    @Override
    protected boolean isGridLayout() {return false;}

    //继承RecyclerViewActivity后需要重写的方法
    @Override
    protected int getGridSpanCount() {return 0;}

    @Override
    protected boolean isPullFromEndOnly() {
        return false;
    }

    //同isPullFromEndOnly（）
    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    //获取布局中的RefreshRecycleView
    @Override
    protected RefreshRecycleView createRefreshView() {
        return ((RefreshRecycleView)findViewById(R.id.trialreport));
    }

    @Override
    protected void initAdapter() {
        // Only the adapter is built here; the first request is sent from setupExtraListeners.
        adapter = new ReviewAdapter(this);

    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void setupExtraListeners() {
        // The first page is requested here, using pageIndex as it stands at this point.
        loadReviews(pageIndex);
    }

    @Override
    protected void loadFirstPage() {
        loadReviews(pageIndex);

    }

    @Override
    protected void loadNextPage() {
        loadReviews(pageIndex);

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }


    //返回上一页
    @OnClick(R.id.report_goback)
    public void goback() {
        finish();

    }

    //设置评论内容
    class ReviewAdapter extends BaseRecyclerAdapter {

        public ReviewAdapter(Context context) {
            super(context);
        }

        @Override
        public int resolveItemType(int i) {

            // Every row reports type 0, and getItemLayoutIds lists a single layout,
            // trial_report_item.
            return 0;
        }

        @Override
        public void bindItem(EasyRecyclerViewHolder easyRecyclerViewHolder, final int i) {

            //头像
            CircleImageView usericon = (CircleImageView) easyRecyclerViewHolder.findViewById(R.id.trial_report_usericon);
            TextView username = (TextView) easyRecyclerViewHolder.findViewById(R.id.trial_report_username);
            TextView reviewText = (TextView) easyRecyclerViewHolder.findViewById(R.id.trial_report_text);
            TextView sendTime = (TextView) easyRecyclerViewHolder.findViewById(R.id.trial_report_time);
            ProperRatingBar reviewScore = (ProperRatingBar) easyRecyclerViewHolder.findViewById(R.id.trial_report_ratingbar);
            MGridView imgGridView = (MGridView) easyRecyclerViewHolder.findViewById(R.id.trial_report_pic_gridView);
            RelativeLayout comment = (RelativeLayout) easyRecyclerViewHolder.findViewById(R.id.rl_comment);


            // Each value is read by position i from getReviews(), so i has to be within the
            // adapter's list.
            username.setText(getReviews().get(i).getRuser().getUe());
            ImageLoader.getInstance().loadRoundImage(TrialReportActivity.this, getReviews().get(i).getRuser().getUl(), usericon,false);
            sendTime.setText(TimeUtils.getInstance().formatTime(getReviews().get(i).getRpt()));
            reviewScore.setRating(getReviews().get(i).getRscore());
            reviewText.setText(getReviews().get(i).getRdes());
            // A new image adapter is built on every bind, fed with this review's image list.
            imgGridView.setAdapter(new ReviewImageAdapter(TrialReportActivity.this, getReviews().get(i).getRimg()));


            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TrialReportActivity.this, CommentDetailActivity.class);
                    // The review is looked up again by i when the tap happens, so the id is taken
                    // from whatever review sits at that position then.
                    intent.putExtra("rid", getReviews().get(i).getRid());
                    startActivity(intent);

                }
            });


        }

        //单个项目的样式
        @Override
        public int[] getItemLayoutIds() {
            return new int[]{R.layout.trial_report_item};
        }


        //获取的数据内容
        public List<Reviews.DataEntity.ReviewsEntity> getReviews() {
            // Returns the adapter's list typed as review entries.
            return getList();
        }
    }

    //加载数据
    private void loadReviews(int pageIndex){
        // Read on every call, so each page request carries the intent's tryId; it is null if the
        // extra is absent.
        String tryId = getIntent().getStringExtra("tryId");
        // The parameter pageIndex is the page sent, while the callback below checks the field
        // pageIndex when the reply arrives.
        HttpClient.getInstance().request(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildReviewParams(tryId,pageIndex), new TypeToken<Reviews>(){}.getType(), new HttpClient.HttpCallback() {
            public void handleReviews(Reviews reviews) {
                // A reply with no data appends nothing and leaves the list as it was.
                if(reviews.getData() != null){
                    //第一页时先清空旧数据
                    if(TrialReportActivity.this.pageIndex == 1){
                        // Page 1 replaces the old rows: the adapter is cleared first, then the new
                        // page is appended.
                        adapter.clear();
                        appendData(reviews.getData().getReviews());

                    }else {
                        appendData(reviews.getData().getReviews());
                    }

                }

            }

            @Override
            public void finish(Object result) {
                // The cast matches the TypeToken of Reviews passed with the request.
                handleReviews((Reviews) result);

            }

            @Override
            public void finish(List result) {

            }
        });

    }
}
