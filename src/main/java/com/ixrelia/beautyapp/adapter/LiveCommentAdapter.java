/*
 * A ListView adapter for a live-room message feed. Each Msg's status code decides what its row
 * shows. Code 999 shows a connection-success notice, and 1000 shows a user comment styled for
 * either an anchor or an ordinary viewer. Code 1111 shows the comment block without filling it,
 * and 1001 hides both parts. Any other code leaves the inflated layout's default visibility. The
 * list is held by reference, so new messages appear after notifyDataSetChanged.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.service.Msg;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

public class LiveCommentAdapter extends BaseAdapter {

    private List<Msg> messages;
    private Context context;

    public LiveCommentAdapter(Context context, List<Msg> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // messages must be non-null; getCount dereferences it directly.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever messages are inserted before a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Msg msg = messages.get(position);

        // A fresh row is inflated on every call and convertView is ignored.
        View view = View.inflate(context, R.layout.live_comment_item, null);
        TextView tv_show1 = (TextView) view.findViewById(R.id.tv_show1);
        RelativeLayout comment_relaivelayout = (RelativeLayout) view.findViewById(R.id.comment_relaivelayout);

        String userSelf = String.valueOf(UserSession.getInstance().getUserId());
        String userOther = msg.getUserId();

        // The anchor flag is read as a public field on Msg.
        boolean isAnchor = messages.get(position).isAnchor;

        if (messages.get(position).getStatusCode() == 999) {
            tv_show1.setVisibility(View.VISIBLE);
            tv_show1.setText("服务器连接成功!");
            comment_relaivelayout.setVisibility(View.GONE);
        } else if (messages.get(position).getStatusCode() == 1000) {

            tv_show1.setVisibility(View.GONE);
            comment_relaivelayout.setVisibility(View.VISIBLE);
            TextView live_comment_text = (TextView) view.findViewById(R.id.live_comment_text);
            TextView live_comment_username = (TextView) view.findViewById(R.id.live_comment_username);
            ImageView live_comment_usericon = (ImageView) view.findViewById(R.id.live_comment_usericon);

            ImageView ivLiveAnchorBg = (ImageView) view.findViewById(R.id.iv_live_anchor_bg);

             // Anchor messages get the staff background, gray name, white text and a visible
             // badge. INVISIBLE, unlike GONE, keeps the badge's space for ordinary messages, so
             // names stay aligned across rows.
             if (isAnchor) {
                 comment_relaivelayout.setBackgroundResource(R.drawable.common_live_staff_bg);
                live_comment_username.setTextColor(CommonHelper.getColorById(R.color.ol_gray));
                live_comment_text.setTextColor(CommonHelper.getColorById(R.color.white));
                 ivLiveAnchorBg.setVisibility(View.VISIBLE);
            } else {
                 comment_relaivelayout.setBackgroundResource(R.drawable.common_live_bg);
                live_comment_username.setTextColor(CommonHelper.getColorById(R.color.black));
                live_comment_text.setTextColor(CommonHelper.getColorById(R.color.black));
                 ivLiveAnchorBg.setVisibility(View.INVISIBLE);
             }

            live_comment_text.setText(messages.get(position).getComment());
            live_comment_username.setText(messages.get(position).getUserName());
            ImageLoader.getInstance().display(context, messages.get(position).getUserIcon(), live_comment_usericon, false);

        } else if (messages.get(position).getStatusCode() == 1111) {
            // Code 1111 swaps the notice for the comment block and sets no text or image in it.
            tv_show1.setVisibility(View.GONE);
            comment_relaivelayout.setVisibility(View.VISIBLE);

            TextView live_comment_text = (TextView) view.findViewById(R.id.live_comment_text);
            TextView live_comment_username = (TextView) view.findViewById(R.id.live_comment_username);
            ImageView live_comment_usericon = (ImageView) view.findViewById(R.id.live_comment_usericon);
          } else if (messages.get(position).getStatusCode() == 1001) {
            // Code 1001 hides both the notice and the comment block, leaving an empty row.
            comment_relaivelayout.setVisibility(View.GONE);
            tv_show1.setVisibility(View.GONE);
        }

        return view;
    }
}
