/*
 * Binds one row per product in a selection list: cover image, title, price per unit, review count
 * and a whole-star rating. Every row uses a single layout and item type. Tapping a row adds the
 * product title to the shared selected-name data, maps the title to the product id in the shared
 * map, and then posts an EventBus payload, so listeners for that payload can read the shared
 * selection state. The base adapter's list must hold ProductInfoBean.ResponseBean.ProductListBean
 * items.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductSelectAdapter2 extends BaseRecyclerAdapter {
    public ProductSelectAdapter2(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        // Every row uses item type 0, which matches the single layout in getItemLayoutIds.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, int position) {
        ProductInfoBean.ResponseBean.ProductListBean pItem = (ProductInfoBean.ResponseBean.ProductListBean) getProducts().get(position);
        ProductInfoBean.ResponseBean.ProductListBean.PcyBean pcy = pItem.getPcy();
        final int pid = pItem.getPid();
        String pi = pItem.getPiu();
        final String title = pItem.getPtt();
        int rnum = pItem.getRnum();
        String score = pItem.getPscore();

        RelativeLayout rootLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_product_select);
        ImageView coverImage = (ImageView) viewHolder.findViewById(R.id.iv_product_cover);
        TextView titleText = (TextView) viewHolder.findViewById(R.id.tv_product_title);
        TextView priceText = (TextView) viewHolder.findViewById(R.id.tv_product_price);
        TextView amountText = (TextView) viewHolder.findViewById(R.id.tv_product_amount);
        ProperRatingBar scoreBar = (ProperRatingBar) viewHolder.findViewById(R.id.prb_product_select);

        ImageLoader.getInstance().load(context, pi, coverImage, false);

        titleText.setText(title);
        // The price reads as ￥, the Cprice value, a slash and the Csub value, e.g. ￥120/50ml for
        // 120 and 50ml; pcy must not be null.
        priceText.setText("￥" + pcy.getCprice() + "/" + pcy.getCsub());
        amountText.setText(rnum + "评论");
        // A missing score falls back to 4 stars. The cast truncates toward zero, so 4.7 shows 4
        // stars, and a non-numeric score throws NumberFormatException.
        String starScore = score == null ? "4" : score;
        scoreBar.setRating((int) Float.parseFloat(starScore));
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both updates go to state held by ForeverGlobalVariable before the event is
                // posted, so a listener reacting to the event sees the new title and id.
                ForeverGlobalVariable.getInstance().selectedPNameData.add(title);
                ForeverGlobalVariable.getInstance().selectedPNameMap.put(title, pid);
                EventBus.getDefault().post(Payload.create(197378, null));
            }
        });
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_product_select};
    }

    /**
     * Gives the base adapter's list a product-specific name; bindItem indexes it by position and
     * casts each entry.
     */
    public List getProducts() {
        return getList();
    }
}
