/*
 * Shows recommended items as cards with a cover, a title and a name, and attaches a tap action
 * chosen by each item's type. onCreateViewHolder inflates item_recommend_article into an
 * ArticleHolder through createHolder. onBindViewHolder casts to that holder and calls bindHolder.
 * bindHolder reads the item at the position from the list given to the constructor and fills the
 * views. For type "lv" it shows the video icon and opens a live page, or an article when stu is 2.
 * For type "ar" it hides the icon and opens an article. Any other type gets text and a cover, but
 * its listener and icon are left as they were.
 */
package com.ixrelia.beautyapp.adapter.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.util.List;

public class RecommendArticleAdapter extends RecyclerView.Adapter {
    
    private Context context;
    private List<NewestAreaBean.ResponseData.RecommendData.RecommendListData> articles;
    
    public RecommendArticleAdapter(Context context, List<NewestAreaBean.ResponseData.RecommendData.RecommendListData> articles) {
        this.context = context;
        this.articles = articles;
        
    }
    
    /**
     * Looks up the four views once per inflated row, so binding only reads the fields.
     */
    public class ArticleHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView name;
        public ImageView videoIcon;
        
        public ArticleHolder(View itemView) {
            super(itemView);
            
            cover = (ImageView) itemView.findViewById(R.id.iv_recommend_cover);
            title = (TextView) itemView.findViewById(R.id.tv_recommend_title);
            name = (TextView) itemView.findViewById(R.id.tv_recommend_name);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_recommend_video_play);
        }
    }
    
    //进入视频跳转方法
    private void bindLiveClick(final String id, final String rtmp, final int stu,
                               final int full, final String bu, final String val, ImageView cover) {
        // stu is passed as its decimal string, so 1 becomes "1". The argument order differs from
        // this method's own parameters: rtmp follows stu and bu comes last.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.jumpToLiveOrArticle(context,id,String.valueOf(stu),rtmp,full,val,bu);
            }
        });
    }
    
    
    //文章的方法
    private void bindReplayClick(final String articleId, final String articleType, ImageView cover) {
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Articles open with the fixed identify "2" and the article_detail_make label. The
                // trailing flags are true, false, the reverse of bindArticleClick.
                PageJumper.openArticleDetail(context, articleType, articleId, "2", "", "", CommonHelper.getStringById(R.string.article_detail_make), true, false);
            }
        });
    }
    
    private void bindArticleClick(final String view_id, final String typeTitle, final String identify, ImageView cover) {
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindHolder passes val as typeTitle and the fixed identify "1". No label is
                // given, and the flags are false, true.
                PageJumper.openArticleDetail(context, typeTitle, view_id, identify, "", "", "", false, true);
            }
        });
    }
    
    
    public ArticleHolder createHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_article, parent, false);
        return new ArticleHolder(view);
    }

    public void bindHolder(ArticleHolder holder, int position) {
        NewestAreaBean.ResponseData.RecommendData.RecommendListData data = articles.get(position);

        String id = data.getId();
        String rtmp = data.getRtmp();
        String iu = data.getIu();
        String tt = data.getTt();
        String usr = data.getUsr();
        String type = data.getType();
        String full = data.getFull();
        int stu = data.getStu();
        String bu = data.getBu();
        String val = data.getVal();

        ImageView cover = holder.cover;
        TextView title = holder.title;
        TextView name = holder.name;
        ImageView videoIcon = holder.videoIcon;

        title.setText(tt);
        name.setText(usr);

        ImageLoader.getInstance().load(context, iu, cover, false);

        if ("lv".equals(type)) {//直播
            videoIcon.setVisibility(View.VISIBLE);
            // full must parse as an int. A null or non-numeric value throws NumberFormatException
            // before any listener is set, including for replays.
            bindLiveClick(id, rtmp, stu, Integer.parseInt(full), bu, val, cover);
            // stu 2 marks a replay. bindReplayClick replaces the live listener just set, so
            // replays open as articles with val passed as the article type.
            if (2 == stu) {//直播回访
                //直播进来后变成文章的进来方式
                bindReplayClick(id, val, cover);
            }
        } else if ("ar".equals(type)) {//文章
            videoIcon.setVisibility(View.INVISIBLE);
            bindArticleClick(id, val, "1", cover);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind is ever attempted on it.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what createHolder builds, which
        // is an ArticleHolder.
        bindHolder((ArticleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
