/*
 * Shows live entries as recycler rows built from the single item_staff_live layout. bindItem
 * delegates to bindLive, which casts the list entry to a live entity and loads its cover. It sets
 * the title and count text and hides the replay time when vl is "0". The row group's tap behaviour
 * is left to ItemJumpHelper, which receives the whole entity.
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
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;

import java.util.List;

public class LiveAdapter extends BaseRecyclerAdapter {

    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int i) {
        // All rows are type 0 and share the only layout in getItemLayoutIds.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        bindLive(holder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{
                R.layout.item_staff_live
        };
    }

    public List<BaseListData> getLiveList() {


        // The base adapter's list is returned directly; bindLive indexes it with the holder
        // position.
        return getList();
    }

    //绑定直播数据
    private void bindLive(EasyRecyclerViewHolder holder, int position) {
        // Each entry must be a StaffLiveBean.DataEntity.LiveEntity, or the cast throws
        // ClassCastException.
        StaffLiveBean.DataEntity.LiveEntity liveEntity = (StaffLiveBean.DataEntity.LiveEntity) getLiveList().get(position);
        final String lid = liveEntity.getLid();
        final String laid = liveEntity.getLaid();
        final String iu = liveEntity.getIu();
        final int stu = liveEntity.getStu();
        final String tt = liveEntity.getTt();
        final String vl = liveEntity.getVl();
        final String rtmp = liveEntity.getRtmp();
        final String bu = liveEntity.getBu();
        final String preview = liveEntity.getCl();
        final String val = liveEntity.getVal();

        RelativeLayout live = (RelativeLayout) holder.findViewById(R.id.rl_staff_live_group);
        ImageView cover= (ImageView) holder.findViewById(R.id.iv_live_field_cover);
        TextView liveReplayTime= (TextView) holder.findViewById(R.id.tv_live_field_replay_time);
        TextView title= (TextView) holder.findViewById(R.id.tv_live_field_title);
        TextView previewNum= (TextView) holder.findViewById(R.id.tv_live_field_preview);

        ImageLoader.getInstance().loadImage(context,iu,cover,false);
        // Only the exact text "0" hides the replay time. "0".equals is null-safe, so a null vl
        // goes to the else branch and is set as the text. VISIBLE is restored there because
        // recycled holders may carry the hidden state.
        if ("0".equals(vl)){
            liveReplayTime.setVisibility(View.INVISIBLE);
        }else{
            liveReplayTime.setVisibility(View.VISIBLE);
            liveReplayTime.setText(vl);
        }

        title.setText(tt);
        // getCl already returns a String here, so it is shown without conversion.
        previewNum.setText(preview);
        // The tap listener goes on the row group and gets the full entity to choose where to go.
        ItemJumpHelper.getInstance().bindJump(context, liveEntity,live);
    }
}
