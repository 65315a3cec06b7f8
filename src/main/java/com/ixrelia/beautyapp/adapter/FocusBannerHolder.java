/*
 * A page holder for a ConvenientBanner carousel. createView inflates the page layout and keeps it
 * in rootView. UpdateUI then casts the page data to a focus entity and binds it: it sets the
 * caption, chooses what a tap on the image does, and loads the cover image into it. createView
 * must run before UpdateUI on the same holder, because bindEntity looks up its views through
 * rootView.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.OLFeastDetailActivity;
import com.ixrelia.beautyapp.bean.ixrelia.Focuses;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;

public class FocusBannerHolder implements Holder {
    /**
     * Set only by createView. It stays null until then, so bindEntity throws NullPointerException
     * if it runs first.
     */
    private View rootView;


    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // The banner's data items must be FocusesEntity objects; any other type throws
        // ClassCastException here.
        bindEntity(context, position, (Focuses.DataEntity.FocusesEntity) data);
    }

    public void bindEntity(Context context, int position, Focuses.DataEntity.FocusesEntity data) {

        ImageView imageView = (ImageView) rootView.findViewById(R.id.viewpagerimage);
        TextView textView1 = (TextView) rootView.findViewById(R.id.viewpagertext);
        textView1.setText(data.getTt());

        String shareUrl = data.getShareUrl();
        String url = data.getUrl();
        String title = data.getTt();
        String cover = data.getHpl();
        // A non-blank share URL sends taps to the in-app event page. Otherwise the entity and
        // image view go to ItemJumpHelper, and ad entities report their tracking URL first.
        if (!CommonHelper.isBlank(shareUrl)) {
            bindLinkClick(context, imageView, shareUrl, url, title, cover);
        } else {
            // isTrack is set right after the request, so later binds of the same entity object
            // skip the tracking call. Each entity is reported at most once, however often its page
            // is rebound.
            if ("ad".equals(data.getType()) && !data.isTrack()) {
                CommonHelper.sendAsyncRequest(data.getTrackUrl(), data.getType());
                data.setTrack(true);
            }
            ItemJumpHelper.getInstance().openItem(context, data, imageView);
        }
        ImageLoader.getInstance().display(context, cover, imageView, false);
    }

    private void bindLinkClick(final Context context, ImageView imageView, final String shareUrl, final String url, final String title, final String cover) {
        // The listener captures the four strings as they were at bind time, not the entity itself.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OLFeastDetailActivity.class);
                intent.putExtra("olEventLink", url);
                intent.putExtra("olEventShareLink", shareUrl);
                intent.putExtra("olEventTitle", title);
                intent.putExtra("olEventCover", cover);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity, for example an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_viewpager, null);
        return rootView;
    }

}
