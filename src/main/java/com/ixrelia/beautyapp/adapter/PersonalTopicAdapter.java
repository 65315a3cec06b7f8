/*
 * Lists topics in a recycler view, each row showing the first cover image, the description, the
 * like count and the publish time. A tap on a row opens the topic detail. A long press shows a
 * delete dialog when the topic's author id equals the session user id. Otherwise it shows a report
 * dialog, or the login screen if the stored isLogin flag is false. Confirming either dialog builds
 * a request string, Base64-encodes and signs it, wraps both and posts them to the configured
 * server URL. A delete that returns a string result removes the matching row and, if no rows
 * remain, sends a refreshTopicHomepage broadcast.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.dialog.ConfirmDialog;

import java.util.Hashtable;
import java.util.List;

/**
 * Description      个人话题列表
 */
public class PersonalTopicAdapter extends BaseRecyclerAdapter {
    public PersonalTopicAdapter(Context context) {
        super(context);
    }

    /**
     * 删除话题
     *
     * @param topicId        话题ID
     */
    private void deleteTopic(final String topicId) {
        // Deletes one topic, sending its id with the session user's id and token. The row is
        // removed only in the finish(String) callback, after the server call returns a string
        // result.
        Hashtable<String, Object> params = new Hashtable<>();
        // The table carries the topic id (id), the user id (ud) and the session token (un). A
        // Hashtable rejects null values, so a null topic id or token makes put throw
        // NullPointerException.
        params.put("id", topicId);
        UserSession session = UserSession.getInstance();
        params.put("ud", session.getUserId());
        params.put("un", session.getUserToken());
        // The same request text is both Base64-encoded and signed, so the signature covers exactly
        // the text that travels in encoded form.
        String request0 = RequestBuilder.getInstance().build("10037", "2106", params);
        // NO_WRAP keeps the Base64 output on a single line with no line breaks inserted.
        String base64 = Base64.encodeToString(request0.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(request0);
        // The anonymous TypeToken subclass carries String as the expected response type. Of the
        // two callback overloads, only finish(String) changes the list; the finish(List) overload
        // has an empty body.
        HttpClient.getInstance().request(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().wrap(base64, sign),
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback<String>() {
                    @Override
                    public void finish(String result) {
                        // Every element must be a TopicBaseListData or the cast throws
                        // ClassCastException. The break stops after the first match, so only one
                        // row is removed. Example: ids [a, b, c] with topicId b remove index 1,
                        // leaving [a, c]; an id that is not found leaves the list unchanged.
                        List<BaseListData> topics = getTopicList();
                        for (int i = 0; i < topics.size(); i++) {
                            if (topicId.equals(((TopicPlazaBean.ResponseListData.TopicBaseListData) topics.get(i)).getId())) {
                                topics.remove(i);
                                break;
                            }
                        }
                        // Rebinding all rows also reattaches the long-press listeners, so their
                        // captured positions match the shortened list.
                        notifyDataSetChanged();
                        // The broadcast goes out only once the last row has been deleted. It
                        // carries the publishTopicFinish extra for receivers of the
                        // refreshTopicHomepage action.
                        if (getTopicList().size() == 0) {
                            Intent intent = new Intent("refreshTopicHomepage");
                            intent.putExtra("publishTopicFinish", "publishTopicFinish");
                            context.sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void finish(List data) {

                    }
                });
    }

    /**
     * 话题举报
     *
     * @param topicId
     */
    private void reportTopic(String topicId) {
        // Report sends only the topic id and user id, with no token. It goes through the same
        // build, encode, sign and wrap steps as deleteTopic, but with a different second build
        // code.
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("id", topicId);
        params.put("ud", UserSession.getInstance().getUserId());
        String requestJson = RequestBuilder.getInstance().build("10037", "2112", params);
        String base64 = Base64.encodeToString(requestJson.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestJson);
        HttpClient.getInstance().request(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().wrap(base64, sign),
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback<String>() {
                    // The toast is shown only when a string result comes back, and the row stays
                    // in the list either way.
                    @Override
                    public void finish(String result) {
                        ToastUtils.showToast(CommonHelper.getStringById(R.string.topic_homepage_inform));
                    }

                    @Override
                    public void finish(List data) {
                    }
                });
    }

    /**
     * 绑定数据源到UI组件
     *
     * @param holder   RecyclerViewHolder类
     * @param position 数据源的位置索引值
     */
    private void bindTopicItem(EasyRecyclerViewHolder holder, final int position) {
        // Reads the row's model by position. Of the fields read below, the description, id, like
        // count, time, column value, cover list and author id feed this row's views and listeners.
        final TopicPlazaBean.ResponseListData.TopicBaseListData topicModel = (TopicPlazaBean.ResponseListData.TopicBaseListData) getTopicList().get(position);
        final String label = topicModel.getCnt(); //描述
        final String topicId = topicModel.getId(); //话题ID
        final boolean isLiked = CommonHelper.isOne(topicModel.getIslk()); //话题点赞标识
        final int likeNumber = topicModel.getLkn(); //点赞总数
        final String topicTimer = topicModel.getPt(); //发表时间
        final String topicColumn = topicModel.getVal(); //话题栏目值
        final List<String> coverPicture = topicModel.getPic(); //话题封面
        List<String> nineMatrixPicture = topicModel.getSpic(); //九宫格图
        List<String> picture = topicModel.getTpic(); //话题图片
        TopicPlazaBean.ResponseListData.TopicBaseListData.UserListData user = topicModel.getUser();
        // user must be non-null, since its ud is read directly; this author id decides which
        // long-press action the row gets.
        final String userId = user.getUd();
        String userPortrait = user.getUp(); //用户头像
        String userName = user.getUsr(); //用户名
        int userRole = user.getRole(); //用户角色
        RelativeLayout rlGroup = (RelativeLayout) holder.findViewById(R.id.rl_topic_group); //整个Item
        ImageView ivTopicCover = (ImageView) holder.findViewById(R.id.iv_topic_cover); //封面
        TextView tvTopicDetail = (TextView) holder.findViewById(R.id.tv_topic_detail); //话题描述
        ImageButton ibnLike = (ImageButton) holder.findViewById(R.id.ibn_topic_like); //点赞图片
        TextView tvLike = (TextView) holder.findViewById(R.id.tv_topic_like_amount); //点赞数量
        TextView tvTimer = (TextView) holder.findViewById(R.id.tv_topic_publish_time); //话题发表时间
        // Only the first cover URL is shown, so the cover list needs at least one entry or get(0)
        // throws IndexOutOfBoundsException.
        ImageLoader.getInstance().display(context, coverPicture.get(0), ivTopicCover, false);
        tvTopicDetail.setText(label);
        // Concatenating with an empty string passes text, because TextView.setText(int) would
        // treat a bare int as a string resource id. For example, 12 likes shows "12".
        tvLike.setText("" + likeNumber);
        tvTimer.setText(topicTimer);
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString()).clickEnter(rlGroup, context,
                topicId, topicColumn, false);
        // String.valueOf turns the session id into text for comparison with the author's ud. For
        // example, session id 42 matches ud "42", and that row offers deletion.
        if (userId.equals(String.valueOf(UserSession.getInstance().getUserId()))) {
            // Returning true consumes the long press, so the row's tap handler does not also fire.
            rlGroup.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position);
                    return true;
                }
            });
        } else {
            rlGroup.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reporting requires the stored isLogin flag; without it, the long press opens
                    // the login screen instead of the dialog.
                    if (PreferenceUtils.getBoolean2("isLogin")) {
                        showReportDialog(position);
                    } else {
                        gotoLogin();
                    }
                    return true;
                }
            });
        }
    }

    private void gotoLogin() {
        PageJumper.startActivity(context, UserLoginActivity.class);
    }

    private void showReportDialog(final int position) {
        // The model is read when the dialog opens, so confirming reports the topic that was
        // long-pressed, even if the list changes while the dialog is showing.
        final TopicPlazaBean.ResponseListData.TopicBaseListData topicItemModel = (TopicPlazaBean.ResponseListData.TopicBaseListData) getTopicList().get(position);
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(CommonHelper.getStringById(R.string.manager_inform_topic_title))
                .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is started before the dialog closes. Cancel only
                                // dismisses and sends nothing.
                                reportTopic(topicItemModel.getId());
                                dialog.dismiss();
                            }
                        })
                .setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    @Override
    public int[] getItemLayoutIds() {
        // A single layout, matching item type 0, which resolveItemType returns for every position.
        return new int[]{R.layout.item_personal_topic};
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        bindTopicItem(holder, position);
    }

    /**
     * Returns the base adapter's list. The bind and dialog methods read from it by position, and
     * deleteTopic removes from it before calling notifyDataSetChanged.
     */
    public List<BaseListData> getTopicList() {
        return super.getList();
    }

    /**
     * 长按事件弹出删除Dialog
     *
     * @param position
     */
    public void showDeleteDialog(final int position) {
        // The model is captured at dialog creation, so confirming deletes the topic that was
        // long-pressed. The row disappears only later, when deleteTopic's string callback runs.
        final TopicPlazaBean.ResponseListData.TopicBaseListData topicItemModel = (TopicPlazaBean.ResponseListData.TopicBaseListData) getTopicList().get(position);
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(CommonHelper.getStringById(R.string.manager_delete_topic_title))
                .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteTopic(topicItemModel.getId());
                                dialog.dismiss();
                            }
                        })
                .setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }
}
