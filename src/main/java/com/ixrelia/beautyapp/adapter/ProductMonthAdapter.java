/*
 * Binds each monthly product category into a row with its name, a more button and a horizontal
 * nested list of its products drawn by ProductRankAdapter. Every row uses type 0 and the single
 * layout listed. The category's url, sid and name feed both the more button and the nested
 * adapter, which uses them for its own trailing more cell, so both lead to the same
 * openArticleDetail call.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ProductMonthBean;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.List;

public class ProductMonthAdapter extends BaseRecyclerAdapter {

    public ProductMonthAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // getItems returns the typed list from the base class, so no cast is needed here.
        ProductMonthBean.ResponseBean responseBean = getItems().get(position);
        String typeUrl = responseBean.getUrl();
        String typeSid = responseBean.getSid();
        String typeTitle = responseBean.getName();
        List<ProductMonthBean.ResponseBean.ProductBean> productList = responseBean.getProduct();

        TextView productType = (TextView) holder.findViewById(R.id.tv_product_month_type);
        ImageButton productAll = (ImageButton) holder.findViewById(R.id.ib_product_month_all);
        RecyclerView listProduct = (RecyclerView) holder.findViewById(R.id.rvh_list_cosmetics);

        productType.setText(responseBean.getName());
        bindMoreButton(typeUrl, typeSid, typeTitle, productAll);
        // A new nested adapter and layout manager are created on every bind, replacing whatever a
        // recycled row held before.
        ProductRankAdapter mAdapter = new ProductRankAdapter(productList, context, typeTitle, typeUrl, typeSid);
        listProduct.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        listProduct.setAdapter(mAdapter);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_rv_product_library};
    }

    public List<ProductMonthBean.ResponseBean> getItems() {
        return getList();
    }

    private void bindMoreButton(final String url, final String sid, final String name, ImageButton moreButton) {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "rk" argument and flag pair match the call in ProductRankAdapter.openMore.
                PageJumper.openArticleDetail(context, url, sid, "rk", "", "", name, true, false);
            }
        });
    }

}
