/*
 * Binds rows for a list of free sample trials: cover, title, a status area driven by the trial's
 * stu value, and a countdown to the trial's end time. While time remains the countdown shows and
 * the status area is hidden; once the end time has passed, the status area takes its place.
 * Buttons in the status area open either the report viewer or the report submission screen.
 * Tapping the row opens the trial detail screen with the trial id and the current login state. The
 * base adapter's list must hold SampleBean items.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.CommentReportActivity;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.TrialReportActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.common.SampleBean;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class SampleTrialAdapter extends BaseRecyclerAdapter {
    public SampleTrialAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        // One layout serves every row, so a single item type is enough.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, int position) {
        SampleBean sItem = (SampleBean) getSamples().get(position);
        final String title = sItem.getTt();
        // The trial id is turned into a string here and sent as a string in every intent this row
        // builds.
        final String tryId = String.valueOf(sItem.getTryid());
        final String tryCover = sItem.getIu();
        sItem.getStat();
        int endTime = sItem.getEnd();
        int status = sItem.getStu();
        sItem.getTstu();

        RelativeLayout itemLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_sample_group);
        ImageView coverImage = (ImageView) viewHolder.findViewById(R.id.iv_sample_cover);
        TextView titleView = (TextView) viewHolder.findViewById(R.id.tv_sample_title);
        RelativeLayout leftLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_sample_status);
        TextView leftButton = (TextView) viewHolder.findViewById(R.id.tv_sample_report);
        TextView leftText = (TextView) viewHolder.findViewById(R.id.tv_sample_status);
        RelativeLayout timeLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_sample_time);
        TextView dayText = (TextView) viewHolder.findViewById(R.id.tv_sample_left_time);
        TextView hourText = (TextView) viewHolder.findViewById(R.id.tv_sample_right_time);
        TextView dayStatus = (TextView) viewHolder.findViewById(R.id.tv_time_left_status);
        TextView hourStatus = (TextView) viewHolder.findViewById(R.id.tv_time_right_status);

        titleView.setText(title);
        ImageLoader.getInstance().load(context, tryCover, coverImage, false);

        // stu decides what the status area shows. Values 1 to 4 show only a text, while 5 and 6
        // show a button with its own click target. Any other value leaves these views (except the
        // status text's colour) as the reused row last set them.
        leftText.setTextColor(CommonHelper.getColorById(R.color.layout_text));
        switch (status) {
            case 1:
                leftButton.setVisibility(View.GONE);
                leftText.setVisibility(View.VISIBLE);
                leftText.setText(CommonHelper.getStringById(R.string.sample_no_apply));
                break;
            case 2:
                leftButton.setVisibility(View.GONE);
                leftText.setVisibility(View.VISIBLE);
                leftText.setText(CommonHelper.getStringById(R.string.sample_already_apply));
                break;
            case 3:
                leftButton.setVisibility(View.GONE);
                leftText.setVisibility(View.VISIBLE);
                leftText.setText(CommonHelper.getStringById(R.string.sample_temporarily_no_report));
                break;
            case 4:
                leftButton.setVisibility(View.GONE);
                leftText.setVisibility(View.VISIBLE);
                // Only case 4 recolours the status text red; because the colour is reset before
                // the switch on every bind, a recycled row does not keep the red.
                leftText.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                leftText.setText(CommonHelper.getStringById(R.string.sample_roster_audit));
                break;
            case 5:
                leftButton.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.GONE);
                leftButton.setText(CommonHelper.getStringById(R.string.sample_look_report));
                leftButton.setBackgroundResource(R.mipmap.btn_gray_bg);
                leftButton.setTextColor(CommonHelper.getColorById(R.color.text_null_color));
                // Case 5 opens TrialReportActivity with the trial id under the key tryId.
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TrialReportActivity.class);
                        intent.putExtra("tryId", tryId);
                        context.startActivity(intent);
                    }
                });
                break;
            case 6:
                leftButton.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.GONE);
                leftButton.setText(CommonHelper.getStringById(R.string.sample_submit_report));
                leftButton.setBackgroundResource(R.mipmap.btn_red_bg);
                leftButton.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                // Case 6 passes the cover link, trial id and title to CommentReportActivity, which
                // is where a report is written.
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentReportActivity.class);
                        intent.putExtra("trialCoverLink", tryCover);
                        intent.putExtra("trialTryId", tryId);
                        intent.putExtra("trialReportDescribe", title);
                        context.startActivity(intent);
                    }
                });
                break;
        }

        // The end time arrives as an int and TimeUtils converts it to a Date. The remaining
        // milliseconds are then split into whole days, hours and minutes by integer division.
        Date targetDate = TimeUtils.getInstance().toDate(endTime);
        Date nowDate = new Date(System.currentTimeMillis());
        long remainingMillis = targetDate.getTime() - nowDate.getTime();
        // Example: 90,061,000 ms left gives day 1, hour 1, minute 1 (86,400,000 + 3,600,000 +
        // 60,000 + 1,000 ms). Each constant product fits in an int and becomes long once
        // multiplied by day or hour.
        long day = remainingMillis / (60 * 60 * 1000 * 24);
        long hour = (remainingMillis - 24 * 60 * 60 * 1000 * day) / (60 * 60 * 1000);
        long minute = (remainingMillis - 24 * 60 * 60 * 1000 * day - 60 * 60 * 1000 * hour) / (60 * 1000);

        // Zero or negative time swaps the countdown for the status area. INVISIBLE keeps the
        // hidden area's space, so the row does not change size between the two states.
        if (remainingMillis <= 0) {
            timeLayout.setVisibility(View.INVISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.INVISIBLE);
        }

        // With a day or more left, the two fields show days and hours. Under a day they show hours
        // and minutes, e.g. 5,400,000 ms shows 1 hour and 30 minutes. Past the end these values
        // are zero or negative, but their layout is hidden.
        if (day >= 1) {
            dayText.setText(String.valueOf(day));
            hourText.setText(String.valueOf(hour));
            dayStatus.setText(CommonHelper.getStringById(R.string.sample_day));
            hourStatus.setText(CommonHelper.getStringById(R.string.sample_hour));
        } else {
            dayText.setText(String.valueOf(hour));
            hourText.setText(String.valueOf(minute));
            dayStatus.setText(CommonHelper.getStringById(R.string.sample_hour));
            hourStatus.setText(CommonHelper.getStringById(R.string.sample_minute));
        }

        // The row click is set again on every bind so it carries this row's trial id.
        bindDetailClick(tryId, itemLayout);
    }

    /**
     * Sends the id under the key tryid (lowercase, unlike the tryId key used for the report
     * viewer) and the login flag under ifneedud.
     */
    private void bindDetailClick(final String tryId, RelativeLayout itemLayout) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeDetailActivity.class);
                intent.putExtra("tryid", tryId);
                intent.putExtra("ifneedud", UserSession.getInstance().isLogin());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_sample_trial};
    }

    /**
     * Returns the base adapter's list; bindItem casts each entry to SampleBean.
     */
    public List getSamples() {
        return getList();
    }
}
