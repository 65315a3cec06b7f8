/*
 * Shows the related items on a product detail screen as a RecyclerView list. Each row has a
 * preview image and title, and items that are not of type "ar" also get a play icon and a
 * duration. The constructor stores the given list, which drives getItemCount and binding.
 * onCreateViewHolder inflates one layout and the holder looks up its views once. onBindViewHolder
 * casts to that holder and delegates to bindHolder, which fills the views and hands the item and
 * the root layout to ItemJumpHelper to set up navigation.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.listmodule.ProductDetailBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;

import java.util.List;

/**
 * desc:相关产品的适配器
 */

public class RelatedProductAdapter extends RecyclerView.Adapter {
    /**
     * Backing data; it must not be null, since getItemCount calls size on it.
     */
    private List<ProductDetailBean.ResponseBean.Particles> particles;
    private Context context;

    public RelatedProductAdapter(Context context, List<ProductDetailBean.ResponseBean.Particles> particles) {
        this.context = context;
        this.particles = particles;
    }

    @Override
    public RelatedProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the item root's layout params
        // and leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_product, parent, false);

        return new RelatedProductHolder(view);
    }

    /**
     * Sets every view on each call, including both visibility branches, so a recycled holder never
     * shows data or visibility left over from a previous item.
     */
    public void bindHolder(RelatedProductHolder holder, int position) {
        final ProductDetailBean.ResponseBean.Particles item = particles.get(position);
        String title = item.getTt();
        String imgUrl = item.getIu();
        item.getId();
        String type = item.getType();
        String videoTime = item.getVl();
        RelativeLayout rootLayout = holder.rootLayout;//根布局
        ImageView previewImage = holder.previewImage;//预览大图
        ImageView playImage = holder.playImage;
        TextView ptText = holder.ptText;//视频时长
        TextView titleText = holder.titleText;//标题
        ImageLoader.getInstance().load(context, imgUrl, previewImage, false);
        // Only type "ar" hides the play icon and duration. Any other type, including null, shows
        // them with the vl text.
        if ("ar".equals(type)) {
            playImage.setVisibility(View.GONE);
            ptText.setVisibility(View.GONE);
        } else {
            playImage.setVisibility(View.VISIBLE);
            ptText.setVisibility(View.VISIBLE);
            ptText.setText(videoTime);
        }
        titleText.setText(title);
        //绑定跳转
        ItemJumpHelper.getInstance().jump(context, item, rootLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns RelatedProductHolder.
        bindHolder((RelatedProductHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return particles.size();
    }

    public class RelatedProductHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;//根布局
        private ImageView previewImage;//预览大图
        private ImageView playImage;
        private TextView ptText;//视频时长
        private TextView titleText;//标题

        /**
         * Each child view is looked up once per holder, so binding does not repeat findViewById.
         */
        private RelatedProductHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_related);
            previewImage = (ImageView) itemView.findViewById(R.id.iv_related_preview);
            playImage = (ImageView) itemView.findViewById(R.id.iv_related_play);
            ptText = (TextView) itemView.findViewById(R.id.tv_related_pt);
            titleText = (TextView) itemView.findViewById(R.id.tv_related_title);
        }
    }
}
