/*
 * A RecyclerView adapter over a list of hot topics. Each row shows a preview image, the tag as
 * "#tag" and a post count, and tapping the image opens LabelGatherActivity for that topic.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which work on
 * the typed HotAreaHolder. The holder looks up its three views once when it is built. The list is
 * held by reference, so changes the caller makes to it show up after the adapter is notified.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.bean.listmodule.NewFindBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

public class HotAreaAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NewFindBean.ResponseBaseListData.HotListData> hotList;

    public HotAreaAdapter(Context context, List<NewFindBean.ResponseBaseListData.HotListData> hotList) {
        this.context = context;
        this.hotList = hotList;
    }

    public HotAreaHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row correct layout params. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_area, parent, false);
        return new HotAreaHolder(view);
    }

    public void bindHolder(HotAreaHolder holder, int position) {
        NewFindBean.ResponseBaseListData.HotListData hotData = hotList.get(position);
        // final so the click listener can capture this row's id.
        final int id = hotData.getId();
        String imageUrl = hotData.getImg();
        String tag = hotData.getTag();
        int postNum = hotData.getPostNum();

        ImageView previewImage = holder.previewImage;
        TextView nameText = holder.nameText;
        TextView amountText = holder.amountText;
        ImageLoader.getInstance().display(context, imageUrl, previewImage, false);
        nameText.setText("#" + tag);
        // The count is followed by a localized suffix string, giving for example 12 plus the
        // "posts" text.
        amountText.setText(postNum + CommonHelper.getStringById(R.string.posts_amount));
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LabelGatherActivity.class);
                // The label id is sent as a string. The title extra is a fixed resource string,
                // not this row's tag.
                intent.putExtra("labelId", String.valueOf(id));
                intent.putExtra("labelTitle", CommonHelper.getStringById(R.string.topic_title));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are bound.
        return hotList == null ? 0 : hotList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only HotAreaHolder instances.
        bindHolder((HotAreaHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class HotAreaHolder extends RecyclerView.ViewHolder {
        private ImageView previewImage;
        private TextView nameText;
        private TextView amountText;

        private HotAreaHolder(View view) {
            super(view);
            previewImage = (ImageView) view.findViewById(R.id.iv_hot_area_preview);
            nameText = (TextView) view.findViewById(R.id.tv_hot_topic_name);
            amountText = (TextView) view.findViewById(R.id.tv_hot_topic_amount);
        }
    }
}
