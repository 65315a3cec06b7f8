/*
 * Shows a row of shortcut images from an array of drawable resource ids and maps each tap, by its
 * position, to a screen. bindHolder sets the image and a listener that calls onItemClick with the
 * bound position. onItemClick picks the screen from that index and, for index 2, from how many
 * items there are. Position 0 opens the free list, 1 the event aggregation, 3 the video page, and
 * any index above 3 does nothing.
 */
package com.ixrelia.beautyapp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ChaseLiveActivity;
import com.ixrelia.beautyapp.activity.EnjoyVideoActivity;
import com.ixrelia.beautyapp.activity.FreeListActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

public class ShortcutAdapter extends RecyclerView.Adapter {

    /**
     * Drawable resource ids in display order; that order must match the positions onItemClick
     * expects.
     */
    private int[] items;

    private Context context;

    public ShortcutAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    public class ShortcutHolder extends RecyclerView.ViewHolder {
        private ImageView picture;

        private ShortcutHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_recreate_picture);
        }
    }

    /**
     * Example: with four items, index 2 opens ChaseLiveActivity and index 3 EnjoyVideoActivity;
     * with three items, index 2 opens EnjoyVideoActivity and the live page has no shortcut.
     */
    private void onItemClick(int position) {
        switch (position) {
            case 0:
                openFreeList();
                break;
            case 1:
                openListEvent();
                break;
            case 2:
                // with only three items the third one opens the video page
                if (items.length == 3) {
                    openEnjoyVideo();
                } else {
                    openChaseLive();
                }
                break;
            case 3:
                openEnjoyVideo();
                break;
        }
    }

    private void openListEvent() {
        // valueOf on the constant's own name resolves back to AGGREGATION; the list_event title
        // and 33 go straight to noClickEnter.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.AGGREGATION.toString()).
                        noClickEnter(context, CommonHelper.getStringById(R.string.list_event), 33);
    }

    private void openFreeList() {
        Intent intent = new Intent(context, FreeListActivity.class);
        intent.putExtra("listType", 0);
        context.startActivity(intent);
    }

    private void openChaseLive() {
        Intent intent = new Intent(context, ChaseLiveActivity.class);
        context.startActivity(intent);
    }

    private void openEnjoyVideo() {
        Intent intent = new Intent(context, EnjoyVideoActivity.class);
        context.startActivity(intent);
    }

    public ShortcutHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_access_recreate_group, parent, false);
        return new ShortcutHolder(itemView);
    }

    public void bindHolder(ShortcutHolder holder, final int position) {
        int resourceId = (int) items[position];
        holder.picture.setImageResource(resourceId);
        // The position is captured at bind time; a recycled holder gets a fresh listener on its
        // next bind, replacing this one.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShortcutHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
