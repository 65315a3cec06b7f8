/*
 * Shows a list of article entries as recycler rows. Every row uses the single item_staff_article
 * layout. bindItem passes each position to bindArticle, which reads the entry from the base
 * adapter's list and fills the cover, title and count text. It shows the replay time and play icon
 * only for a real vl value. It then hands the row group to ItemJumpHelper so a tap opens the
 * entry.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.ixrelia.Article;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;

import java.util.List;

public class ArticleAdapter extends BaseRecyclerAdapter {

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int i) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        bindArticle(holder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{
                R.layout.item_staff_article
        };
    }

    private void bindArticle(EasyRecyclerViewHolder holder, int position) {
        // Every list entry must be an Article.DataEntity.ArticleEntity; any other BaseListData
        // subtype fails here with a ClassCastException.
        Article.DataEntity.ArticleEntity articleBean = (Article.DataEntity.ArticleEntity) getArticleList().get(position);
        final String aid = articleBean.getAid();
        final String tp = articleBean.getTt();
        final String type = articleBean.getType();
        final String iu = articleBean.getIu();
        // Concatenating with an empty string turns whatever getCl returns into text; a null object
        // reference would show as "null".
        final String preview = articleBean.getCl()+"";
        final String val = articleBean.getVal();
        final String replayTime = articleBean.getVl();

        RelativeLayout article = (RelativeLayout) holder.findViewById(R.id.rl_staff_article_group);
        ImageView cover = (ImageView) holder.findViewById(R.id.iv_article_field_cover);
        ImageView play = (ImageView) holder.findViewById(R.id.iv_article_field_play);
        TextView title = (TextView) holder.findViewById(R.id.tv_article_field_title);
        TextView previewNum = (TextView) holder.findViewById(R.id.tv_article_field_preview);
        TextView articleReplayTime = (TextView) holder.findViewById(R.id.tv_article_field_replay_time);
        // Both branches set visibility because holders are recycled: a row that once hid these
        // views would keep them hidden without the VISIBLE branch. INVISIBLE keeps their space, so
        // the row layout does not shift.
        if (CommonHelper.isBlank(replayTime) || "0".equals(replayTime)){
            articleReplayTime.setVisibility(View.INVISIBLE);
            play.setVisibility(View.INVISIBLE);
        }else{
            articleReplayTime.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            articleReplayTime.setText(replayTime);
        }
        ImageLoader.getInstance().loadImage(context, iu, cover, false);
        title.setText(tp);
        previewNum.setText(String.valueOf(preview));

        // The whole entity is passed so the helper can decide the tap target; the listener goes on
        // the row group, not on individual views.
        ItemJumpHelper.getInstance().bindJump(context, articleBean,article);
    }

    /**
     * Returns the base adapter's list as is; positions from bindItem index straight into it.
     */
    public List<BaseListData> getArticleList() {
        return getList();
    }
}
