/*
 * Renders one poster page of a ConvenientBanner carousel: createView inflates the page, then
 * UpdateUI casts the item and hands it to bindData. bindData loads the image, shows or hides the
 * ad-source tag, and reports impressions and clicks. Track and click URLs are each sent at most
 * once per data object, guarded by flags stored on that object. createView must run before
 * bindData, which looks up every view under rootView.
 */
package com.ixrelia.beautyapp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.PosterActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.bean.listmodule.HomepagePoster;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

public class PosterHolder implements Holder {

    /**
     * Set by createView and reused by each later bindData call; null until createView runs.
     */
    private View rootView;

    /**
     * 创建视图
     */
    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_carouse_poster, null);
        return rootView;
    }

    /**
     * 绑定实体类数据
     *
     * @param data 包含TrackUrl,ClickUrl,type属性
     */
    @Override
    public void UpdateUI(Context context, final int position, Object data) {
        bindData(context, position, (HomepagePoster.ResponseBaseListData.TopADBaseListData)data);
    }

    public void bindData(final Context context, final int position, final HomepagePoster.ResponseBaseListData.TopADBaseListData data) {
        final String imgUrl = data.getImgUrl();
        final String url = data.getUrl();
        final List clickUrl = data.getClickUrl();
        final List<String> trackUrl = data.getTrackUrl();

        // The flag lives on the data object, so an item shown again as the carousel loops is not
        // reported twice.
        if (!data.isTrack()) {
            CommonHelper.sendAllRequests(trackUrl, data.getType());
            data.setTrack(true);
        }

        if ("KDXF".equals(data.getType()) || "thirdAd".equals(data.getType())) {
            rootView.findViewById(R.id.ll_kdxf_ad_tag).setVisibility(View.VISIBLE);
            // The label is set only when the source is non-empty, e.g. source X shows as "X|";
            // otherwise the TextView keeps its earlier text.
            if (!TextUtils.isEmpty(data.getAdSource()))
                ((TextView)rootView.findViewById(R.id.tv_ad_source)).setText(String.format("%s|", data.getAdSource())); //广告提供者
        } else {
            rootView.findViewById(R.id.ll_kdxf_ad_tag).setVisibility(View.GONE); //否则隐藏头部
        }

        ImageView carousePoster = (ImageView)rootView.findViewById(R.id.iv_carousel_poster);
        ImageLoader.getInstance().loadImage(context, imgUrl, carousePoster, false);

        carousePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data.isClickAD()) {
                    CommonHelper.sendAllRequests(clickUrl, data.getType());
                    data.setClickAD(true);
                }

                // A true result ends the click here; only when the deep link cannot be opened does
                // the poster url open in PosterActivity.
                if (CommonHelper.openUriIfPossible(data.getDeep_link(), context))
                    return;

                Intent intent = new Intent(context, PosterActivity.class);
                intent.putExtra(SplashActivity.extraValKey, url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
