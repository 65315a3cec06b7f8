/*
 * Binds article and video search results: cover, title, count, author avatar, name and role badge,
 * plus a play icon and duration for video entries. Tapping the row opens the article detail
 * through PageJumper with the item's link and id. Tapping the author area opens the staff homepage
 * through ActivityJumpHelper with the author id and role. bindItem only delegates to bindArticle,
 * and the base adapter's list must hold SearchArticleBean.ResponseBean.ArticleListBean items.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.message.SearchArticleBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

/**
 * desc：搜索文章的适配器
 */

public class SearchArticleAdapter extends BaseRecyclerAdapter {
    public SearchArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        // A single item type matches the one layout id.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, int position) {
        bindArticle(viewHolder, position);
    }

    private void bindArticle(EasyRecyclerViewHolder viewHolder, int position) {
        SearchArticleBean.ResponseBean.ArticleListBean item = (SearchArticleBean.ResponseBean.ArticleListBean) getArticles().get(position);
        String aid = item.getAid();
        String eid = item.getEid();
        String coverImage = item.getIu();
        String title = item.getTt();
        String type = item.getType();
        int total = item.getCl();
        String staffAvatar = item.getUp();
        String staffName = item.getUsr();
        int staffRole = item.getRole();
        String replayTime = item.getVl();
        // Final so the row's click listener can capture the link.
        final String articleLink = item.getVal();

        RelativeLayout rootLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_product_field);
        ImageView previewImage = (ImageView) viewHolder.findViewById(R.id.iv_product_field_cover);
        ImageView videoImage = (ImageView) viewHolder.findViewById(R.id.iv_product_field_play);
        TextView replayText = (TextView) viewHolder.findViewById(R.id.tv_product_field_replay_time);
        TextView titleText = (TextView) viewHolder.findViewById(R.id.tv_product_field_title);
        TextView totalAmount = (TextView) viewHolder.findViewById(R.id.tv_product_field_total);
        RelativeLayout rightLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_product_field_staff_info);
        CircleImageView staffImage = (CircleImageView) viewHolder.findViewById(R.id.civ_product_field_author);
        ImageView staffRoleImage = (ImageView) viewHolder.findViewById(R.id.iv_product_field_staff_flag);
        TextView staffNameText = (TextView) viewHolder.findViewById(R.id.tv_product_field_author);

        // The role badge is set by a static helper on StaffHomepageActivity, given the role value
        // and the badge view.
        StaffHomepageActivity.setRoleFlag(staffRole, staffRoleImage);
        ImageLoader.getInstance().load(context, coverImage, previewImage, false);
        ImageLoader.getInstance().load(context, staffAvatar, staffImage, false);
        titleText.setText(title);
        totalAmount.setText(String.valueOf(total));
        staffNameText.setText(staffName);

        // Only type "va" shows the play icon and vl text. Other types, including null, hide both,
        // and both branches set both views, so recycled rows stay correct.
        if ("va".equals(type)) {
            videoImage.setVisibility(View.VISIBLE);
            replayText.setVisibility(View.VISIBLE);
            replayText.setText(replayTime);
        } else {
            videoImage.setVisibility(View.GONE);
            replayText.setVisibility(View.GONE);
        }

        bindArticleClick(rootLayout, articleLink, aid, type);
        // Looks up the STAFF_HOMEPAGE jump from its string form and attaches the author-area
        // click, with eid and role.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(rightLayout, context, eid, staffRole);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_search_article};
    }

    /**
     * Passes the link and id together with fixed values for the remaining parameters: "1", three
     * empty strings, false and true.
     */
    private void bindArticleClick(RelativeLayout rootLayout, final String articleLink, final String aid, final String type) {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openArticleDetail(
                        context, articleLink,
                        aid, "1", "",
                        "", "", false, true);
            }
        });
    }

    /**
     * Returns the base list typed as BaseListData; bindArticle casts each entry to
     * ArticleListBean.
     */
    public List<BaseListData> getArticles() {
        return getList();
    }
}
