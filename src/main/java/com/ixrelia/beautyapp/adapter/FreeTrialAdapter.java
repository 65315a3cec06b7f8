/*
 * A RecyclerView adapter for free-trial listings. Each row's type comes from the entity's
 * getMyType, but only type 0 is filled in. Those rows get an image, two counts, a section header
 * shown for the first entity, and a countdown to the trial's end time. Tapping the image opens
 * FreeDetailActivity with the trial id and whether the user is logged in at the moment of the tap.
 * The list comes from the base class and is read as try-list entities.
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
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Trylist;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class FreeTrialAdapter extends BaseRecyclerAdapter {

    /**
     * These type codes are compared with getMyType values. normalType is a constant variable,
     * which lets it serve as a switch case label.
     */
    final int normalType = 0;
    final int overType = 1;

    /**
     * Shared by all rows and refreshed from preferences on each image tap.
     */
    private boolean loggedIn = false;

    private Context context3;

    public FreeTrialAdapter(Context context) {
        super(context);
        this.context3 = context;
    }


    @Override
    public int resolveItemType(int i) {
        // Row type is taken straight from the data, not from position.
        return getTryList().get(i).getMyType();
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, final int position) {

        int type = resolveItemType(position);

        TextView freelist_over = (TextView) holder.findViewById(R.id.freelist_over);
        View freelist_overtime = holder.findViewById(R.id.freelist_overtime);

        Date endtime = TimeUtils.getInstance().parse(getTryList().get(position).getEnd());
        Date nowtime = new Date(System.currentTimeMillis());

        // The countdown is computed once at bind time, so the shown numbers stay fixed until the
        // row is bound again.
        long remainingMillis = endtime.getTime() - nowtime.getTime();

        // The products like 1000*60*60*24 = 86,400,000 are int arithmetic and fit in an int;
        // multiplying by a long promotes the result to long. Example: 90,061,000 ms gives day 1,
        // hour 1, minute 1.
        long day = remainingMillis / (1000 * 60 * 60 * 24);

        // Hours left after removing whole days. For 90,061,000 ms that is (90,061,000 −
        // 86,400,000) / 3,600,000 = 1.
        long hour = (remainingMillis - (1000 * 60 * 60 * 24) * day) / (1000 * 60 * 60);

        // Minutes left after removing whole days and hours. For 90,061,000 ms the remainder is
        // 61,000, which gives 1.
        long minute = (remainingMillis - (1000 * 60 * 60 * 24) * day - (1000 * 60 * 60) * hour) / (1000 * 60);

        RelativeLayout relativeLayout = (RelativeLayout) holder.findViewById(R.id.freelist_head);

        switch (type) {
            case normalType:

                TextView freelist_num = (TextView) holder.findViewById(R.id.freelist_num);
                TextView freelist_count = (TextView) holder.findViewById(R.id.freelist_count);
                ImageView freelist_image = (ImageView) holder.findViewById(R.id.freelist_image);
                freelist_image.setOnClickListener(new View.OnClickListener() {
                    // The listener reads the list with the position captured at bind time.
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context3, FreeDetailActivity.class);
                        intent.putExtra("tryid", getTryList().get(position).getTryId());
                        // The login flag is read from preferences when the image is tapped, so the
                        // "ifneedud" extra reflects login state at click time.
                        loggedIn = PreferenceUtils.getBoolean2("isLogin");
                        if (loggedIn) {
                            intent.putExtra("ifneedud", true);
                        } else {
                            intent.putExtra("ifneedud", false);
                        }
                        context3.startActivity(intent);
                    }
                });
                ImageLoader.getInstance().display(context3, getTryList().get(position).getIu(), freelist_image, false);
                freelist_num.setText(getTryList().get(position).getTnum());
                freelist_count.setText(getTryList().get(position).getWnum());
                // Only entities flagged first show the section header.
                if (getTryList().get(position).isFirst()) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                // A non-negative remaining time means the end is still ahead. The parts alone
                // cannot tell, since division truncates toward zero and -30,000 ms gives 0/0/0.
                if (remainingMillis >= 0) {
                    freelist_overtime.setVisibility(View.VISIBLE);
                    freelist_over.setVisibility(View.GONE);
                    TextView freelist_time_fen_hint = (TextView) holder.findViewById(R.id.freelist_time_fen_hint);
                    TextView freelist_time_fen = (TextView) holder.findViewById(R.id.freelist_time_fen);
                    TextView freelist_time_hour_hint = (TextView) holder.findViewById(R.id.freelist_time_hour_hint);
                    TextView freelist_time_hour = (TextView) holder.findViewById(R.id.freelist_time_hour);
                    // With one or more whole days left, the two slots show days and hours;
                    // otherwise they show hours and minutes. Example: 5,400,000 ms gives day 0, so
                    // the row shows 1 hour and 30 minutes.
                    if (day >= 1) {
                        freelist_time_hour_hint.setText("天");
                        freelist_time_hour.setText(Long.toString(day));
                        freelist_time_fen_hint.setText("时");
                        freelist_time_fen.setText(Long.toString(hour));
                    } else {
                        freelist_time_hour_hint.setText("时");
                        freelist_time_hour.setText(Long.toString(hour));
                        freelist_time_fen_hint.setText("分");
                        freelist_time_fen.setText(Long.toString(minute));
                    }
                } else {
                    // Past the end time, the countdown is hidden and the over label is shown.
                    freelist_overtime.setVisibility(View.GONE);
                    freelist_over.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.freelist_item};
    }


    public List<Trylist.DataEntity.TryListEntity> getTryList() {
        return getList();
    }
}
