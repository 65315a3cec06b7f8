/*
 * Shows video column covers in a RecyclerView and opens ChaseLiveActivity for the column whose
 * cover is tapped. onCreateViewHolder and onBindViewHolder only delegate to createHolder and
 * bindHolder. createHolder inflates item_chase_live_column and finds the cover view. bindHolder
 * reads the column at the position, loads its image url into the cover and attaches a click
 * listener with the column's title and id. The context from the constructor is used both to load
 * images and to start the activity.
 */
package com.ixrelia.beautyapp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ChaseLiveActivity;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

public class ChaseLiveAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference as passed in; a null list gives zero rows instead of failing in
     * getItemCount.
     */
    private List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> columns;

    private Context context;

    public ChaseLiveAdapter(Context context, List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> columns) {
        this.context = context;
        this.columns = columns;
    }

    public class ChaseLiveHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public ChaseLiveHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_chase_live_cover);
        }
    }

    /**
     * setOnClickListener replaces whatever listener a recycled cover had, so a tap always carries
     * the title and id of the row bound last.
     */
    private void bindClick(final String title, final String id, ImageView cover) {
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChaseLiveActivity.class);
                intent.putExtra("typeFlag", 1);
                intent.putExtra("liveColumnTitle", title);
                intent.putExtra("liveColumnId", id);
                context.startActivity(intent);
            }
        });
    }

    public ChaseLiveHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_chase_live_column, parent, false);
        return new ChaseLiveHolder(itemView);
    }

    public void bindHolder(ChaseLiveHolder holder, int position) {
        // position is always below getItemCount(), which is the list's size.
        VideoColumnBean.ResponseBaseListData.ColumnListBaseListData column = columns.get(position);
        String id = column.getId();
        String iu = column.getIu();
        String title = column.getTitle();
        ImageView cover = holder.cover;
        ImageLoader.getInstance().loadImage(context, iu, cover, false);
        bindClick(title, id, cover);
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ChaseLiveHolder instances.
        bindHolder((ChaseLiveHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
