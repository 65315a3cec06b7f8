/*
 * Lists video columns as tappable covers in a RecyclerView; a tap opens EnjoyVideoActivity for
 * that column. The overridden adapter callbacks forward to createHolder, which inflates
 * item_enjoy_video_column and locates the cover. They also forward to bindHolder, which takes the
 * column at the given position, loads its image url into the cover and wires a click listener
 * carrying the column's id and title. One context, given at construction, serves image loading and
 * activity starts alike.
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
import com.ixrelia.beautyapp.activity.EnjoyVideoActivity;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

public class EnjoyVideoAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed, not copied; when null, getItemCount reports zero so nothing is bound.
     */
    private List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> columns;

    private Context context;

    public EnjoyVideoAdapter(Context context, List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> columns) {
        this.context = context;
        this.columns = columns;
    }

    public class EnjoyVideoHolder extends RecyclerView.ViewHolder {

        /**
         * Private, yet bindHolder reads it directly because the holder is an inner class of this
         * adapter.
         */
        private ImageView cover;

        private EnjoyVideoHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_enjoy_video_cover);
        }
    }

    /**
     * Each bind sets a new listener, replacing the one left from the holder's previous row, so
     * taps use the current id and title.
     */
    private void bindClick(final String title, final String id, ImageView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnjoyVideoActivity.class);
                intent.putExtra("typeFlag", 1);
                intent.putExtra("videoColumnId", id);
                intent.putExtra("videoColumnTitle", title);
                context.startActivity(intent);
            }
        });
    }

    public EnjoyVideoHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_enjoy_video_column, parent, false);
        return new EnjoyVideoHolder(itemView);
    }

    public void bindHolder(EnjoyVideoHolder holder, int position) {
        VideoColumnBean.ResponseBaseListData.ColumnListBaseListData column = columns.get(position);
        String iu = column.getIu();
        String id = column.getId();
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
        // The cast holds since onCreateViewHolder only creates EnjoyVideoHolder instances.
        bindHolder((EnjoyVideoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
