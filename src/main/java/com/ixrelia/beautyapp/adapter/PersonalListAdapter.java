/*
 * Fills one RecyclerView with one of five kinds of personal-page rows: favourites, own topics,
 * followed articles, helper messages and article notices. The kind comes from the inherited
 * viewType, not from the row position. bindItem maps resolveItemType's index to a bind method,
 * which casts the list element to the matching bean, fills views found in the holder and wires
 * taps to page jumps. Long-pressing a favourite or an own topic opens a ConfirmDialog. Confirming
 * sends a delete request through HttpClient, and on success the row is removed from the list that
 * getList(), getDataList() and getMessageList() all return.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ArticleInformBean;
import com.ixrelia.beautyapp.bean.listmodule.AttentionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.CollectionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.MessageDataBean;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.LinkTextView;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.ItemJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *         获取RecyclerView适配器
 *         BeautyApp
 */
public class PersonalListAdapter extends BaseRecyclerAdapter {

    public PersonalListAdapter(Context context){
        super(context);
    }

    /**
     * 删除我发表的话题
     */
    private void deleteItem(final int position,String nId) {
        // Hashtable throws NullPointerException on a null value, so nId and the session's user id
        // and token must all be non-null here.
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("id", nId);
        final UserSession userSession = UserSession.getInstance();
        params.put("ud", userSession.getUserId());
        params.put("un", userSession.getUserToken());
        // buildProcessData wraps the params with the codes 10037 and 2106. The result is Base64
        // encoded without line breaks, while SignUtils.sign works on the unencoded data, and both
        // go into buildSignedBody.
        String data = RequestBuilder.getInstance().buildProcessData("10037",
                "2106",params);
        String encodes = Base64.encodeToString(data.getBytes(),Base64.NO_WRAP);
        String signString = SignUtils.sign(data);
        HttpClient httpClient = HttpClient.getInstance();
        // Only the finish(String) callback acts on the reply; it parses the JSON text by hand.
        httpClient.postWithType(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedBody(encodes, signString),  new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback<String>() {
                    @Override
                    public void finish(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // If the reply has no _Response object, optJSONObject returns null and
                            // the next line throws NullPointerException. Like a JSON parse error,
                            // it is caught below and the list stays unchanged.
                            JSONObject _Response = jsonObject.optJSONObject("_Response");
                            int success = _Response.optInt("success");
                            if(success == 1){
                                // The row is removed by index, and notifyItemRemoved animates only
                                // that row out. The rows after it move up without being rebound.
                                getList().remove(position);
                                notifyItemRemoved(position);
                                // When this removal empties the list, a broadcast with action
                                // refreshPersonalList and extra publishTopicFinish is sent through
                                // context.
                                if(getDataList().size() == 0){
                                    Intent broadIntent = new Intent("refreshPersonalList");
                                    broadIntent.putExtra("publishTopicFinish", "publishTopicFinish");
                                    context.sendBroadcast(broadIntent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void finish(List result) {

                    }
                });
    }

    /**
     * 绑定点击跳转
     */
    private void bindJumpClick(RelativeLayout layout, final String url, final int articleId){
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // articleId is passed as a string. The remaining jump arguments are fixed for
                // every notice row.
                PageJumper.openArticleDetail(context,url,String.valueOf(articleId),"1","","","",false,true);
            }
        });
    }

    /**
     * 查看图片
     */
    private void openPhotoGallery(final String imageSrc){
        // The gallery jump takes a list, so the single URL is wrapped in a one-element list and
        // passed along with 0.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imageSrc);
        ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString())
                .noClickEnter(context, 0, imageList);
    }


    /**--------------------------------------数据绑定-----------------------------------------**/

    /**
     * 绑定我的收藏
     */
    private void bindCollectionItem(EasyRecyclerViewHolder holder,int position){
        // The cast assumes the list holds favourite beans; any other bean type throws
        // ClassCastException here.
        final CollectionDataBean.DataEntity.ArticlesEntity
                articlesEntity = (CollectionDataBean.DataEntity.ArticlesEntity) getDataList()
                .get(position);
        articlesEntity.getAid();
        articlesEntity.getIid();
        String type = articlesEntity.getType();
        String title = articlesEntity.getTt();
        String imageUrl = articlesEntity.getIu();
        articlesEntity.getRtmp();
        String videLength = articlesEntity.getVl();

        ImageView imageView = holder.findViewById(R.id.iv_collection_show);
        ImageView playIv = holder.findViewById(R.id.iv_collection_play);
        TextView tvPlayerTimer = holder.findViewById(R.id.tv_collection_player_timer);
        TextView itemText = holder.findViewById(R.id.tv_collection_text);

        // Article types "ar" and "aty" hide both the play icon and the timer. Every other type
        // shows the play icon, and the timer is hidden only for "lv" with length "0". For example,
        // type "lv" with vl "0" shows the icon alone, while type "va" with vl "0" shows the icon
        // and the text "0".
        if ("ar".equals(type) || "aty".equals(type)){
            tvPlayerTimer.setVisibility(View.GONE);
            playIv.setVisibility(View.GONE);
            playIv.setVisibility(View.GONE);
        }else {
            if ("lv".equals(type) && "0".equals(videLength)){
                tvPlayerTimer.setVisibility(View.GONE);
            }else {
                tvPlayerTimer.setVisibility(View.VISIBLE);
                tvPlayerTimer.setText(videLength);
            }
            playIv.setVisibility(View.VISIBLE);
        }
        itemText.setText(title);

        ImageLoader.getInstance().displayImage(context,imageUrl,imageView,false);
        // ItemJumpHelper binds the tap on the cover image from the raw list element.
        ItemJumpHelper.getInstance().bindItemJump(context, getDataList().get(position), imageView);

        // Returning true consumes the long press, so the tap bound on the same image just above
        // does not also fire.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position captured when this row was bound goes to deleteArticle as the index
                // to remove after a successful reply.
                showDeleteArticleDialog(articlesEntity,position);
                return true;
            }
        });

    }

    /**
     * 绑定我发表的
     */
    private void bindTopicItem(EasyRecyclerViewHolder holder,final int position) {
        //发表的话题
        final TopicPlazaBean.ResponseListData.TopicBaseListData topicBaseListData = (TopicPlazaBean.ResponseListData.TopicBaseListData) getDataList().get(position);
        String cnt = topicBaseListData.getCnt();//话题内容
        final String id = topicBaseListData.getId();//话题主键ID
        topicBaseListData.getType();//话题类型
        CommonHelper.isOne(topicBaseListData.getIslk());//是否已点赞
        int lkn = topicBaseListData.getLkn();//点赞数量
        String pt = topicBaseListData.getPt();//发布时间
        final String val = topicBaseListData.getVal();//跳转链接
        List<String> pic = topicBaseListData.getPic();//图片
        topicBaseListData.getSpic();
        topicBaseListData.getTpic();
        TopicPlazaBean.ResponseListData.TopicBaseListData.UserListData user = topicBaseListData.getUser();
        user.getUd();// 用户ID
        user.getUp();// 用户头像
        user.getUsr();// 用户名称
        user.getRole();

        RelativeLayout mItemGroup =  holder.findViewById(R.id.rl_topic_group);
        ImageView mIvCover = holder.findViewById(R.id.iv_topic_cover);
        TextView mTvDetail = holder.findViewById(R.id.tv_topic_detail);
        ImageButton mIbnLike = holder.findViewById(R.id.ibn_topic_like);
        TextView mTvLikeNumber = holder.findViewById(R.id.tv_topic_like_amount);
        TextView mTvPublishTime = holder.findViewById(R.id.tv_topic_publish_time);

        // pic must be non-null and non-empty, because an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        ImageLoader.getInstance().displayImage(context,pic.get(0),mIvCover,false);
        mTvDetail.setText(cnt);
        mTvLikeNumber.setText(String.valueOf(lkn));
        mTvPublishTime.setText(pt);

        // A tap on the group opens the topic detail with the topic id and link. The long-press
        // listener below goes on the same view.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString())
                .clickEnter(mItemGroup, context, id, val, false);

        mItemGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // The index is looked up when the press happens instead of using the bound
                    // position. After notifyItemRemoved, later rows keep the positions they were
                    // bound with, so those would be off by one. If the bean is no longer in the
                    // list, indexOf gives -1 and List.get throws IndexOutOfBoundsException, which
                    // is logged and the press is still consumed.
                    showDeleteTopicDialog(getDataList().indexOf(topicBaseListData));
                } catch (IndexOutOfBoundsException e) {
                    Log.e("PersonalListRAdapter", e.toString());
                }
                return true;
            }
        });
    }

    /**
     * 绑定我关注的
     */
    private void bindAttentionItem(EasyRecyclerViewHolder holder,int position){

        AttentionDataBean.ResponseBaseListData.ArticlesBaseListData attentionArticlesEntity = (AttentionDataBean.ResponseBaseListData.ArticlesBaseListData) getDataList().get(position);
        attentionArticlesEntity.getId();
        int eid = attentionArticlesEntity.getEid();
        String imageUrl = attentionArticlesEntity.getIu();
        String type = attentionArticlesEntity.getType();
        attentionArticlesEntity.getChne();
        String title = attentionArticlesEntity.getTt();
        int stu = attentionArticlesEntity.getStu();
        int cl = attentionArticlesEntity.getCl();
        attentionArticlesEntity.getPt();
        int role = attentionArticlesEntity.getRole();
        String vl = attentionArticlesEntity.getVl();
        String usr = attentionArticlesEntity.getUsr();
        String imageHead = attentionArticlesEntity.getUp();
        attentionArticlesEntity.getVal();

        RelativeLayout mItemRoot = holder.findViewById(R.id.rl_attention_group);
        RelativeLayout mRlStaffInfoGroup = holder.findViewById(R.id.rl_attention_staff_info);
        CircleImageView mIvStaffHead = holder.findViewById(R.id.civ_attention_portrait);
        ImageView mIvRole = holder.findViewById(R.id.iv_attention_staff_flag);
        TextView mTvStaffName = holder.findViewById(R.id.tv_newest_staff_name);
        RelativeLayout mRlAttentionTitle = holder.findViewById(R.id.rl_attention_title);
        ImageView mIvTitleCover = holder.findViewById(R.id.iv_attention_cover);
        ImageView mIvVideoPlay = holder.findViewById(R.id.iv_attention_video_play);
        TextView mTvPlayTime = holder.findViewById(R.id.tv_attention_replay_time);
        TextView mTvTitle = holder.findViewById(R.id.tv_attention_title);
        TextView mTvPreview = holder.findViewById(R.id.tv_attention_preview);

        mTvStaffName.setText(usr);
        mTvTitle.setText(title);

        ImageLoader.getInstance().displayImage(context,imageHead,mIvStaffHead,false);
        StaffHomepageActivity.setRoleFlag(role,mIvRole);
        ImageLoader.getInstance().displayImage(context,imageUrl,mIvTitleCover,false);
        mTvPreview.setText(String.valueOf(cl));

        // stu 1 and 2 show two fixed resource strings, and 3 shows the video length vl. Any other
        // value leaves whatever text the recycled holder had before.
        switch (stu){
            case 1:
                mTvPlayTime.setText(CommonHelper.getStringById(R.string.live_broadcast));
                break;
            case 2:
                mTvPlayTime.setText(CommonHelper.getStringById(R.string.the_live_broadcast));
                break;
            case 3:
                mTvPlayTime.setText(vl);
                break;
            default:
                break;
        }

        int padding = CommonHelper.dpToPx(3);
        mTvPlayTime.setPadding(padding,padding,padding,padding);
        // "ar" and "aty" hide the play icon and time as INVISIBLE, so they keep their space. "lv"
        // and "va" show the icon, and show the time only when vl is not blank. Any other type
        // leaves both views as the previous binding set them.
        if ("ar".equals(type)
                || "aty".equals(type)){
            mIvVideoPlay.setVisibility(View.INVISIBLE);
            mTvPlayTime.setVisibility(View.INVISIBLE);

        } else if ("lv".equals(type) ||
                "va".equals(type)){
            mIvVideoPlay.setVisibility(View.VISIBLE);
            if (!CommonHelper.isBlank(vl)){
                mTvPlayTime.setVisibility(View.VISIBLE);
            }
        }
        // The whole row opens the item through ItemJumpHelper, while the staff info area
        // separately opens STAFF_HOMEPAGE with eid as a string and the role.
        ItemJumpHelper.getInstance().bindItemJump(context, getDataList().get(position), mItemRoot);

        //查看员工资料
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString())
                .clickEnter(mRlStaffInfoGroup, context, String.valueOf(eid), role);
    }

    /**
     * 绑定消息助手
     */
    private void bindMessageItem(EasyRecyclerViewHolder holder,int position){
        MessageDataBean.ResponseBaseListData.MessageListBaseListData
                messageListBaseListData = (MessageDataBean.ResponseBaseListData.MessageListBaseListData) getDataList()
                .get(position);
        final String id = messageListBaseListData.getId();//消息ID
        messageListBaseListData.getHeadimg();//消息头像
        String senderName = messageListBaseListData.getSenderName();//发送者名称
        String content = messageListBaseListData.getContent();//内容
        final String imageUrl = messageListBaseListData.getImg();//图片
        String readStatus = messageListBaseListData.getRead_status();//已读未读状态
        String date = messageListBaseListData.getDate();//日期

        CircleImageView mCivHelperHead = holder.findViewById(R.id.civ_message_helper);
        TextView mTvHelperName = holder.findViewById(R.id.tv_helper_name);
        ImageView mIvHasReadStatus = holder.findViewById(R.id.iv_message_status);
        TextView mTvTime = holder.findViewById(R.id.tv_message_time);
        TextView mTvContent = holder.findViewById(R.id.tv_message_content);
        ImageButton mIbPicture = holder.findViewById(R.id.ib_message_picture);

        // A blank sender name falls back to the message_helper string.
        if (CommonHelper.isBlank(senderName)){
            mTvHelperName.setText(CommonHelper.getStringById(R.string.message_helper));
        }else {
            mTvHelperName.setText(senderName);
        }

        // Only read_status "1" shows the indicator and greys the text. Anything else, null
        // included, hides the indicator and uses black. The link colour is set as well so links
        // inside the content match the text.
        if ("1".equals(readStatus)){
            mIvHasReadStatus.setVisibility(View.VISIBLE);
            mTvContent.setTextColor(CommonHelper.getColorById(R.color.text_gray_color));
            mTvContent.setLinkTextColor(CommonHelper.getColorById(R.color.text_gray_color));
        }else {
            mIvHasReadStatus.setVisibility(View.INVISIBLE);
            mTvContent.setTextColor(CommonHelper.getColorById(R.color.message_black));
            mTvContent.setLinkTextColor(CommonHelper.getColorById(R.color.message_black));
        }

        // today and millis are both compared as "yyyy-MM-dd" strings, so the year counts too.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dayFormat.format(new Date());
        // TimeUtils.parse may return null. Then millis is the empty string, which matches neither
        // today nor yesterday, and the month-day label stays.
        Date sent = TimeUtils.getInstance().parse(date);
        String millis = sent == null ? "" : dayFormat.format(sent);
        // The month-day text is the default label; the checks below may replace it with today or
        // yesterday.
        mTvTime.setText(TimeUtils.getInstance().formatMonthDay(date));

        // Equal strings give "today". Yesterday's string never equals today's, so the "yesterday"
        // check cannot override it.
        if (today.equals(millis)){
            mTvTime.setText(CommonHelper.getStringById(R.string.message_today));
        }

        // The calendar day before today, formatted the same way, labels a message "yesterday",
        // also across month and year boundaries.
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = dayFormat.format(yesterdayCal.getTime());
        if (yesterday.equals(millis)){
            mTvTime.setText(CommonHelper.getStringById(R.string.message_yesterday));
        }
        mTvContent.setText(content);

        LinkTextView linkTextView1 = LinkTextView.getInstance();
        // LinkTextView makes URLs in the content clickable, passing the message id, and then
        // removes their underlines. Both calls act on the text set just above.
        linkTextView1.setUrlClickable(context,mTvContent,id);
        linkTextView1.removeUnderline(mTvContent);

        // A blank image URL hides the picture button as GONE, so it takes no space. The click
        // listener is attached only when there is an image to open.
        if (CommonHelper.isBlank(imageUrl)){
            mIbPicture.setVisibility(View.GONE);
        }else {
            mIbPicture.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(context,imageUrl,mIbPicture,false);
            mIbPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhotoGallery(imageUrl);
                }
            });
        }
    }

    /**
     * 绑定文章通知
     */
    private void bindInformItem(EasyRecyclerViewHolder holder,int position){
        ArticleInformBean.ResponseBaseListData.NoticeListBaseListData noticeListBaseListData = (ArticleInformBean.ResponseBaseListData.NoticeListBaseListData) getDataList().get(position);
        final int aid = noticeListBaseListData.getAid();
        noticeListBaseListData.getUd();
        String ue = noticeListBaseListData.getUe();
        String type = noticeListBaseListData.getType();
        String title = noticeListBaseListData.getTt();
        String pt = noticeListBaseListData.getPt();
        String avatarUrl = noticeListBaseListData.getUp();
        String val = noticeListBaseListData.getVal();

        RelativeLayout mRlContentRoot = holder.findViewById(R.id.rl_inform_group);
        CircleImageView mCivIconImageHead = holder.findViewById(R.id.civ_inform_portrait);
        TextView mTvNickName = holder.findViewById(R.id.tv_inform_nickname);
        TextView mTvTime = holder.findViewById(R.id.tv_inform_time);
        TextView mTvContent = holder.findViewById(R.id.tv_inform_describe);

        ImageLoader.getInstance().displayImage(context,avatarUrl,mCivIconImageHead,false);
        mTvNickName.setText(ue);
        mTvTime.setText(pt);

        // The five notice types nrr, nrl, nac, nal and nuf open the article detail through
        // bindJumpClick with val and aid. ntl and ntc open the topic detail with aid as a string.
        // Any other type attaches no listener here, so the row keeps whatever listener an earlier
        // binding left.
        if ("nrr".equals(type)){
            bindJumpClick(mRlContentRoot,val,aid);
        }else if ("nrl".equals(type)){
            bindJumpClick(mRlContentRoot,val,aid);
        }else if ("nac".equals(type)){
            bindJumpClick(mRlContentRoot,val,aid);
        }else if ("nal".equals(type)){
            bindJumpClick(mRlContentRoot,val,aid);
        }else if ("nuf".equals(type)){
            bindJumpClick(mRlContentRoot,val,aid);
        }else if ("ntl".equals(type)){
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString())
                    .clickEnter(mRlContentRoot, context, String.valueOf(aid),val, false);
        }else if ("ntc".equals(type)){
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString())
                    .clickEnter(mRlContentRoot, context, String.valueOf(aid),val,false);
        }
        mTvContent.setText(title);
    }

    /**
     * Returns the same list as getList(), typed as message beans; the element types are not
     * checked.
     */
    public List<MessageDataBean.ResponseBaseListData.MessageListBaseListData> getMessageList(){
        return getList();
    }
    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // Index 0 favourites, 1 topics, 2 followed, 3 messages, 4 notices. Any other index binds
        // nothing.
        switch (resolveItemType(position)){
            //收藏
            case 0:
                bindCollectionItem(holder,position);
                break;

            //话题
            case 1:
                bindTopicItem(holder,position);
                break;

            //已关注
            case 2:
                bindAttentionItem(holder,position);
                break;

            //消息助手
            case 3:
                bindMessageItem(holder,position);
                break;

            //文章通知
            case 4:
                bindInformItem(holder,position);
                break;

            default:
                break;
        }
    }

    @Override
    public int resolveItemType(int position) {
        // The result depends only on the inherited viewType and never on position, so every row in
        // one adapter is of the same kind. For example, viewType 327683 gives 3, which selects
        // item_personal_message and bindMessageItem. Any value not listed gives 0, the favourites
        // kind.
        switch (viewType){
            case 327682:
                return 2;

            case 327683:
                return 3;

            case 327685:
                return 4;

            case 327686:
                return 1;

            default:
                break;
        }
        return 0;
    }

    @Override
    public int[] getItemLayoutIds() {
        // The array order must stay aligned with the indices that resolveItemType returns and
        // bindItem switches on: collection, topic, attention, message, article inform.
        return new int[]{
                R.layout.item_personal_collection,
                R.layout.item_personal_topic,
                R.layout.item_personal_attention,
                R.layout.item_personal_message,
                R.layout.item_personal_article_inform,
        };
    }

    public List<BaseListData> getDataList(){
        return getList();
    }


    /**--------------------------------dialog------------------------------------**/

    public void showDeleteArticleDialog(final CollectionDataBean.DataEntity.ArticlesEntity articlesEntity,
                                        final int position){
        // The dialog shows the article title as its message. Confirm starts the asynchronous
        // deleteArticle and dismisses right away, so the dialog closes before the reply arrives.
        // Cancel only dismisses.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(CommonHelper.getStringById(R.string.manager_article_title))
                .setMessage(articlesEntity.getTt())
                .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteArticle(articlesEntity,position);
                                dialog.dismiss();
                            }
                        })
                .setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    public void showDeleteTopicDialog(final int position){
        // The topic id is read when the dialog is built, so the request names the topic that was
        // long-pressed. The position is kept for removing the row after success.
        TopicPlazaBean.ResponseListData.TopicBaseListData topicBaseListData = (TopicPlazaBean.ResponseListData.TopicBaseListData) getDataList().get(position);
        final String id = topicBaseListData.getId();//话题主键ID
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(CommonHelper.getStringById(R.string.manager_delete_topic_title))
                .setConfirmButton(CommonHelper.getStringById(R.string.manager_article_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteItem(position,id);
                                dialog.dismiss();
                            }
                        })
                .setCancelButton(CommonHelper.getStringById(R.string.manager_article_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel rebinds every row with notifyDataSetChanged before
                                // dismissing.
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }).show();
    }


    /**
     * 删除收藏
     */
    public void deleteArticle(final CollectionDataBean.DataEntity.ArticlesEntity collectionData, final int position){
        // Hashtable rejects null values, so a missing iid is replaced with "0". The token, id and
        // type must be non-null or put throws NullPointerException.
        Hashtable<String, String> hashtable = new Hashtable<>();
        String iid0 = collectionData.getIid();
        if (iid0 == null){
            iid0 = "0";
        }
        UserSession userSession = UserSession.getInstance();

        hashtable.put("ud",String.valueOf(userSession.getUserId()));
        hashtable.put("un",userSession.getUserToken());
        hashtable.put("id",collectionData.getId());
        hashtable.put("iid",iid0);
        hashtable.put("type",collectionData.getType());

        // buildRequestData builds the body from code 1202, true and the table. Unlike deleteItem,
        // there is no separate Base64 or signing step, and the body goes to getBeautyV110Url.
        String data = RequestBuilder.getInstance().buildRequestData("1202", true, hashtable);

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.post(AppConfig.getBeautyV110Url(), data,
                new HttpClient.HttpCallback<String>() {
                    @Override
                    public void finish(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errCode = jsonObject.optInt("errcode");
                            // errcode 0 means success, and any other value shows the server's
                            // errmsg in a toast. A reply that is not JSON is caught and leaves the
                            // list unchanged.
                            if (errCode == 0){
                                // getMessageList returns the same list as getDataList, so this
                                // removes the favourite row at the position captured when it was
                                // bound. The whole list is then rebound.
                                getMessageList().remove(position);
                                notifyDataSetChanged();
                            }else {
                                String errMsg = jsonObject.optString("errmsg");
                                ToastUtils.showToast(errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void finish(List result) {

                    }
                });
    }

}
