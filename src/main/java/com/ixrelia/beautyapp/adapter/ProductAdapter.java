/*
 * Lists products as recycler rows built from the item_search_product layout. bindItem calls
 * bindProduct for each position. bindProduct casts the entry to a product bean and fills the
 * cover, title and price from the nested pcy object, the comment count and a whole-star rating.
 * Tapping the detail layout opens the product detail page for that pid.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

public class ProductAdapter extends BaseRecyclerAdapter {

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int i) {
        // A single item type, so every row is built from the one layout returned below.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        //绑定商品数据
        bindProduct(holder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{
                R.layout.item_search_product
        };
    }

    public List<BaseListData> getProductList() {


        // Returns the base list unchanged; entries are cast per row in bindProduct.
        return getList();
    }

    //绑定商品数据
    private void bindProduct(EasyRecyclerViewHolder holder, int position) {
        // Entries must be ProductListBean instances. getPcy must not be null, because the price
        // line reads from it directly.
        ProductInfoBean.ResponseBean.ProductListBean data = (ProductInfoBean.ResponseBean.ProductListBean) getProductList().get(position);
        ProductInfoBean.ResponseBean.ProductListBean.PcyBean pcyBean = data.getPcy();
        final int pid = data.getPid();

        RelativeLayout productLayout = (RelativeLayout) holder.findViewById(R.id.rl_product_field_detail);
        ImageView productCover = (ImageView) holder.findViewById(R.id.iv_product_field_cover);
        TextView productTitle = (TextView) holder.findViewById(R.id.tv_product_field_title);
        TextView productPrice = (TextView) holder.findViewById(R.id.tv_product_field_price);
        TextView productCommentNum = (TextView) holder.findViewById(R.id.tv_product_field_comment_num);
        ProperRatingBar productRatingBar = (ProperRatingBar) holder.findViewById(R.id.prb_product_grade);

        ImageLoader.getInstance().loadImage(context, data.getPiu(), productCover, false);
        productTitle.setText(data.getPtt());
        // Builds "￥" + cprice + "/" + csub; for example, cprice 99 and csub 50ml give "￥99/50ml".
        productPrice.setText("￥" + pcyBean.getCprice() + "/" + pcyBean.getCsub());

        // The count is followed by a fixed suffix; a count of 12 shows as "12" plus that suffix.
        productCommentNum.setText(String.valueOf(data.getRnum())+"评论");
        // A missing score falls back to "4". The float cast truncates toward zero, so "4.7" gives
        // 4 stars and "0.9" gives 0. Text that is not a number throws NumberFormatException.
        String defultRating = data.getPscore() == null ? "4" : data.getPscore();
        int rating = (int) Float.parseFloat(defultRating);
        productRatingBar.setRating(rating);

        //点击
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString()).clickEnter(productLayout, context, String.valueOf(pid), "");
    }
}
