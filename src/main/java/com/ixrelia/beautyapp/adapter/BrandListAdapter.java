/*
 * Shows a flat list of AlphabetBean entries in a RecyclerView, where each row is either a letter
 * heading or a brand name, and announces taps on a brand through the default EventBus. Every row
 * inflates the same layout, and bindBrandHolder decides for each position which of that layout's
 * two TextViews is visible. onCreateViewHolder and onBindViewHolder only forward to the
 * createBrandHolder and bindBrandHolder helpers.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.AlphabetBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AlphabetBean> brandList;

    public BrandListAdapter(Context context, List<AlphabetBean> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    /**
     * The name is read from the TextView's text when the row is bound, not when it is clicked, so
     * bindBrandHolder must set the brand text before calling this. A tap posts a Payload built
     * from 197377 and a Bundle holding the name under selectBrand and the id under selectBrandId.
     */
    private void bindBrandClick(TextView tv, final String brandId) {
        final String name = tv.getText().toString();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("selectBrand", name);
                bundle.putString("selectBrandId", brandId);
                EventBus.getDefault().post(Payload.create(197377, bundle));
            }
        });
    }

    /**
     * The position argument actually receives the viewType from onCreateViewHolder and is never
     * read, so every holder uses item_product_brand.
     */
    public BrandViewHolder createBrandHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_brand, parent, false);
        BrandViewHolder holder = new BrandViewHolder(view);
        return holder;
    }

    public void bindBrandHolder(BrandViewHolder holder, int position) {
        AlphabetBean alphabetBean = brandList.get(position);
        String azString = alphabetBean.getFirstAlphabet();
        String brandId = alphabetBean.getBrandId();
        String brandName = alphabetBean.getBrandName();
        TextView firstZLView = holder.alphaView;
        TextView brandView = holder.brandView;

        // A non-blank first letter wins, so the row shows as a heading even if the bean also has a
        // brand name. If both are blank, neither branch runs, and the text and visibility left by
        // the holder's previous binding stay.
        if (!CommonHelper.isBlank(azString)) {
            firstZLView.setVisibility(View.VISIBLE);
            brandView.setVisibility(View.GONE);
            firstZLView.setText(azString);
        } else if (!CommonHelper.isBlank(brandName)) {
            brandView.setText(brandName.trim());
            brandView.setVisibility(View.VISIBLE);
            firstZLView.setVisibility(View.GONE);
        }

        bindBrandClick(brandView, brandId);
    }

    @Override
    public int getItemCount() {
        return brandList == null ? 0 : brandList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBrandHolder((BrandViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandHolder(parent, viewType);
    }


    public class BrandViewHolder extends RecyclerView.ViewHolder {
        private TextView alphaView;
        private TextView brandView;

        private BrandViewHolder(View itemView) {
            super(itemView);
            alphaView = (TextView) itemView.findViewById(R.id.tv_select_alpha);
            brandView = (TextView) itemView.findViewById(R.id.tv_product_brand);
        }
    }
}
