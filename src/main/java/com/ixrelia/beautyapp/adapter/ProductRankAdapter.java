/*
 * Shows a horizontal ranked list of products labelled TOP1, TOP2 and so on, accepting items of
 * either of two product bean classes. When the list holds ten or more products, getItemCount
 * reports one extra position past the end. bindHolder renders that position as a more cell, which
 * opens the full ranking via PageJumper with the title, url and sid given at construction. Product
 * cells open product detail through ActivityJumpHelper.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.bean.listmodule.ProductMonthBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.List;

public class ProductRankAdapter extends RecyclerView.Adapter<ProductRankAdapter.RankViewHolder> {

    /**
     * Raw list; each element's class is checked at bind time to read its fields.
     */
    private List items;
    private Context context;
    private String title, url, sid;

    public ProductRankAdapter(List items, Context context, String title, String url, String sid) {
        this.items = items;
        this.context = context;
        this.title = title;
        this.url = url;
        this.sid = sid;
    }

    @Override
    public ProductRankAdapter.RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ProductRankAdapter.RankViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    // with 10 or more products an extra "more" item is appended
    @Override
    public int getItemCount() {
        // Example: 9 items give 9 positions, 10 items give 11 with the last being the more cell,
        // and a null list gives 0.
        return items == null ? 0 : items.size() < 10 ? items.size() : items.size() + 1;
    }

    private void openMore() {
        PageJumper.openArticleDetail(context, url, sid, "rk", "", "", title, true, false);
    }

    private void bindProductClick(final RankViewHolder rankViewHolder, String pid) {
        // The cover image is the click target; pid is passed as a string with an empty final
        // argument.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString())
                .clickEnter(rankViewHolder.cover, context, String.valueOf(pid), "");
    }

    public RankViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_h_listview, parent, false);
        RankViewHolder rankViewHolder = new RankViewHolder(holder);
        return rankViewHolder;
    }

    public void bindHolder(RankViewHolder holder, final int position) {
        String img = "", name = "", pid = "", rank = "";

        // Position equal to the list size exists only when the extra cell was counted; the guard
        // returns without binding otherwise.
        if (position == items.size()) {
            if (position < 10) return;
            holder.endView.setVisibility(View.VISIBLE);
            // Rank and name are cleared because the holder may have been recycled from a product
            // cell.
            holder.rankView.setText("");
            holder.nameView.setText("");
            holder.endView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMore();
                }
            });
        } else {
            // An item of neither class leaves img, name and pid as empty strings, while the rank
            // label is still shown.
            if (items.get(position) instanceof ProductMonthBean.ResponseBean.ProductBean) {
                ProductMonthBean.ResponseBean.ProductBean productBean = (ProductMonthBean.ResponseBean.ProductBean) items.get(position);
                img = productBean.getImg();
                name = productBean.getName();
                pid = productBean.getPid();
            } else if (items.get(position) instanceof NewestAreaBean.ResponseData.RankData.ProductData) {
                NewestAreaBean.ResponseData.RankData.ProductData productData = (NewestAreaBean.ResponseData.RankData.ProductData) items.get(position);
                img = productData.getImg();
                name = productData.getName();
                pid = productData.getPid();
            }
            // Hidden so a holder recycled from the more cell does not show the end view over a
            // product.
            holder.endView.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().loadImage(context, img, holder.cover, false);
            // Ranks are 1-based: position 0 shows TOP1.
            rank = "TOP" + (position + 1);
            holder.rankView.setText(rank);
            holder.nameView.setText(name);

            final String finalPid = pid;
            bindProductClick(holder, finalPid);
        }
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView rankView;
        public TextView nameView;
        public TextView endView;

        public RankViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_product_greet_month);
            rankView = (TextView) view.findViewById(R.id.tv_product_greet_rank);
            nameView = (TextView) view.findViewById(R.id.tv_product_greet_name);
            endView = (TextView) view.findViewById(R.id.tv_product_end);
        }
    }

}
