/*
 * Binds product entries into single-type rows showing cover, title, price per unit, review count
 * and a star rating. Each whole row opens product detail through ActivityJumpHelper.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

public class ProductSelectAdapter extends BaseRecyclerAdapter {

    public ProductSelectAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public List getItems() {
        return getList();
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // The cast requires every item in the list to be a ProductListBean.
        ProductInfoBean.ResponseBean.ProductListBean productListBean = (ProductInfoBean.ResponseBean.ProductListBean) getItems().get(position);
        ProductInfoBean.ResponseBean.ProductListBean.PcyBean pcyBean = productListBean.getPcy();
        final int pid = productListBean.getPid();
        String piu = productListBean.getPiu();
        String ptt = productListBean.getPtt();
        int rnum = productListBean.getRnum();
        String pscore = productListBean.getPscore();

        RelativeLayout productSelect = (RelativeLayout) holder.findViewById(R.id.rl_product_select);
        ImageView productCover = (ImageView) holder.findViewById(R.id.iv_product_cover);
        TextView productTitle = (TextView) holder.findViewById(R.id.tv_product_title);
        TextView productPrice = (TextView) holder.findViewById(R.id.tv_product_price);
        TextView productAmount = (TextView) holder.findViewById(R.id.tv_product_amount);
        ProperRatingBar productScores = (ProperRatingBar) holder.findViewById(R.id.prb_product_select);

        ImageLoader.getInstance().loadImage(context, piu, productCover, false);
        productTitle.setText(ptt);
        // Example: cprice 99 and csub "50ml" display as "￥99/50ml".
        productPrice.setText("￥" + pcyBean.getCprice() + "/" + pcyBean.getCsub());
        // The suffix is the Chinese word for reviews, so 12 shows as "12评论".
        productAmount.setText(rnum + "评论");
        // A missing score counts as 4. The parsed float is truncated for the bar, so "4.7" shows 4
        // stars, and a non-numeric string throws NumberFormatException.
        float score = Float.parseFloat(pscore == null ? "4" : pscore);
        productScores.setRating((int) score);

        // The whole row layout is the click target, keyed by pid as a string with an empty extra
        // argument.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString())
                .clickEnter(productSelect, context, String.valueOf(pid), "");
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_product_select};
    }

}
