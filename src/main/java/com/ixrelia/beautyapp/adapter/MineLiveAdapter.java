/*
 * Binds the user's own live sessions into item_mine_live, which holds both an underway panel and a
 * playback panel; the row's stu picks which one is visible. For stu 1 (live) and stu 2 (booked),
 * the operate button fetches stream info through DataLoader and opens the streaming activity for a
 * result. Tapping the cover opens EstablishLiveActivity instead. For stu 3, tapping the cover
 * opens the playback article. A long press on either panel goes to showDeleteDialog, which posts a
 * delete request and drops the row once the server answers errcode 0.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.EstablishLiveActivity;
import com.ixrelia.beautyapp.activity.MineLiveListActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.common.MineLiveBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.exlib.pili.HWCodecCameraStreamingActivity;
import com.ixrelia.beautyapp.net.DataLoader;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.dialog.ConfirmDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineLiveAdapter extends BaseRecyclerAdapter {
    /**
     * The hosting list activity. Activities started from it use startActivityForResult, so their
     * results return to that screen, and it also owns the confirm dialog.
     */
    private MineLiveListActivity activity;

    public MineLiveAdapter(Context context){
        super(context);
        // The cast throws ClassCastException for any context that is not a MineLiveListActivity.
        activity = (MineLiveListActivity)context;
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_mine_live};
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, final int position) {
        // getItems returns a raw list, so each element is cast to MineLiveBean here.
        MineLiveBean bean = (MineLiveBean) getItems().get(position);
        bean.getFull();
        final String liveId = bean.getLid();
        final String stat = bean.getStat();
        final int stu = bean.getStu();
        final String title = bean.getTt();
        String imageUrl = bean.getIu();
        final String detailId = bean.getVal();//回放内容id
        String videoLength = bean.getVl();//时间
        // There is no default branch: a stu outside 1 to 3 leaves both panels' visibility as the
        // recycled view last had it.
        switch (stu){
            case 1://直播中
            case 2://已预约
                final RelativeLayout rlUnderwayLive = (RelativeLayout) holder.findViewById(R.id.rl_underway_live);
                // Both panels share one row layout, so the playback panel is hidden explicitly;
                // without this, a view recycled from an ended session would still show it.
                holder.findViewById(R.id.rl_mine_live_playback).setVisibility(View.GONE);
                ImageView imageViewUnderCover = (ImageView) holder.findViewById(R.id.iv_underway_cover);
                TextView textviewUnderwayTitle = (TextView) holder.findViewById(R.id.tv_underway_title);
                TextView textViewDate = (TextView) holder.findViewById(R.id.tv_live_launch_time);
                ImageView imageViewOperate = (ImageView) holder.findViewById(R.id.iv_operate_live);
                rlUnderwayLive.setVisibility(View.VISIBLE);
                imageViewOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank start time blocks streaming with a toast. Any non-blank stat
                        // passes here; this adapter does not check whether the time is today.
                        if (CommonHelper.isBlank(stat)) {
                            ToastUtils.showToast("直播只允许当前开启哦");
                        } else {
                            DataLoader.getInstance().loadStreamInfo(liveId, new DataLoader.DataCallback() {
                                @Override
                                public void onDataLoaded(JSONObject json) {
                                    // A null result means the stream info could not be loaded, so
                                    // only an error toast is shown.
                                    if (json == null) {
                                        ToastUtils.showToast(CommonHelper.getStringById(R.string.network_error));
                                        return;
                                    }
                                    LogUtils.print(json.toString());
                                    Intent intent = new Intent(context, HWCodecCameraStreamingActivity.class);
                                    // The stream description is passed on as the raw string under
                                    // "js". optString yields an empty string when the key is
                                    // absent.
                                    intent.putExtra("stream_json_str", json.optString("js"));
                                    // isStart is true for a session already live (stu 1) and false
                                    // for a booked one (stu 2).
                                    if (stu==1){
                                        intent.putExtra("isStart",true);
                                    }else {
                                        intent.putExtra("isStart",false);
                                    }
                                    intent.putExtra("lid",liveId);
                                    // Request code 1000 routes the outcome to
                                    // MineLiveListActivity's onActivityResult.
                                    activity.startActivityForResult(intent,1000);
                                }
                            });
                        }
                    }
                });
                // Booked rows get the begin-style button and live rows get the continue-style one.
                if (2==stu) {
                    imageViewOperate.setBackgroundResource(R.drawable.selector_live_begin);
                } else {
                    imageViewOperate.setBackgroundResource(R.drawable.selector_zhibo_continue);
                }
                imageViewUnderCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover opens EstablishLiveActivity with this session's id
                        // under currentLiveId, also for a result with code 1000.
                        Intent intent = new Intent(context,EstablishLiveActivity.class);
                        intent.putExtra("currentLiveId",liveId);
                        activity.startActivityForResult(intent,1000);
                    }
                });
                rlUnderwayLive.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press. For a live row (stu 1),
                        // showDeleteDialog does nothing.
                        showDeleteDialog(liveId, stu, title, position);
                        return true;
                    }
                });
                ImageLoader.getInstance().loadImage(context, imageUrl, imageViewUnderCover, false);
                textviewUnderwayTitle.setText(title);
                // Short-circuiting keeps parseInt away from a blank stat. A blank or non-today
                // stat uses formatStartTime, and a start time on today uses formatTodayStartTime.
                if (CommonHelper.isBlank(stat) || !TimeUtils.getInstance().isToday(Integer.parseInt(stat))) {
                    textViewDate.setText(TimeUtils.getInstance().formatStartTime(stat));
                } else {
                    textViewDate.setText(TimeUtils.getInstance().formatTodayStartTime(stat));
                }
                break;
            case 3://已结束
                //绑定回放控件
                holder.findViewById(R.id.rl_mine_live_playback).setVisibility(View.VISIBLE);
                // The mirror of the underway branch: the underway panel is hidden so that a
                // recycled row shows only the playback panel.
                holder.findViewById(R.id.rl_underway_live).setVisibility(View.GONE);

                ImageView iv_mine_live_cover = (ImageView) holder.findViewById(R.id.iv_mine_live_cover);
                TextView tv_mine_live_duration = (TextView) holder.findViewById(R.id.tv_mine_live_duration);
                TextView tv_mine_live_title = (TextView) holder.findViewById(R.id.tv_mine_live_title);

                tv_mine_live_duration.setText(videoLength);
                tv_mine_live_title.setText(title);
                ImageLoader.getInstance().loadImage(context, imageUrl, iv_mine_live_cover, false);
                iv_mine_live_cover.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog(liveId, stu, title, position);
                        return true;
                    }
                });
                iv_mine_live_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the playback article for detailId, together with liveId and the
                        // playback title string; the remaining arguments are fixed values.
                        PageJumper.openArticleDetail(context, detailId, liveId, "1", "", "",CommonHelper.getStringById(R.string.article_detail_playback), true,false);
                    }
                });
                break;
        }
    }

    /**
     * Builds a confirm dialog only when stu is not 1, with the session title as its message.
     * Confirming posts deleteLive for liveId. The row is removed only when errcode is 0. A
     * non-zero code or unparsable JSON leaves the list unchanged and the dialog open, and the JSON
     * error is only printed.
     */
    private void showDeleteDialog(final String liveId, final int stu, String title, final int position) {
        if (1!=stu) {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle(CommonHelper.getStringById(R.string.manager_article_title)).setMessage(title)
                    .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpClient.getInstance().post(AppConfig.getBeautyV110Url(), RequestBuilder.getInstance().deleteLive(liveId), new HttpClient.HttpCallback() {
                                public void handleResponse(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int res = jsonObject.optInt("errcode");
                                        if (res == 0) {
                                            // position was captured when the row was bound, so it
                                            // indexes the list as it stood at that time.
                                            getItems().remove(position);
                                            // A full refresh rebinds every row, so the rows after
                                            // the removed one capture their new positions.
                                            notifyDataSetChanged();
                                            dialog.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void finish(Object res) {
                                    handleResponse((String) res);
                                }

                                @Override
                                public void finish(List list) {

                                }
                            });
                        }
                    }).setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * Returns the base adapter's list untyped; bindItem casts its elements.
     */
    public List getItems() {
        return getList();
    }
}
