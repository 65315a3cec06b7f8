/*
 * Binds a list of live entries for a recycler view. Depending on its numeric status, each row
 * shows either a live/playback card or an upcoming-session card with a subscribe button. bindItem
 * sends every position to bindLiveItem, which reads the row's bean, fills the card group that
 * matches the status and hides the other one. Before a card is filled, its status label goes into
 * the shared statusText field, and showLabel decides whether this row carries the section header.
 * Because that field and the two collections are shared across all bindings, the order in which
 * rows are bound decides which row owns each header. The subscribe button sends a network request
 * and updates the icon and the bean only after the server answers.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.ChaseLiveBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PushManager;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.widget.FindDetailView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChaseLiveAdapter extends BaseRecyclerAdapter {

    /**
     * Label for the row being bound right now. bindLiveItem sets it just before each showLabel
     * call, which reads it, so between bindings its value means nothing.
     */
    private String statusText;
    /**
     * Labels that already have a header owner. The result of add tells showLabel whether this is
     * the first time a label has been seen.
     */
    private HashSet<String> shownLabels = new HashSet<>();
    /**
     * Maps each label to the one adapter position whose header is visible. Nothing in this class
     * clears it, so the owner recorded at first binding stays for the adapter's lifetime.
     */
    private HashMap<String, Integer> labelPositions = new HashMap<>();

    public ChaseLiveAdapter(Context context) {
        super(context);
    }

    // Only the first position that shows a given status label keeps its header visible
    private void showLabel(int position, FindDetailView fdvLiveArea, TextView tvFindInfo) {

        // HashSet.add returns true only for a label not yet present, so the first position bound
        // with a label becomes its owner, and later bindings of any position leave the entry as it
        // is.
        if (shownLabels.add(statusText)) {
            labelPositions.put(statusText, position);
        }

        // Example: positions 0 and 1 both carry the subscribe label and 0 is bound first, so the
        // map holds label→0. Position 0 shows the header, position 1 hides it with GONE, and
        // rebinding 0 after scrolling still shows it. The text is set on every bind, so a reused
        // header view always gets the current label.
        fdvLiveArea.setVisibility(labelPositions.get(statusText) == position ? View.VISIBLE : View.GONE);
        tvFindInfo.setText(statusText);
    }

    @Override
    public int resolveItemType(int position) {
        // Only one layout exists, so every position uses index 0 of getItemLayoutIds.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, int position) {
        bindLiveItem(viewHolder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_chase_live_cover};
    }

    /**
     * Returns the base adapter's list typed as BaseListData. bindLiveItem casts each entry to the
     * live bean, so the list must hold only that bean type.
     */
    public List<BaseListData> getItems() {
        return getList();
    }

    /**
     * Attaches a toggle to the subscribe button. The current state is read from the bean when the
     * button is clicked, not when the row is bound, so it follows changes made by earlier server
     * replies.
     */
    private void bindSubscribeButton(final ChaseLiveBean.ResponseBaseListData.LiveBaseListData data, final ImageButton ibnSubscribeChoose) {
        final String lid = data.getLid();
        ibnSubscribeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A subscribed row sends request code 1026 to unsubscribe. Both branches send the
                // device push token as tk and the live id as lid.
                if (data.isSubscribe()) {
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("tk", PushManager.getInstance().getDeviceToken());
                    ht.put("lid", lid);
                    HttpClient.getInstance().send(AppConfig.getBeautyV100Url(),
                            RequestBuilder.getInstance().build("1026", true, ht),
                            new HttpClient.HttpCallback() {
                                @Override
                                public void finish(Object result) {
                                    final String response = (String) result;
                                    // A blank response is ignored, and the icon and bean stay
                                    // unchanged.
                                    if (!CommonHelper.isBlank(response)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // optInt returns 0 when errcode is absent, so a JSON
                                            // reply without that key counts as success. Any other
                                            // code leaves the state as it was, and malformed JSON
                                            // only prints a stack trace.
                                            if (jsonObject.optInt("errcode") == 0) {
                                                ToastUtils.showToast(CommonHelper.getStringById(R.string.article_make_cancel));
                                                ibnSubscribeChoose.setImageResource(R.mipmap.ic_subscribe);
                                                data.setSubscribe(false);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void finish(List list) {
                                }
                            });
                } else {
                    // An unsubscribed row sends request code 1027. On success the icon becomes the
                    // selected one and the bean flag turns true, mirroring the branch above.
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("tk", PushManager.getInstance().getDeviceToken());
                    ht.put("lid", lid);
                    HttpClient.getInstance().send(AppConfig.getBeautyV100Url(),
                            RequestBuilder.getInstance().build("1027", true, ht),
                            new HttpClient.HttpCallback() {
                                @Override
                                public void finish(Object result) {
                                    final String response = (String) result;
                                    if (!CommonHelper.isBlank(response)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.optInt("errcode") == 0) {
                                                ToastUtils.showToast(CommonHelper.getStringById(R.string.article_make_success));
                                                ibnSubscribeChoose.setImageResource(R.mipmap.ic_subscribe_selected);
                                                data.setSubscribe(true);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void finish(List list) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Tapping the cover passes the live id, the status as a string, the stream address, the full
     * flag, bu and val to PageJumper, which chooses the destination page.
     */
    private void bindVideoClick(final String lid, final int stu, final String rtmp, final int full, final String bu, final String val, ImageView ivLiveCover) {

        ivLiveCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumper.jumpToLiveOrArticle(context, lid, String.valueOf(stu), rtmp, full, val, bu);
            }
        });
    }

    /**
     * Tapping a subscribe card opens the article detail page with type "2", the detail title
     * string and the two boolean flags shown. It uses the val and lid captured at bind time.
     */
    private void bindDetailClick(final String lid, final String val, final RelativeLayout rlSubscribeGroup) {
        rlSubscribeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumper.openArticleDetail(context, val, lid, "2", "",
                        "", CommonHelper.getStringById(R.string.article_detail_make), true, false);
            }
        });
    }

    /**
     * Reads every field of the row bean first and looks up the views of both card groups, then
     * fills one group according to stu.
     */
    private void bindLiveItem(final EasyRecyclerViewHolder viewHolder, int position) {
        final ChaseLiveBean.ResponseBaseListData.LiveBaseListData data = (ChaseLiveBean.ResponseBaseListData.LiveBaseListData) getItems().get(position);
        final String lid = data.getLid();
        String iu = data.getIu();
        String eid = data.getEid();
        String role = data.getRole();
        String up = data.getUp();
        String usr = data.getUsr();
        String tt = data.getTt();
        String vl = data.getVl();
        final int stu = data.getStu();
        String rtmp = data.getRtmp();
        String full = data.getFull();
        String bu = data.getBu();
        String val = data.getVal();
        int irse = data.getIrse();
        String stat = data.getStat();

        FindDetailView fdvLiveArea = (FindDetailView) viewHolder.findViewById(R.id.fdv_live_area);
        TextView tvFindInfo = fdvLiveArea.getTvFindInfo();

        RelativeLayout rlLiveGroup = (RelativeLayout) viewHolder.findViewById(R.id.rl_live_group);
        ImageView ivLiveCover = (ImageView) viewHolder.findViewById(R.id.iv_live_cover);
        ImageView ivLiveFlag = (ImageView) viewHolder.findViewById(R.id.iv_live_flag);
        TextView tvLiveTime = (TextView) viewHolder.findViewById(R.id.tv_live_time);
        RelativeLayout liveDetail = (RelativeLayout) viewHolder.findViewById(R.id.rl_live_detail);
        CircleImageView civLivePortrait = (CircleImageView) viewHolder.findViewById(R.id.civ_live_portrait);
        ImageView ivLiveStaffPost = (ImageView) viewHolder.findViewById(R.id.iv_live_staff_post);
        TextView tvLiveStaffNickname = (TextView) viewHolder.findViewById(R.id.tv_live_staff_nickname);
        TextView tvLiveDescribe = (TextView) viewHolder.findViewById(R.id.tv_live_describe);

        RelativeLayout rlSubscribeGroup = (RelativeLayout) viewHolder.findViewById(R.id.rl_subscribe_group);
        RelativeLayout rlSubscribeStaffInfo = (RelativeLayout) viewHolder.findViewById(R.id.rl_subscribe_staff_info);
        ImageView ivSubscribeCover = (ImageView) viewHolder.findViewById(R.id.iv_subscribe_cover);
        CircleImageView civSubscribePortrait = (CircleImageView) viewHolder.findViewById(R.id.civ_subscribe_portrait);
        ImageView ivSubscribePost = (ImageView) viewHolder.findViewById(R.id.iv_subscribe_post);
        TextView tvSubscribeTime = (TextView) viewHolder.findViewById(R.id.tv_subscribe_time);
        TextView tvSubscribeDescribe = (TextView) viewHolder.findViewById(R.id.tv_subscribe_describe);
        TextView tvSubscribeNickname = (TextView) viewHolder.findViewById(R.id.tv_subscribe_nickname);
        final ImageButton ibnSubscribeChoose = (ImageButton) viewHolder.findViewById(R.id.ibn_subscribe_choose);

        // Statuses 1, 3 and 4 use the live card and status 2 uses the subscribe card; other values
        // bind nothing.
        switch (stu) {
            case 1:// underway
            case 3:
            case 4:
                rlSubscribeGroup.setVisibility(View.GONE);
                rlLiveGroup.setVisibility(View.VISIBLE);
                tvLiveStaffNickname.setText(usr);
                tvLiveDescribe.setText(tt);
                tvLiveTime.setText(vl);
                // Status 1 takes the underway label and hides the duration with INVISIBLE, which
                // keeps its space in the layout. Statuses 3 and 4 share the playback label and
                // show the duration.
                if (stu == 1) {
                    statusText = CommonHelper.getStringById(R.string.live_underway);
                    tvLiveTime.setVisibility(View.INVISIBLE);
                } else {
                    statusText = CommonHelper.getStringById(R.string.live_playback);
                    tvLiveTime.setVisibility(View.VISIBLE);
                }
                // statusText must be assigned before this call, because showLabel reads the field
                // rather than a parameter.
                showLabel(position, fdvLiveArea, tvFindInfo);
                ImageLoader.getInstance().display(context, iu, ivLiveCover, false);
                ImageLoader.getInstance().display(context, up, civLivePortrait, false);
                // A blank role is treated as "0" before parsing, e.g. "" → 0 and "2" → 2. The same
                // parsed value also goes to the staff homepage click on the next line.
                StaffHomepageActivity.setRoleFlag(Integer.parseInt(CommonHelper.isBlank(role) ? "0" : role), ivLiveStaffPost);
                ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(liveDetail, context, eid, Integer.parseInt(CommonHelper.isBlank(role) ? "0" : role));
                // full arrives as a string and is parsed here into the int that bindVideoClick
                // passes on.
                bindVideoClick(lid, stu, rtmp, Integer.parseInt(full), bu, val, ivLiveCover);
                break;
            case 2: // subscribe
                rlLiveGroup.setVisibility(View.GONE);
                rlSubscribeGroup.setVisibility(View.VISIBLE);
                // Status 2 has its own label, so subscribe cards get a header separate from the
                // underway and playback headers.
                statusText = CommonHelper.getStringById(R.string.live_subscribe);
                showLabel(position, fdvLiveArea, tvFindInfo);
                // stat is formatted by TimeUtils and shown as the session time.
                tvSubscribeTime.setText(TimeUtils.getInstance().formatTime(stat));
                tvSubscribeNickname.setText(usr);
                tvSubscribeDescribe.setText(tt);
                ImageLoader.getInstance().display(context, iu, ivSubscribeCover, false);
                ImageLoader.getInstance().display(context, up, civSubscribePortrait, false);
                StaffHomepageActivity.setRoleFlag(Integer.parseInt(CommonHelper.isBlank(role) ? "0" : role), ivSubscribePost);
                bindDetailClick(lid, val, rlSubscribeGroup);
                ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(rlSubscribeStaffInfo, context, eid, Integer.parseInt(CommonHelper.isBlank(role) ? "0" : role));
                // irse values 0 and 1 set both the icon and the bean's subscribe flag, so the
                // first click starts from the state the server reported.
                if (irse == 0) {
                    ibnSubscribeChoose.setImageResource(R.mipmap.ic_subscribe);
                    data.setSubscribe(false);
                } else if (1 == irse) {
                    ibnSubscribeChoose.setImageResource(R.mipmap.ic_subscribe_selected);
                    data.setSubscribe(true);
                }
                bindSubscribeButton(data, ibnSubscribeChoose);
                break;
            default:
                break;
        }
    }
}
