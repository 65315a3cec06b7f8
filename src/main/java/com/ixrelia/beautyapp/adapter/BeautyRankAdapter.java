/*
 * Shows each ranking entry as a cover image that opens its article when tapped. The constructor
 * keeps the list reference and the Context. onCreateViewHolder inflates one cover layout per row
 * through createRankHolder, and onBindViewHolder passes the holder to bindData, which loads the
 * cover and attaches the click handler. A null list is treated as empty.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.List;

/**
 * 排行（美妆行家） 适配器
 */
public class BeautyRankAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference and may be null; getItemCount turns null into zero rows.
     */
    private List<NewestAreaBean.ResponseData.BeautyQueueData.RankListData> data;
    private Context context;

    public BeautyRankAdapter(List<NewestAreaBean.ResponseData.BeautyQueueData.RankListData> rankListData, Context context) {
        this.data = rankListData;
        this.context = context;
    }

    public class BeautyRankViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public BeautyRankViewHolder(View itemView) {
            super(itemView);
            // The cover is looked up once per holder, so bindData can reuse it on every bind
            // without searching the view tree again.
            cover = (ImageView) itemView.findViewById(R.id.iv_beauty_rank_cover);
        }
    }

    /**
     * 美妆行家 点击事件
     */
    private void bindRankClick(ImageView cover, final String docId, final String tt, final String url) {

        // A new listener replaces any earlier one on a reused cover, so each click uses the values
        // of the row last bound to it.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // val goes as the first argument, with id, the fixed start
                // type "rk" and the title.
                PageJumper.openArticleDetail(context, url, docId, "rk",
                        "", "", tt, true, false);

            }
        });
    }

    public BeautyRankViewHolder createRankHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_beauty_rank, parent, false);
        return new BeautyRankViewHolder(view);
    }

    public void bindData(BeautyRankViewHolder holder, final int position) {

        // position is below data.size() here, because RecyclerView only binds positions under the
        // count that getItemCount returned.
        NewestAreaBean.ResponseData.BeautyQueueData.RankListData rankListData = data.get(position);
        String docId = rankListData.getId();//文章ID
        String tt = rankListData.getTt();//文章标题
        String iu = rankListData.getIu();//文章封面
        String url = rankListData.getVal();

        ImageView cover = holder.cover;
        ImageLoader.getInstance().display(context, iu, cover, false);

        bindRankClick(cover, docId, tt, url);

    }

    @Override
    public int getItemCount() {
        // A null list throws inside the try and leaves len at 0, so the list shows no rows instead
        // of failing.
        int len = 0;
        try {
            len = data.size();
        } catch (NullPointerException e) {

        }
        return len;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // createRankHolder.
        bindData((BeautyRankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankHolder(parent, viewType);
    }

}
