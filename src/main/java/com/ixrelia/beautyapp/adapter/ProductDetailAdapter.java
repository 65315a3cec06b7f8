/*
 * A RecyclerView adapter for related products, all rows using adapter_hotdetail. Each row shows
 * the product image, title, price per unit, review count and star score. Tapping the row group
 * opens the product detail screen with the product id. The list comes from the base class and is
 * read as product entities.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.message.ProductHotDetailBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

public class ProductDetailAdapter extends  BaseRecyclerAdapter {

    public ProductDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int i) {
        // Each position is reported as its own view type. RecyclerView pools holders by type, so
        // rows at different positions never share a holder.
        return i;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, final int i) {
        RelativeLayout rl_detail_group = (RelativeLayout) holder.findViewById(R.id.rl_detail_group);
        ImageView hotdetail_image = (ImageView) holder.findViewById(R.id.hotdetail_image);
        TextView hotdetail_correlation_title = (TextView) holder.findViewById(R.id.hotdetail_correlation_title);
        TextView hotdetail_correlation_price = (TextView) holder.findViewById(R.id.hotdetail_correlation_price);
        TextView comment_num = (TextView) holder.findViewById(R.id.comment_num);
        ProperRatingBar lowerRatingBar = (ProperRatingBar) holder.findViewById(R.id.lowerRatingBar);

        ImageLoader.getInstance().display(context, getProductList().get(i).getPiu(), hotdetail_image, false);
        hotdetail_correlation_title.setText(getProductList().get(i).getPtt());
        // Price and unit come from the nested pcy object. For example, price 99 and unit 50ml
        // render as "￥99/50ml".
        hotdetail_correlation_price.setText("￥"+getProductList().get(i).getPcy().getCprice() + "/" + getProductList().get(i).getPcy().getCsub());
        comment_num.setText(getProductList().get(i).getRnum() + "评论");
        // The score string must be a whole number. Any exception, such as parseInt failing on
        // "4.5" or null, sets the rating to 0 instead.
        try {
            lowerRatingBar.setRating(Integer.parseInt(getProductList().get(i).getPscroe()));
        } catch (Exception e) {
            lowerRatingBar.setRating(0);
        }

        // The product id becomes a string by concatenation with "", and the second argument is
        // empty.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString()).clickEnter(rl_detail_group, context,getProductList().get(i).getPid() + "","");
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.adapter_hotdetail};
    }


    public List<ProductHotDetailBean.ResponseEntity.ProductListEntity> getProductList() {
        return getList();
    }
}
