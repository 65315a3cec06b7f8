/*
 * Shows trial products as cover images; tapping a cover opens FreeDetailActivity for that trial.
 * The adapter holds the Context and list passed in. createTryOutHolder inflates item_try_out_area,
 * and bindData fills it by loading the cover through ImageLoader and setting the click listener. A
 * null list counts as zero items.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.bean.listmodule.NewFindBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.List;

/**
 * 试用专区 适配器
 */
public class TryOutAreaAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NewFindBean.ResponseBaseListData.TryListData> items;

    public TryOutAreaAdapter(Context context, List<NewFindBean.ResponseBaseListData.TryListData> list) {
        this.context = context;
        items = list;
    }

    public class TryOutViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public TryOutViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_try_out_area_cover);
        }
    }

    /**
     * 试用商品点击事件
     */
    private void bindTryOutClick(final String tryId, ImageView cover) {
        // Each bind sets a fresh listener, so a reused cover opens the trial of the row last bound
        // to it.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeDetailActivity.class);
                intent.putExtra("tryid", tryId);
                // Login is checked when the cover is tapped, not when it is bound, so a user who
                // signs in after the list appears still sends true under "ifneedud".
                if (UserSession.getInstance().isLogin()) {
                    intent.putExtra("ifneedud", true);
                } else {
                    intent.putExtra("ifneedud", false);
                }
                context.startActivity(intent);
            }
        });
    }

    public TryOutViewHolder createTryOutHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_try_out_area, parent, false);
        return new TryOutViewHolder(view);
    }

    public void bindData(TryOutViewHolder holder, int position) {
        // position is in range because getItemCount returned items.size() for a non-null list.
        NewFindBean.ResponseBaseListData.TryListData tryListData = items.get(position);
        String tryId = tryListData.getTryid();
        tryListData.getTt();
        String tryIu = tryListData.getIu();
        ImageView cover = holder.cover;
        ImageLoader.getInstance().display(context, tryIu, cover, false);
        bindTryOutClick(tryId, cover);

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so bindData is never reached while items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns TryOutViewHolder instances.
        bindData((TryOutViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTryOutHolder(parent, viewType);
    }
}
