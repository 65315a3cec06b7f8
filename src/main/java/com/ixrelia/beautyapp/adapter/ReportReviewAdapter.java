/*
 * Binds each review under an evaluation report: the reviewer's avatar and nickname, the review
 * time, the text and a star rating. bindItem delegates to bindReportItem. That method casts the
 * list element to the review type, reads the nested reviewer object and fills the views of
 * item_good_report_collection, which is the only layout, under a single view type.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.ReportReviewBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

/**
 * 评测报告 评论版块适配器
 */
public class ReportReviewAdapter extends BaseRecyclerAdapter {

    public ReportReviewAdapter(Context context) {
        super(context);
    }

    /**
     * 评测报告 评论版块适配器
     */
    private void bindReportItem(EasyRecyclerViewHolder ecHolder, int position) {
        // Every element must be a review record; any other BaseListData subtype makes this cast
        // throw.
        ReportReviewBean.DataBaseListData.ReviewsBaseListData dataBaseListData =
                (ReportReviewBean.DataBaseListData.ReviewsBaseListData) getDataList().get(position);
        dataBaseListData.getRid();
        dataBaseListData.getRsub();
        int rpt = dataBaseListData.getRpt();
        String rscore = dataBaseListData.getRscore();
        String rdes = dataBaseListData.getRdes();
        dataBaseListData.getRimg();//图片列表


        // getRuser must not return null, since the nickname and avatar are read from it straight
        // away.
        ReportReviewBean.DataBaseListData.ReviewsBaseListData.RuserBaseListData ruserBaseListData = dataBaseListData.getRuser();
        String userNickname = ruserBaseListData.getUe();//用户昵称
        String userAvatarUrl = ruserBaseListData.getUl();


        CircleImageView civReportPicture = ecHolder.findViewById(R.id.civ_report_picture);
        TextView tvReportName = ecHolder.findViewById(R.id.tv_report_name);
        TextView tvReportTime = ecHolder.findViewById(R.id.tv_report_time);
        TextView tvReportDescribe = ecHolder.findViewById(R.id.tv_report_describe);
        ProperRatingBar prbReportRating = ecHolder.findViewById(R.id.prb_report_rating);
        LinearLayout llReportPictureGroup = ecHolder.findViewById(R.id.ll_report_picture_group);

        ImageLoader.getInstance().display(context, userAvatarUrl, civReportPicture, false);//用户头像
        tvReportName.setText(userNickname);//用户昵称
        // rpt is an int passed to TimeUtils as its decimal string; for example 123456 becomes
        // "123456".
        tvReportTime.setText(TimeUtils.getInstance().formatTime(String.valueOf(rpt)));//评论时间
        tvReportDescribe.setText(rdes);//评论描述
        // A missing score falls back to 3. A present score must be a whole-number string such as
        // "4", because Integer.parseInt throws on "4.5" or on a blank.
        prbReportRating.setRating(Integer.parseInt(rscore == null ? "3" : rscore));//打分
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder ecHolder, int position) {
        bindReportItem(ecHolder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_good_report_collection};
    }

    /**
     * Exposes the base list as BaseListData so bindReportItem can index into it and cast the
     * element.
     */
    public List<BaseListData> getDataList() {
        return super.getList();
    }
}
