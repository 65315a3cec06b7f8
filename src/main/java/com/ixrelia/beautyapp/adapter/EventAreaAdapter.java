/*
 * Turns a list of event entries into image cards for a RecyclerView; tapping a card opens the
 * event's article detail. onCreateViewHolder and onBindViewHolder hand off to createEventHolder
 * and bindEventItem. The holder keeps the single cover ImageView, so binding needs no view lookup.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.listmodule.NewFindBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.List;

public class EventAreaAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference as passed to the constructor. getItemCount reports a null list as empty.
     */
    private List<NewFindBean.ResponseBaseListData.EventListData> items;

    public EventAreaAdapter(Context context, List<NewFindBean.ResponseBaseListData.EventListData> items) {
        this.context = context;
        this.items = items;
    }

    public EventViewHolder createEventHolder(ViewGroup parent, int viewType) {
        View eventItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_area, parent, false);
        return new EventViewHolder(eventItem);
    }

    public void bindEventItem(EventViewHolder holder, int position) {
        NewFindBean.ResponseBaseListData.EventListData data = items.get(position);
        final String aid = data.getAid();
        final String id = data.getId();
        String iu = data.getIu();
        String tt = data.getTt();
        final String val = data.getVal();

        ImageView coverView = holder.coverView;
        // A fixed banner background is set first, so the cell has a background behind the image
        // the loader draws.
        coverView.setBackgroundResource(R.mipmap.bg_banner_345_245);
        ImageLoader.getInstance().display(context, iu, coverView, false);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // aid is passed as the article id and the event id as the fourth argument, with
                // type "1".
                PageJumper.openArticleDetail(context, val, aid, "1", id,
                        "", "", false, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only EventViewHolder instances, so this cast holds.
        bindEventItem((EventViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createEventHolder(parent, viewType);
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;

        /**
         * The private constructor means holders are made only inside this adapter, through
         * createEventHolder. It looks up the cover view once per inflated item.
         */
        private EventViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_event_area_cover);
        }
    }
}
