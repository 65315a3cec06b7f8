/*
 * Binds free-trial rows from the base adapter's list into the my_freelist_item layout, using one
 * view type for every row. Each bind measures the time left until the item's end date. While that
 * time is not negative, the row shows a countdown in days and hours or in hours and minutes.
 * Otherwise the countdown is hidden and a status label chosen by the stu string is shown. Tapping
 * the image opens FreeDetailActivity for that trial.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Trylist;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class FreeTrialAdapter2 extends BaseRecyclerAdapter {
    /**
     * Context from the constructor, used to start the detail activity, load images and look up
     * colors.
     */
    private Context context4;
    public FreeTrialAdapter2(Context context) {
        super(context);
        context4 = context;
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.my_freelist_item};
    }

    @Override
    public int resolveItemType(int position) {
        // Every position gets type 0, so all rows share the single layout.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, final int position) {
        TextView stu = (TextView) holder.findViewById(R.id.my_freelist_over);
        View stu2 = holder.findViewById(R.id.my_freelist_overtime);
        Date afterDate = TimeUtils.getInstance().parseDate(getItems().get(position).getEnd());
        Date date = new Date(System.currentTimeMillis());
        // Milliseconds from now until the end date; this becomes negative once the end has passed.
        long l = afterDate.getTime() - date.getTime();
        // Splits the gap into whole days, hours and minutes. Example: 90,061,000 ms gives day 1,
        // hour 1, min 1. Division truncates toward zero, so a gap of -30,000 ms gives 0, 0, 0 and
        // still counts as running, while -90,000 ms gives min -1.
        long day =l/(24*60*60*1000); //时间差的天数
        long hour = (l-day*24*60*60*1000)/(60*60*1000); // 相差的小时。
        long min =(l-day*24*60*60*1000-hour*60*60*1000)/(60*1000); // 相差的分钟。
        TextView freelist_num = (TextView) holder.findViewById(R.id.my_freelist_num);
        TextView freelist_count = (TextView) holder.findViewById(R.id.my_freelist_count);
        ImageView imageView = (ImageView) holder.findViewById(R.id.my_freelist_image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context4, FreeDetailActivity.class);
                // The position captured at bind time picks the trial id, and ifneedud is always
                // true from this list.
                intent.putExtra("tryid", getItems().get(position).getTryId());
                intent.putExtra("ifneedud", true);
                context4.startActivity(intent);
            }
        });
        ImageLoader.getInstance().loadImage(context4, getItems().get(position).getIu(), imageView, false);
        freelist_num.setText(getItems().get(position).getTnum());
        freelist_count.setText(getItems().get(position).getWnum());
        // When all three parts are non-negative the trial is treated as running: the countdown
        // view is shown and the status text is hidden.
        if (min>=0&&hour>=0&&day >=0) {
            stu2.setVisibility(View.VISIBLE);
            stu.setVisibility(View.GONE);
            TextView freelist_time_fen_hint = (TextView) holder.findViewById(R.id.my_freelist_time_fen_hint);
            TextView freelist_time_fen = (TextView) holder.findViewById(R.id.my_freelist_time_fen);
            TextView freelist_time_hour_hint = (TextView) holder.findViewById(R.id.my_freelist_time_hour_hint);
            TextView freelist_time_hour = (TextView) holder.findViewById(R.id.my_freelist_time_hour);
            // With a day or more left, the two slots show days and hours. Under a day, the same
            // slots show hours and minutes, and the unit hints are swapped to match.
            if (day >=1){
                freelist_time_hour_hint.setText("天");
                freelist_time_hour.setText(Long.toString(day));
                freelist_time_fen_hint.setText("时");
                freelist_time_fen.setText(Long.toString(hour));
            }else{
                freelist_time_hour_hint.setText("时");
                freelist_time_hour.setText(Long.toString(hour));
                freelist_time_fen_hint.setText("分");
                freelist_time_fen.setText(Long.toString(min));
            }
        }else {
            stu2.setVisibility(View.GONE);
            stu.setVisibility(View.VISIBLE);
            // Status 1 and 2 use the accent color and status 3 uses the home text color. Any other
            // value leaves the label's text and color as they were.
            if ("1".equals(getItems().get(position).getStu())) {
                stu.setText("审核中");
                stu.setTextColor(context4.getResources().getColor(R.color.colorff3064));
            } else if ("2".equals(getItems().get(position).getStu())){
                stu.setText("申请成功");
                stu.setTextColor(context4.getResources().getColor(R.color.colorff3064));
            }else if ("3".equals(getItems().get(position).getStu())){
                stu.setText("已结束");
                stu.setTextColor(context4.getResources().getColor(R.color.home_text));
            }
        }
    }
    /**
     * Returns the base adapter's list typed as trial entries.
     */
    public List<Trylist.DataEntity.TryListEntity> getItems() {
        return getList();
    }
}
