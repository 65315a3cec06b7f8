/*
 * Binds either product rows or article rows into a recycler view, using one of two layouts.
 * resolveItemType picks the type from the adapter's viewType field, and bindItem uses that type to
 * call the product or article binder. Each binder casts the list entry to its own bean type, fills
 * text and images, and attaches a click listener that opens a detail page through the jump
 * helpers.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ArticleShowBean;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

public class ContentListAdapter extends BaseRecyclerAdapter {

    public ContentListAdapter(Context context) {
        super(context);
    }

    /**
     * Opens the product detail screen without a clicked view, passing the product id as a string
     * and an empty second argument.
     */
    private void openProductDetail(String pid) {
        // open activity
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString()).
                noClickEnter(context, pid, "");
    }

    /**
     * The entry must be a product bean with a non-null pcy part, because the price and unit come
     * from it.
     */
    private void bindProductItem(final EasyRecyclerViewHolder viewHolder, int position) {
        ProductInfoBean.ResponseBean.ProductListBean productListBean = (ProductInfoBean.ResponseBean.ProductListBean) getItems().get(position);
        ProductInfoBean.ResponseBean.ProductListBean.PcyBean pcyBean = productListBean.getPcy();

        String productPicUrl = productListBean.getPiu();
        final int pid = productListBean.getPid();
        String cprice = pcyBean.getCprice();
        String csub = pcyBean.getCsub();

        ImageView ivContentShowPicture = (ImageView) viewHolder.findViewById(R.id.iv_content_show_picture);
        TextView tvContentShowTitle = (TextView) viewHolder.findViewById(R.id.tv_content_product_title);
        TextView tvContentShowPrice = (TextView) viewHolder.findViewById(R.id.tv_content_show_price);
        TextView tvContentCommentNum = (TextView) viewHolder.findViewById(R.id.tv_content_comment_num);
        ProperRatingBar prbContentShowGrade = (ProperRatingBar) viewHolder.findViewById(R.id.prb_content_show_grade);

        ImageLoader.getInstance().display(context, productPicUrl, ivContentShowPicture, false);
        tvContentShowTitle.setText(productListBean.getPtt());
        // Price and unit are joined after the ￥ sign, e.g. cprice "99" and csub "ml" give ￥99/ml.
        tvContentShowPrice.setText("￥" + cprice + "/" + csub);
        tvContentCommentNum.setText(String.valueOf(productListBean.getRnum()) + "评论");
        // A missing score falls back to "4". The int cast drops the fraction, so "4.7" shows 4
        // stars.
        prbContentShowGrade.setRating((int) Float.parseFloat(productListBean.getPscore() == null ? "4" : productListBean.getPscore()));
        viewHolder.findViewById(R.id.rl_content_show_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pid is an int on the bean and is turned back into a string for the jump helper.
                openProductDetail(String.valueOf(pid));
            }
        });
    }

    private void bindArticleItem(EasyRecyclerViewHolder viewHolder, int position) {
        final ArticleShowBean.ResponseBaseListData.ArticleListBaseShowData data = (ArticleShowBean.ResponseBaseListData.ArticleListBaseShowData) getList().get(position);
        final String id = data.getId();
        final String type = data.getType();
        final String tt = data.getTt();
        String iu = data.getIu();
        String vl = String.valueOf(data.getVl());
        final String val = data.getVal();
        ImageView iv_collection_show = (ImageView) viewHolder.findViewById(R.id.iv_collection_show);
        ImageView iv_collection_play = (ImageView) viewHolder.findViewById(R.id.iv_collection_play);
        TextView tv_collection_player_timer = (TextView) viewHolder.findViewById(R.id.tv_collection_player_timer);
        TextView tv_collection_text = (TextView) viewHolder.findViewById(R.id.tv_collection_text);
        // The play icon and timer visibility are set only when id is non-blank.
        if (!CommonHelper.isBlank(id)) {
            // Types other than ar and aty get the play icon. An lv row whose length is "0" hides
            // the timer, while lv with "120" shows "120", as does any other non-article type.
            if (!"ar".equals(type) && !"aty".equals(type)) {
                if ("lv".equals(type) && "0".equals(vl)) {
                    tv_collection_player_timer.setVisibility(View.GONE);
                } else {
                    tv_collection_player_timer.setVisibility(View.VISIBLE);
                    tv_collection_player_timer.setText(vl);
                }
                iv_collection_play.setVisibility(View.VISIBLE);
            } else {
                tv_collection_player_timer.setVisibility(View.GONE);
                iv_collection_play.setVisibility(View.GONE);
                iv_collection_play.setVisibility(View.GONE);
            }
        }
        tv_collection_text.setText(tt);
        ImageLoader.getInstance().display(context, iu, iv_collection_show, false);
        iv_collection_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article detail page with type "1", passing val and the row id captured
                // at bind time.
                PageJumper.openArticleDetail(context, val, id, "1", "",
                        "", "", false, true);
            }
        });
    }

    @Override
    public int resolveItemType(int position) {
        int itemType = 0;

        // The type comes from the adapter's viewType field, not from position, so every row of one
        // adapter gets the same type. 393218 selects type 1, the article binder, and any other
        // value selects type 0, the product binder.
        switch (viewType) {
            case 393218:
                itemType = 1;
                break;
            default:
                break;
        }
        return itemType;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, int position) {
        switch (resolveItemType(position)) {
            case 0: // bind item product
                bindProductItem(viewHolder, position);
                break;
            case 1: // bind item article
                bindArticleItem(viewHolder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int[] getItemLayoutIds() {
        // Order matters: index 0 is the product layout and index 1 the article layout, matching
        // resolveItemType.
        return new int[]{R.layout.item_content_list_product, R.layout.item_related_article};
    }

    /**
     * Same list as getList, typed as BaseListData. The product binder reads through this method,
     * while the article binder calls getList directly.
     */
    public List<BaseListData> getItems() {
        return getList();
    }
}
