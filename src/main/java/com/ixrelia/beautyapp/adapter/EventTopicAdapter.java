/*
 * Binds a mixed list of two bean kinds into one recycler: event entries and hot-topic entries.
 * resolveItemType maps each item's runtime class to a type index, and bindItem switches on that
 * index to pick the matching bind method. getItemLayoutIds lists the layouts in the same order as
 * those indices. Event rows show a countdown to the event's end time and open a detail page
 * through PageJumper. Topic rows show image, tag and post count, and open LabelGatherActivity.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ListHotTopic;
import com.ixrelia.beautyapp.bean.message.FindEventBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.Date;
import java.util.List;

public class EventTopicAdapter extends BaseRecyclerAdapter {

    public EventTopicAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public List getItems() {
        return getList();
    }

    /**
     * The caller passes the event's aid as id and its id as iid (see bindEvent's listener). "1",
     * the empty strings and the two booleans are fixed for every event.
     */
    private void openLabelOrEvent(String id, String iid, String val) {
        PageJumper.openArticleDetail(context, val, id, "1", iid, "", "", false, true);
    }

    @Override
    public int resolveItemType(int position) {
        // Items of any other class get -1, which the switch in bindItem does not handle, so such a
        // row is left unbound.
        return getItems().get(position) instanceof FindEventBean.ResponseBean.ActivityListBean ? 0 :
                getItems().get(position) instanceof ListHotTopic.ResponseBean.HotTopic ? 1 : -1;
    }

    private void bindTopic(EasyRecyclerViewHolder holder, int position) {
        // This cast relies on resolveItemType having returned 1 for this position.
        final ListHotTopic.ResponseBean.HotTopic eventListBean = (ListHotTopic.ResponseBean.HotTopic) getItems().get(position);
        final int id = eventListBean.getId();
        String img = eventListBean.getImg();
        int postNum = eventListBean.getPostNum();
        String tag = eventListBean.getTag();

        ImageView topicPreview = (ImageView) holder.findViewById(R.id.iv_hot_topic_preview);
        TextView topicName = (TextView) holder.findViewById(R.id.tv_hot_topic_name);
        TextView topicAmount = (TextView) holder.findViewById(R.id.tv_hot_topic_amount);

        ImageLoader.getInstance().loadImage(context, img, topicPreview, false);
        // A tag "makeup" is shown as "#makeup".
        topicName.setText("#" + tag);
        // The post count is placed before the resource text, e.g. 12 followed by the posts_amount
        // string.
        topicAmount.setText( postNum + CommonHelper.getStringById(R.string.posts_amount));

        // Only the preview image takes the click, not the whole row; id is captured as final so
        // the listener can send it as the "labelId" string extra.
        topicPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LabelGatherActivity.class);
                intent.putExtra("labelId", String.valueOf(id));
                intent.putExtra("labelTitle", CommonHelper.getStringById(R.string.topic_title));
                context.startActivity(intent);
            }
        });
    }

    private void bindEvent(EasyRecyclerViewHolder holder, int position) {
        FindEventBean.ResponseBean.ActivityListBean eventListBean = (FindEventBean.ResponseBean.ActivityListBean) getItems().get(position);
        long pt = eventListBean.getPt();
        final int id = eventListBean.getId();
        final int aid = eventListBean.getAid();
        final String val = eventListBean.getVal();
        String iu = eventListBean.getIu();

        RelativeLayout eventGroup = (RelativeLayout) holder.findViewById(R.id.rl_event_group);
        ImageButton eventPreview = (ImageButton) holder.findViewById(R.id.ibn_event_preview);
        TextView eventTitle = (TextView) holder.findViewById(R.id.tv_event_title);
        TextView eventSum = (TextView) holder.findViewById(R.id.tv_event_sum);
        RelativeLayout timeGroup = (RelativeLayout) holder.findViewById(R.id.rl_event_time);
        TextView eventOver = (TextView) holder.findViewById(R.id.tv_event_over);
        TextView timeLeft = (TextView) holder.findViewById(R.id.tv_event_left_time);
        TextView timeRight = (TextView) holder.findViewById(R.id.tv_event_right_time);
        TextView timeLeftDescription = (TextView) holder.findViewById(R.id.tv_time_left_status);
        TextView timeRightDescription = (TextView) holder.findViewById(R.id.tv_time_right_status);

        // The countdown runs from the current system clock to the moment TimeUtils derives from
        // pt.
        Date endTime = TimeUtils.getInstance().toDate(pt);
        Date nowTime = new Date(System.currentTimeMillis());
        long timeDiff = endTime.getTime() - nowTime.getTime();
        // Integer division splits the remaining milliseconds into whole days, then whole hours and
        // minutes left after those. Example: 90,000,000 ms gives days 1 (86,400,000), hours 1
        // (3,600,000 left), minutes 0.
        long days = timeDiff / (1000 * 60 * 60 * 24);
        long hours = (timeDiff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (timeDiff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

        // Once the end time has passed, timeDiff is zero or negative, so the countdown group is
        // hidden and the ended label shown. The (possibly negative) numbers below are still
        // written into the hidden views.
        if (timeDiff <= 0) {
            timeGroup.setVisibility(View.INVISIBLE);
            eventOver.setVisibility(View.VISIBLE);
        } else {
            timeGroup.setVisibility(View.VISIBLE);
            eventOver.setVisibility(View.INVISIBLE);
        }

        // With at least one whole day left, the row shows days and hours; otherwise it shows hours
        // and minutes. The unit labels are the Chinese words for day, hour and minute.
        if (days >= 1) {
            timeLeft.setText(String.valueOf(days));
            timeRight.setText(String.valueOf(hours));
            timeLeftDescription.setText("天");
            timeRightDescription.setText("小时");
        } else {
            timeLeft.setText(String.valueOf(hours));
            timeRight.setText(String.valueOf(minutes));
            timeLeftDescription.setText("小时");
            timeRightDescription.setText("分");
        }

        ImageLoader.getInstance().loadImage(context, iu, eventPreview, false);
        eventTitle.setText(eventListBean.getTt());
        // getCl is shown as a plain number.
        eventSum.setText(String.valueOf(eventListBean.getCl()));

        // The whole event group is the click target. It is looked up again here rather than
        // through eventGroup.
        holder.findViewById(R.id.rl_event_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLabelOrEvent(String.valueOf(aid), String.valueOf(id), val);
            }
        });
    }


    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // Type -1 matches no case and leaves the holder as it was.
        switch (resolveItemType(position)) {
            case 0:
                bindEvent(holder, position);
                break;
            case 1:
                bindTopic(holder, position);
                break;
        }
    }

    @Override
    public int[] getItemLayoutIds() {
        // The position in this array matches the type index from resolveItemType: 0 for events, 1
        // for topics.
        return new int[]{R.layout.item_event_list, R.layout.item_hot_topic_list};
    }

}
