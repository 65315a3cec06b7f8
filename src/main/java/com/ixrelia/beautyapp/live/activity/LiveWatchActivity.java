/*
 * Plays one live stream and runs its chat room for a viewer. The launching intent's
 * "liveWatchData" JSON fills the room fields; loadLiveInfo then configures the PLVideoView and
 * binds HeartbeatService. Once the service connects, its binder gets the room info and a
 * HandlerSink whose Handler turns incoming Msg status codes into comment rows, viewer and like
 * counts, entry notices and the end-of-live panel. Like and comment clicks go back out through the
 * same binder, and addComment appends to the list whose adapter loadData attaches. onPause and
 * onResume pause and restart playback, and onDestroy stops playback, then disconnects and unbinds
 * the service.
 */
package com.ixrelia.beautyapp.live.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.handler.HandlerSink;
import com.ixrelia.beautyapp.exlib.PeriscopeLayout.PeriscopeLayout;
import com.ixrelia.beautyapp.live.adapter.LiveCommentAdapter;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.service.HeartbeatService;
import com.ixrelia.beautyapp.service.Msg;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout, listeners and data loading are supplied through the BaseActivity hooks overridden below.
 */
public class LiveWatchActivity extends BaseActivity {

    @Bind(R.id.rl_live_watch_group)
    RelativeLayout rlLiveWatchGroup;
    @Bind(R.id.pl_live_watch)
    PLVideoView plLiveWatch;
    @Bind(R.id.rl_live_staff_group)
    RelativeLayout rlLiveStaffGroup;
    @Bind(R.id.skv_qn_loading)
    SpinKitView skvQNLoading;
    @Bind(R.id.civ_live_portrait)
    CircleImageView civLivePortrait;
    @Bind(R.id.iv_staff_post)
    ImageView ivStaffPost;
    @Bind(R.id.tv_live_nickname)
    TextView tvLiveNickname;
    @Bind(R.id.tv_live_watch)
    TextView tvLiveWatch;
    @Bind(R.id.iv_watch_flag)
    ImageView ivWatchFlag;
    @Bind(R.id.ibn_live_watch_comment)
    ImageButton ibnLiveWatchComment;
    @Bind(R.id.rv_live_watch_comment)
    RecyclerView rvLiveWatchComment;
    @Bind(R.id.rl_live_watch_operate)
    RelativeLayout rlLiveWatchOperate;
    @Bind(R.id.rl_live_watch_share)
    RelativeLayout rlLiveWatchShare;
    @Bind(R.id.ibn_live_watch_share)
    ImageButton ibnLiveWatchShare;
    @Bind(R.id.ibn_live_watch_like)
    ImageButton ibnLiveWatchLike;
    @Bind(R.id.tv_live_watch_like_num)
    TextView tvLiveWatchLikeNum;
    @Bind(R.id.tv_live_watch_send)
    TextView tvLiveWatchSend;
    @Bind(R.id.et_live_watch_comment)
    EditText etLiveWatchComment;
    @Bind(R.id.pl_wave_heart)
    PeriscopeLayout plWaveHeart;
    @Bind(R.id.rl_live_watch_over)
    RelativeLayout rlLiveWatchOver;
    @Bind(R.id.tv_live_watch_duration)
    TextView tvLiveWatchDuration;
    @Bind(R.id.tv_audience_amount)
    TextView tvAudienceAmount;
    @Bind(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @Bind(R.id.tv_audience_like_amount)
    TextView tvAudienceLikeAmount;
    @Bind(R.id.ibn_look_rests_live)
    ImageButton ibnLookRestsLive;
    @Bind(R.id.ibn_live_watch_close)
    ImageButton ibnLiveWatchClose;
    @Bind(R.id.tv_enter_nickname)
    TextView tvEnterNickname;
    @Bind(R.id.tv_enter_info)
    TextView tvEnterInfo;
    @Bind(R.id.iv_live_refresh)
    ImageView ivLiveRefresh;

    private LiveCommentAdapter commentAdapter;
    /**
     * Passed to LiveCommentAdapter in loadData; addComment appends here and then notifies that
     * adapter.
     */
    private List<Msg> comments;

    /**
     * 直播间详情
     */
    private String liveId;
    /**
     * Also used by the refresh button set in errorListener to reopen the same stream.
     */
    private String streamUrl;
    private String liveStatus;
    private String anchorName;
    private String anchorPortraitUrl;
    /**
     * Holds a number as text; loadLiveInfo parses and formats it only when it is not blank.
     */
    private String duration;
    /**
     * Parsed with Integer.parseInt in loadLiveInfo; a non-numeric value throws
     * NumberFormatException, which the JSONException catch there does not cover.
     */
    private String role;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImageUrl;

    /**
     * 当前用户信息
     */
    private UserSession userSession;
    /**
     * Stored as a String and re-read from the session before the sender comparison in case 1000
     * and in sendComment, so a login made after startup is picked up.
     */
    private String userId;
    private String userName;
    private String userIcon;
    /**
     * Starts true. onPause sets it to false and onResume sets it back to true; showToast only
     * posts a toast while it is true.
     */
    private boolean resumed = true;

    //聊天心跳服务
    private HeartbeatService.LocalBinder heartbeatBinder;
    //绑定service需要这个
    private ServiceConnection serviceConnection;

    @Override
    protected boolean isEventBusEnabled() {
        // Chat events do not come from the base event bus. They arrive through the HandlerSink
        // handed to the heartbeat binder in bindHeartbeatService.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_watch;
    }

    /**
     * loadLiveInfo runs before the session fields are read. setRoomInfo reads userId, userName and
     * userIcon only inside onServiceConnected, which Android delivers on the main thread after
     * this method returns, so they are set by then.
     */
    @Override
    protected void initViews() {
        comments = new ArrayList<>();
        loadLiveInfo(getIntent().getStringExtra("liveWatchData"));
        userSession = UserSession.getInstance();
        userId = String.valueOf(userSession.getUserId());
        userName = userSession.getUserName();
        userIcon = userSession.getUserIcon();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Each button forwards to one private method. ivLiveRefresh is not wired here;
        // errorListener gives it a listener.
        ibnLiveWatchComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCommentMode();
            }
        });

        ibnLiveWatchShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        ibnLiveWatchLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike();
            }
        });

        tvLiveWatchSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    /**
     * addComment relies on commentAdapter, which is first assigned here.
     */
    @Override
    protected void loadData() {
        commentAdapter = new LiveCommentAdapter(this, comments);
        rvLiveWatchComment.setAdapter(commentAdapter);
    }

    private void addComment(Msg comment) {
        comments.add(comment);
        commentAdapter.notifyDataSetChanged();
        // Scrolls to the last index so the newest row is on screen; with 5 comments it scrolls to
        // position 4.
        rvLiveWatchComment.scrollToPosition(comments.size() - 1);

        //每添加一条评论就加一个爱心
        if (plWaveHeart != null) {
            plWaveHeart.addHeart();
        }
    }

    private void loadLiveInfo(String liveWatchData) {
        try {
            // A JSONException from parsing skips the rest of this block, so neither the player nor
            // the chat service is set up.
            JSONObject dataJson = new JSONObject(liveWatchData);
            JSONObject object = dataJson.optJSONObject("data");
            liveId = object.optString("lid");
            streamUrl = object.optString("rtmp");
            liveStatus = object.optString("stat");
            anchorName = object.optString("usr");
            anchorPortraitUrl = object.optString("up");
            duration = object.optString("vl");
            role = object.optString("role");

            JSONObject shareObj = object.optJSONObject("share");
            shareTitle = shareObj.optString("tt");
            shareDesc = shareObj.optString("des");
            shareUrl = shareObj.optString("shu");
            shareImageUrl = shareObj.optString("iu");

            ImageLoader.getInstance().display(this, anchorPortraitUrl, civLivePortrait, false);
            StaffHomepageActivity.setRoleFlag(Integer.parseInt(role), ivStaffPost);
            tvLiveNickname.setText(anchorName);
            // A blank value leaves the duration text as it is; otherwise the string is parsed as
            // an int and formatted by TimeUtils.
            if (!CommonHelper.isBlank(duration)) {
                tvLiveWatchDuration.setText(TimeUtils.getInstance().formatDuration(Integer.parseInt(duration)));
            }

            // Both calls come after the fields they read are filled: initialize needs streamUrl,
            // and onServiceConnected needs liveId.
            initialize();
            bindHeartbeatService();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播结束
     *
     * @param msg
     */
    private void showLiveOver(Msg msg) {
        String commentNum = msg.getCommentNum();//评论总数
        String totalPeople = msg.getToalePeople();//总观看人数
        String likeCount = msg.getLikeCount();//点赞总数
        String videoLength = msg.getVideoLength();//直播时长

        //显示直播结束界面
        rlLiveWatchGroup.setVisibility(View.INVISIBLE);
        rlLiveWatchOver.setVisibility(View.VISIBLE);

        //直播结束后的统计数据
        tvCommentAmount.setText(CommonHelper.normalizeZero(commentNum));
        tvAudienceAmount.setText(CommonHelper.normalizeZero(totalPeople));
        tvAudienceLikeAmount.setText(CommonHelper.normalizeZero(likeCount));
        // Replaces the duration set by loadLiveInfo with the end message's value, shown as it
        // arrives, without formatting.
        tvLiveWatchDuration.setText(videoLength);
    }

    /**
     * Toasts are dropped while the activity is paused. runOnUiThread lets player callbacks call
     * this from any thread.
     */
    private void showToast(final String msg) {
        if (resumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    /**
     * 类似于系统消息进来了，显示在屏幕右侧
     *
     * @param userName
     */
    private void showEnterNotice(final String userName) {
        // new Handler() uses the calling thread's looper. This is called from the chat Handler on
        // the main thread, so the delayed run touches the views there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compares with the session's name when the delayed run fires, one second later;
                // the viewer's own entry hides the notice instead of showing it.
                if (!userSession.getUserName().equals(userName)) {
                    tvEnterNickname.setVisibility(View.VISIBLE);
                    tvEnterInfo.setVisibility(View.VISIBLE);

                    String nickname = userName;
                    //判断用户是否使用手机号为昵称
                    if (CommonHelper.isMobileNumber(userName)) {
                        StringBuilder phoneNum = new StringBuilder(userName);
                        // Masks characters 7 to 10 of a mobile-number nickname, so "12345678901"
                        // is shown as "1234567****".
                        phoneNum = phoneNum.replace(7, 11, "****");
                        nickname = phoneNum.toString();
                    }
                    tvEnterNickname.setText(nickname);
                    tvEnterInfo.setText("进来了");
                } else {
                    tvEnterNickname.setVisibility(View.GONE);
                    tvEnterInfo.setVisibility(View.GONE);
                }
            }
        }, 1000);

    }

    private void initialize() {
        // The options are applied before setVideoPath hands the player the stream, and the
        // listeners are registered before it too. The spinner becomes the player's buffering
        // indicator.
        AVOptions options = new AVOptions();

        // the unit of timeout is ms
        options.setInteger("timeout", 30 * 1000);
        options.setInteger("live-streaming", 1);
        options.setInteger("cache-buffer-duration", 0);
        options.setInteger("mediacodec", 0);
        plLiveWatch.setAVOptions(options);
        plLiveWatch.setOnInfoListener(onInfoListener);
        plLiveWatch.setOnVideoSizeChangedListener(videoSizeChangedListener);
        plLiveWatch.setOnVideoSizeChangedListener(videoSizeChangedListener);
        plLiveWatch.setOnBufferingUpdateListener(bufferingUpdateListener);
        plLiveWatch.setOnCompletionListener(completionListener);
        plLiveWatch.setOnSeekCompleteListener(seekCompleteListener);
        plLiveWatch.setOnErrorListener(errorListener);

        plLiveWatch.setBufferingIndicator(skvQNLoading);

        plLiveWatch.setVideoPath(streamUrl);
    }

    private void bindHeartbeatService() {
        // The wrapped Handler is created during initViews on the main thread, so handleMessage and
        // its view updates run there.
        final HandlerSink handlerSink = new HandlerSink(new Handler() {
            @Override
            public void handleMessage(Message handlerMsg) {
                Msg msg = (Msg) handlerMsg.obj;
                // Each status code updates only its own views; any other code reaches default and
                // is ignored.
                switch (msg.getStatusCode()) {
                    case 998://重新连接聊天
                        // heartbeatBinder is assigned before this handler is given to the service,
                        // so it is non-null whenever a message reaches here.
                        heartbeatBinder.startConnection2();
                        break;
                    case 999://连接成功
                        // The connection message is shown as a comment and the room is entered
                        // only when the message reports the connection as made.
                        if (msg.isConnectioned()) {
                            addComment(msg);
                            heartbeatBinder.enterRoom(false);
                        }
                        break;
                    case 1000://评论
                        String watchNumber = CommonHelper.normalizeZero(msg.getToalePeople()) + "人观看";
                        tvLiveWatch.setText(watchNumber);
                        // Comments from this user are already shown locally by sendComment, so the
                        // echo carrying the same id is skipped, while the viewer count is still
                        // updated.
                        userId = String.valueOf(userSession.getUserId());
                        String senderId = msg.getUserId();
                        //如果不是自己，就显示新的评论
                        if (!userId.equals(senderId)) {
                            addComment(msg);
                        }
                        break;
                    case 1001://进入房间
                        String count = CommonHelper.normalizeZero(msg.getToalePeople()) + "人观看";
                        tvLiveWatch.setText(count);
                        String likeNumber = CommonHelper.normalizeZero(msg.getLikeCount());
                        tvLiveWatchLikeNum.setText(likeNumber);
                        String userName = msg.getUserName();
                        // A blank name hides both notice views rather than leaving an older notice
                        // on screen.
                        if (!CommonHelper.isBlank(userName)) {
                            showEnterNotice(userName);
                        } else {
                            tvEnterNickname.setVisibility(View.GONE);
                            tvEnterInfo.setVisibility(View.GONE);
                        }
                        addComment(msg);
                        break;
                    case 1005://点赞
                        try {
                            //每有一个人点赞加一个爱心
                            plWaveHeart.addHeart();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        String likeCount = CommonHelper.normalizeZero(msg.getLikeCount());
                        tvLiveWatchLikeNum.setText(likeCount);
                        break;
                    case 9999://结束直播
                        // Only an end message with push type 1 switches to the over panel; other
                        // push types change nothing.
                        if (msg.getPushType() == 1) {
                            //直播结束界面
                            showLiveOver(msg);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(handlerMsg);
            }
        });

        Intent intent = new Intent(this, HeartbeatService.class);
        // The message handler and room info are passed to the binder before startConnection2, so
        // the connection starts with both in place.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                heartbeatBinder = (HeartbeatService.LocalBinder) service;
                heartbeatBinder.setMessageHandler(handlerSink);
                heartbeatBinder.setRoomInfo(liveId, userId, userName, userIcon);
                heartbeatBinder.startConnection2();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                heartbeatBinder.disconnect();
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; onDestroy disconnects the binder and
        // unbinds with this same connection object.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Uses the comment box's visibility as the mode flag. When it is visible, all overlays are
     * hidden and the button is marked selected; otherwise they are shown and the selection is
     * cleared. INVISIBLE keeps each view's layout space.
     */
    private void toggleCommentMode() {
        if (etLiveWatchComment.getVisibility() == View.VISIBLE) {
            etLiveWatchComment.setVisibility(View.INVISIBLE);
            rlLiveWatchOperate.setVisibility(View.INVISIBLE);
            rlLiveStaffGroup.setVisibility(View.INVISIBLE);
            tvEnterNickname.setVisibility(View.INVISIBLE);
            tvEnterInfo.setVisibility(View.INVISIBLE);
            rvLiveWatchComment.setVisibility(View.INVISIBLE);
            ibnLiveWatchComment.setSelected(true);
        } else {
            etLiveWatchComment.setVisibility(View.VISIBLE);
            rlLiveWatchOperate.setVisibility(View.VISIBLE);
            rlLiveStaffGroup.setVisibility(View.VISIBLE);
            tvEnterNickname.setVisibility(View.VISIBLE);
            tvEnterInfo.setVisibility(View.VISIBLE);
            rvLiveWatchComment.setVisibility(View.VISIBLE);
            ibnLiveWatchComment.setSelected(false);
        }
    }

    private void share() {
        ShareHelper.getInstance().showSharePopup(this, ibnLiveWatchShare, shareTitle, shareDesc, shareUrl, shareImageUrl, "", false);
    }

    private void sendLike() {
        // Does nothing without a connected service, since heartbeatBinder is null until
        // onServiceConnected. The like count is updated only by the incoming 1005 message.
        if (heartbeatBinder != null) {
            heartbeatBinder.clickLike3();
        }
    }

    /**
     * Trimming happens first, so "  hi  " is sent as "hi" and a text of only spaces counts as
     * blank.
     */
    private void sendComment() {
        String content = etLiveWatchComment.getText().toString().trim();
        boolean isLogin = userSession.isLogin();
        userId = String.valueOf(userSession.getUserId());
        //先判断是否登录，再判断用户id是否为0
        if (isLogin && !"0".equals(userId)) {
            Msg msg = new Msg();
            msg.setStatusCode(1000);
            msg.setRoomId(liveId);
            msg.setUserId(userId);
            msg.setUserName(userName);
            msg.setUserIcon(userIcon);
            // When the text is blank or the service is not connected yet, nothing is shown or sent
            // and the box keeps its text. Otherwise the comment is added locally before being
            // sent, and the box is cleared.
            if (!CommonHelper.isBlank(content) && heartbeatBinder != null) {
                msg.setComment(content);
                addComment(msg);
                heartbeatBinder.sendMessage3(content, false);
                etLiveWatchComment.setText("");
            }

        }
    }

    private PLMediaPlayer.OnInfoListener onInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener =
            new PLMediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int i, int i1) {

                }
            };
    private PLMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener =
            new PLMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int i) {

                }
            };
    private PLMediaPlayer.OnCompletionListener completionListener =
            new PLMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(PLMediaPlayer plMediaPlayer) {

                }
            };
    private PLMediaPlayer.OnSeekCompleteListener seekCompleteListener =
            new PLMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
                    // Goes through showToast, so it is dropped while the activity is paused.
                    showToast("Seek Completed !");
                }
            };
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            boolean isNeedReconnect = false;
            switch (errorCode) {
                // For -3, a refresh icon is shown. Tapping it hides the icon, sets streamUrl on
                // the player again and starts playback.
                case -3:
                    //显示刷新按钮，点击后重新加载直播流
                    ivLiveRefresh.setVisibility(View.VISIBLE);
                    ivLiveRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivLiveRefresh.setVisibility(View.GONE);
                            plLiveWatch.setVideoPath(streamUrl);
                            plLiveWatch.start();
                        }
                    });
                    isNeedReconnect = true;
                    break;
                default:
                    break;
            }
            // Every error code gets true, including codes with no handling here.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Playback is stopped before the reference is dropped, and chat is disconnected before
        // unbinding. Catching here keeps super.onDestroy reached when unbinding throws, e.g. when
        // nothing was bound.
        try {
            plLiveWatch.stopPlayback();
            plLiveWatch = null;
            if (heartbeatBinder != null) {
                heartbeatBinder.disconnect();
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //Callback when the activity loses focus
    @Override
    protected void onPause() {
        // The flag is cleared first, so toasts from callbacks during the pause are dropped.
        resumed = false;
        if (plLiveWatch.isPlaying()) {
            plLiveWatch.pause();
        }
        super.onPause();
    }

    //Callback when the activity starts interacting again
    @Override
    protected void onResume() {
        resumed = true;
        // Playback restarts on resume only while the end-of-live panel is hidden.
        if (rlLiveWatchOver.getVisibility() != View.VISIBLE) {
            plLiveWatch.start();
        }
        super.onResume();
    }

    /**
     * Bound to the main looper; handleMessage ignores every message.
     */
    protected Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
