/*
 * Binds one row layout for two kinds of item kept in the same list: theme entities and article
 * entities. bindItem checks each item's class, loads its cover from getIu through ImageLoader,
 * then wires the click. A theme starts SecondDetailActivity with the theme as the "data" extra,
 * while an article gets its click handling from ItemJumpHelper.
 */
package com.ixrelia.beautyapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activitys.SecondDetailActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.beans.ixrelia.Themes;
import com.ixrelia.beautyapp.bean.ixrelia.SecDetailBeans;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;

/**
 * Rows of SecondDetailActivity: a category's themes, each opening that theme's page, or one
 * theme's articles, each opened by PageJumper. A row is its cover image.
 */
public class ThemeAdapter extends BaseRecyclerAdapter {

    public ThemeAdapter(Context context) {
        super(context);
    }

    @Override
    public int[] getItemLayoutIds() {
        // With a single layout, resolveItemType returns index 0 for every position.
        return new int[]{R.layout.theme_item_layout};
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        ImageView cover = (ImageView) holder.findViewById(R.id.theme_imageview);
        Object item = getList().get(position);
        // Anything that is not a theme is cast to an article, so the list must hold only these two
        // types or the cast below throws.
        if (item instanceof Themes.DataEntity.ThemeEntity) {
            final Themes.DataEntity.ThemeEntity theme = (Themes.DataEntity.ThemeEntity) item;
            ImageLoader.getInstance().loadImage(context, theme.getIu(), cover, false);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No type extra: the screen then shows this theme's articles.
                    Intent intent = new Intent(context, SecondDetailActivity.class);
                    // The whole entity goes in as the extra, so it must be Serializable or
                    // Parcelable for this putExtra to compile.
                    intent.putExtra("data", theme);
                    // Android needs NEW_TASK to start an activity from a context that is not an
                    // Activity, which the adapter's context may be.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            SecDetailBeans.DataEntity.ArticlesEntity article = (SecDetailBeans.DataEntity.ArticlesEntity) item;
            ImageLoader.getInstance().loadImage(context, article.getIu(), cover, false);
            // The helper installs the click on the cover for this article, in place of the
            // listener used for themes.
            ItemJumpHelper.getInstance().bindJump(context, article, cover);
        }
    }
}
