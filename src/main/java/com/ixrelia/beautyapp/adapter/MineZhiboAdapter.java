/*
 * Binds the user's live sessions using two layouts, chosen by stu: 1 or 2 is a live row and any
 * other value is a playback row. On live rows, the start button first needs the runtime permission
 * on Android M and later. It then needs a start time that is today, and only then fetches stream
 * info and opens the streaming activity for a result. Booked rows (stu 2) also open
 * EstablishLiveActivity from the cover. Long presses on booked and playback rows go through
 * showLiveMenu to a delete confirmation. applyItemPadding adds a gap wherever stu changes from one
 * row to the next.
 */
package com.ixrelia.beautyapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.EstablishLiveActivity;
import com.ixrelia.beautyapp.activity.MineLiveListActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.common.MineLiveBean;
import com.ixrelia.beautyapp.exlib.pili.HWCodecCameraStreamingActivity;
import com.ixrelia.beautyapp.net.DataLoader;
import com.ixrelia.beautyapp.utils.AppExitManager;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;
import com.ixrelia.beautyapp.view.LiveImage;

import java.util.List;

import org.json.JSONObject;

public class MineZhiboAdapter extends BaseRecyclerAdapter {
    /**
     * The hosting activity, used to launch activities for a result and passed to the delete
     * confirmation.
     */
    private MineLiveListActivity activity;
    /**
     * These are the values resolveItemType returns; their order matches the two layouts listed in
     * getItemLayoutIds.
     */
    final int TYPE_LIVE = 0;
    final int TYPE_PLAYBACK = 1;

    public MineZhiboAdapter(MineLiveListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int[] getItemLayoutIds() {
        // The live layout comes first and the playback layout second, matching TYPE_LIVE and
        // TYPE_PLAYBACK.
        return new int[]{R.layout.minelive_listview_item,R.layout.minelive_listview_item1};
    }


    /**
     * Adds 5dp of top padding where stu changes from the previous row, separating the groups, and
     * on every live row. Example: stu 1,1,3,3 pads rows 0 and 1 as live rows and row 2 as a
     * boundary; every other row gets no padding.
     */
    private void applyItemPadding(int type, int pos, View view){
        // Padding is reset first because a recycled view may still carry the 5dp from an earlier
        // row.
        view.setPadding(0, 0, 0, 0);
        if (pos > 0 &&
                getItems().get(pos-1).getStu() != getItems().get(pos).getStu()) {
            view.setPadding(0, CommonHelper.dpToPx(5),0,0);
        }
        // A live row gets the same 5dp whether or not it sits on a boundary, so the boundary check
        // only changes playback rows.
        if (type == TYPE_LIVE){
            view.setPadding(0, CommonHelper.dpToPx(5),0,0);
        }
    }

    /**
     * Reads stu from the list when the long press happens. Only stu 2, 3 or 4 reach
     * confirmDeleteLive, which receives the list, this adapter and the position so it can act on
     * that row. A live row (stu 1) and any other value do nothing.
     */
    private void showLiveMenu(final String liveId, final int position){
        int stu = getItems().get(position).getStu();
        if (stu == 2 || stu == 3 || stu == 4){
            AppExitManager.getInstance().confirmDeleteLive(activity, liveId, getItems(), MineZhiboAdapter.this, position);
        }
    }

    @Override
    public int resolveItemType(int position) {
        // Example: stu 1 or 2 gives TYPE_LIVE, while stu 3, 4 or any other value gives
        // TYPE_PLAYBACK.
        if (getItems().get(position).getStu() == 1 ||
                getItems().get(position).getStu() == 2){
            return TYPE_LIVE;
        }else {
            return TYPE_PLAYBACK;
        }
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, final int position) {
        // Padding is applied before the switch so that both view types get it.
        applyItemPadding(resolveItemType(position), position, holder.findViewById(R.id.rootview));
        switch (resolveItemType(position)) {
            case TYPE_LIVE://直播
                ImageView imageview = (ImageView) holder.findViewById(R.id.imageview);
                ImageView beginplay = (ImageView) holder.findViewById(R.id.beginplay);
                LinearLayout mainLayout = (LinearLayout) holder.findViewById(R.id.mainLayout);
                // stat and stu are fixed when the row is bound and are read later by the click
                // handler.
                final String stat = getItems().get(position).getStat();
                final int stu = getItems().get(position).getStu();
                beginplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On Android M and later a missing permission triggers a request, and the
                        // tap ends there. The user has to tap again once the permission is
                        // granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && PermissionUtils.checkPermission() != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.requestPermission((Activity) context);
                        } else {
                            // The isEmpty check keeps parseInt away from an empty stat; a
                            // non-numeric stat still throws NumberFormatException. Starting
                            // requires a status that isToday accepts, while the time text
                            // below falls back to default formatting instead.
                            if (TextUtils.isEmpty(stat) || !TimeUtils.getInstance().isToday(Integer.parseInt(stat))) {
                                ToastUtils.showToast("直播只允许当前开启哦");
                            } else {
                                // lid is read from the list on click, while stat and stu come
                                // from bind time.
                                final String lid = getItems().get(position).getLid();
                                DataLoader.getInstance().loadStreamInfo(lid, new DataLoader.DataCallback() {
                                    @Override
                                    public void onDataLoaded(JSONObject json) {
                                        // A null result means the stream info could not be loaded,
                                        // so only an error toast is shown.
                                        if (json == null) {
                                            ToastUtils.showToast(CommonHelper.getStringById(R.string.network_error));
                                            return;
                                        }
                                        LogUtils.print(json.toString());
                                        Intent intent = new Intent(activity, HWCodecCameraStreamingActivity.class);
                                        intent.putExtra("stream_json_str", json.optString("js"));
                                        // isStart is true for a session already live (stu 1) and
                                        // false for a booked one (stu 2).
                                        if (stu == 1) {
                                            intent.putExtra("isStart", true);
                                        } else {
                                            intent.putExtra("isStart", false);
                                        }
                                        intent.putExtra("lid", lid);
                                        // Request code 1000 routes the outcome to
                                        // MineLiveListActivity's onActivityResult.
                                        activity.startActivityForResult(intent, 1000);
                                    }
                                });
                            }
                        }
                    }
                });

                // Only booked rows get the cover tap and the long-press menu. A live row (stu 1)
                // only swaps the button to the continue style.
                if (getItems().get(position).getStu() == 2) {
                    beginplay.setBackgroundResource(R.drawable.selector_live_begin);
                    imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // stu is read again from the list at click time, so a row whose status
                            // changed since binding does not open the setup screen.
                            if (getItems().get(position).getStu() == 2) {

                                Intent intent_start = new Intent(context,EstablishLiveActivity.class);
                                // This is started from the adapter's context rather than for a
                                // result, so nothing returns to the list when it closes. The
                                // new-task flag lets the launch work from a non-Activity context.
                                intent_start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent_start.putExtra("lid",getItems().get(position).getLid());
                                context.startActivity(intent_start);
                            }
                        }
                    });
                    imageview.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showLiveMenu(getItems().get(position).getLid(), position);
                            return true;
                        }
                    });
                    mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            showLiveMenu(getItems().get(position).getLid(), position);
                            return true;
                        }
                    });
                } else if (getItems().get(position).getStu() == 1) {
                    beginplay.setBackgroundResource(R.drawable.selector_zhibo_continue);
                }
                TextView listview_title = (TextView) holder.findViewById(R.id.title);
                TextView listview_time = (TextView) holder.findViewById(R.id.time);
                // Short-circuiting keeps parseInt away from an empty stat. An empty or non-today
                // stat uses formatStartTime, and a start time on today uses formatTodayStartTime.
                if (TextUtils.isEmpty(stat) || !TimeUtils.getInstance().isToday(Integer.parseInt(stat))) {
                    listview_time.setText(TimeUtils.getInstance().formatStartTime(stat));
                } else {
                    listview_time.setText(TimeUtils.getInstance().formatTodayStartTime(stat));
                }
                ImageLoader.getInstance().loadImage(context, getItems().get(position).getIu(), imageview, false);
                listview_title.setText(getItems().get(position).getTt());
                break;
            case TYPE_PLAYBACK://回播
                // In the playback layout the same imageview id is a LiveImage.
                LiveImage liveImage = (LiveImage) holder.findViewById(R.id.imageview);
                liveImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press on a playback cover goes to the delete menu, which accepts
                        // stu 3 and 4 but ignores other playback statuses.
                        showLiveMenu(getItems().get(position).getLid(), position);
                        return true;
                    }
                });
                ImageLoader.getInstance().loadImage(context, getItems().get(position).getIu(), liveImage, false);
                TextView timer = (TextView) holder.findViewById(R.id.player_timer);
                TextView title = (TextView) holder.findViewById(R.id.title);
                // Playback rows show the video length and title taken from the bean.
                timer.setText(getItems().get(position).getVl());
                title.setText(getItems().get(position).getTt());

                // No click listener is set on the cover here; the bean and cover view are passed
                // to ItemJumpHelper, which handles the jump for this row.
                ItemJumpHelper.getInstance().jumpWithCover(context, getItems().get(position), liveImage);//列表的跳转
                break;
        }
    }

    /**
     * Returns the base adapter's list typed as MineLiveBean, used for every stu and field lookup
     * above.
     */
    public List<MineLiveBean> getItems() {
        return getList();
    }

    @Override
    public int getItemCount() {
        // Defers to the base adapter, so the count follows its list.
        return super.getItemCount();
    }
}
