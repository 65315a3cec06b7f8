/*
 * Plays a live stream in a PLVideoView and runs the room's chat beside it. Intent extras supply
 * the stream path, the host's avatar, name and role, the video length and the share text. A bound
 * HeartbeatService delivers room messages through a HandlerSink, whose handler updates the online
 * and like counters, appends to the chat list and queues names for the entry tip. initListeners
 * creates the message list and adapter before binding the service and setting up the room, and the
 * binder is later used to send comments and likes and to reconnect. The end layout's visibility
 * acts as the "stream ended" flag, which is checked before every restart of playback.
 */
package com.ixrelia.beautyapp.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.adapter.LiveCommentAdapter;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.handler.HandlerSink;
import com.ixrelia.beautyapp.exlib.PeriscopeLayout.PeriscopeLayout;
import com.ixrelia.beautyapp.service.HeartbeatService;
import com.ixrelia.beautyapp.service.Msg;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The player callbacks handle restart and error recovery, and the layout-change callback detects
 * the soft keyboard from the root view's bottom edge.
 */
public class LiveActivity extends BaseActivity implements PLMediaPlayer.OnCompletionListener,
        PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnVideoSizeChangedListener,
        View.OnLayoutChangeListener {

    @Bind(R.id.video_view_live)
    PLVideoView mVideoView;
    @Bind(R.id.reload_image)
    ImageView reloadImage;
    @Bind(R.id.live_usericon)
    CircleImageView liveUserIcon;
    @Bind(R.id.live_icon)
    ImageView live_icon;
    @Bind(R.id.live_username)
    TextView liveUserName;
    @Bind(R.id.live_count)
    TextView liveCount;
    @Bind(R.id.live_listview)
    ListView liveListview;
    @Bind(R.id.live_comment)
    ImageView liveComment;
    @Bind(R.id.comment_ed)
    EditText commentEd;
    @Bind(R.id.send_comment)
    TextView sendComment;
    @Bind(R.id.share_image)
    ImageView shareImage;
    @Bind(R.id.live_like)
    ImageView liveLike;
    @Bind(R.id.live_like_count)
    TextView liveLikeCount;
    @Bind(R.id.live_periscopeLayout)
    PeriscopeLayout streamPeriscopeLayout;
    @Bind(R.id.like_group)
    RelativeLayout likeGroup;
    @Bind(R.id.video_layout)
    RelativeLayout videoLayout;
    @Bind(R.id.role_image)
    ImageView roleImage;
    @Bind(R.id.video_length)
    TextView videoLength;
    @Bind(R.id.comment_count)
    TextView commentCount;
    @Bind(R.id.watch_count)
    TextView watchCount;
    @Bind(R.id.end_layout)
    RelativeLayout endLayout;
    @Bind(R.id.like_count)
    TextView likeCountTv;
    @Bind(R.id.tv_show_user)
    TextView tvShowUser;
    @Bind(R.id.tv_show_in)
    TextView tvShowIn;
    @Bind(R.id.loading)
    SpinKitView loading;
    private int playState = 0;

    private PowerManager.WakeLock wakeLock;

    private List<Msg> messages;
    /**
     * The adapter wraps the same list object that addMessage appends to, so adding to messages and
     * notifying is enough to refresh the chat.
     */
    private LiveCommentAdapter messageAdapter;
    private ServiceConnection serviceConnection;

    /**
     * This stays null until onServiceConnected runs. Every use outside the service callbacks
     * assumes the service has already connected.
     */
    private HeartbeatService.LocalBinder heartbeatBinder;
    /**
     * This wraps the Handler whose handleMessage dispatches on each Msg's status code. It is
     * handed to the binder so that service messages arrive there.
     */
    private HandlerSink heartbeatDispatcher;


    /**
     * This is re-read from preferences at the start of each click rather than cached once, so a
     * login made in another screen counts on return.
     */
    private boolean isLogin = false;        // 用户是否已登录

    private int screenHeight = 0;
    /**
     * It is set in initViews to one third of the screen height. For example, a 1920-pixel screen
     * gives 640, and only larger jumps of the root view's bottom edge count as the keyboard
     * opening or closing.
     */
    private int keyboardThreshold = 0;      // 键盘高度与屏幕高度比例的阈值

    /**
     * This is set when a network-down event arrives. It lets the next network-up event restart the
     * connection exactly once, and up-events with no earlier drop are ignored.
     */
    private boolean reconnectPending = false;
    private FrameLayout shareLayout;

    /**
     * This is a FIFO of entrant names. Message 1001 appends to it, and tipRunnable shows and
     * removes the head once per second.
     */
    private List<String> pendingEnterNames = new ArrayList<>();//一次创建房间可以进来很多人  所以使用集合
    private Handler handler = new Handler();
    /**
     * Each run shows the next queued name, or hides both tip views when the queue is empty. It
     * then reposts itself one second later, so it keeps ticking until onDestroy removes its
     * callbacks. For example, with three queued names, the names appear on three successive ticks,
     * and the tip hides on the fourth.
     */
    private Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pendingEnterNames != null && pendingEnterNames.size() > 0) {
                        showEnterTip(pendingEnterNames.get(0));
                        pendingEnterNames.remove(0);
                    } else {
                        tvShowUser.setVisibility(View.GONE);
                        tvShowIn.setVisibility(View.GONE);
                    }
                }
            });

            // Reposting from inside run keeps the timer alive; without it the queue would stop
            // draining after one name.
            handler.postDelayed(this, 1 * 1000);
        }
    };


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @OnClick(R.id.btnback)
    public void close() {
        finish();
    }


    /**
     * The new message is appended to the shared list, the adapter is told to redraw, and the list
     * scrolls by one item toward the new entry. The same helper also serves the local echo of a
     * sent comment.
     */
    private void addMessage(Msg msg) {
        messages.add(msg);
        messageAdapter.notifyDataSetChanged();
        liveListview.smoothScrollByOffset(1);
        if (null != streamPeriscopeLayout) {
            streamPeriscopeLayout.a();
        }
    }


    // 直播已结束
    private void showEndScreen(Msg msg) {
        // Only a playing stream is paused. The end layout made visible below then blocks onResume,
        // onCompletion and the reload button from starting playback again.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        reloadImage.setVisibility(View.GONE);
        loading.setVisibility(View.INVISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
        endLayout.setVisibility(View.VISIBLE);
        // A value of the string "false" is treated as no data and shown as 0; any other value is
        // shown as given. The same rule applies to the watch and like counts below.
        if ("false".equals(msg.getCommentNum())){
            commentCount.setText("0");
        }else{
            commentCount.setText(""+msg.getCommentNum());
        }
        if ("false".equals(msg.getToalePeople())){
            watchCount.setText("0");
        }else{
            watchCount.setText(""+msg.getToalePeople());
        }
        if ("false".equals(msg.getLikeCount())){
            likeCountTv.setText("0");
        }else{
            likeCountTv.setText(""+msg.getLikeCount());
        }
        videoLength.setText(""+msg.getVideoLength());

    }


    private void showToast(String str) {
        ToastUtils.showToast(str);
    }

    /**
     * Removing any pending post first keeps a single chain of tipRunnable alive. A second chain
     * would drain the queue twice per second. Each call also delays the next tick by a full second
     * from now.
     */
    private void restartTipTimer() {
        handler.removeCallbacks(tipRunnable);
        handler.postDelayed(tipRunnable, 1 * 1000);
    }

    /**
     * The wake lock is only created here; onResume acquires it and onPause releases it. The header
     * is filled from the "up", "role", "usr" and "vl" extras before the player is configured.
     */
    private void setupRoom() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");
        // 将发送者的头像、别名显示在页面
        ImageLoader.getInstance().displayImage(this, getIntent().getStringExtra("up"), liveUserIcon, false);
        // 不同角色对应不同的认证标识图标
        if ("3".equals(getIntent().getStringExtra("role"))) {
            // Role "3" shows no badge and "1" shows the expert badge. Any other value, including a
            // missing extra, shows the fashion badge.
            roleImage.setVisibility(View.GONE);
        } else {
            roleImage.setVisibility(View.VISIBLE);
            if ("1".equals(getIntent().getStringExtra("role"))) {
                roleImage.setImageResource(R.mipmap.ic_expert_flag);
            } else {
                roleImage.setImageResource(R.mipmap.ic_fashion_flag);
            }
        }

        liveUserName.setText(getIntent().getStringExtra("usr"));
        String vLength = getIntent().getStringExtra("vl");
        int vl;
        // A missing or empty "vl" extra becomes 0 seconds before formatting, so the label always
        // gets a number.
        if (!TextUtils.isEmpty(vLength)) {
            vl = Integer.valueOf(vLength);
        } else {
            vl = 0;
        }
        videoLength.setText(TimeUtils.getInstance().formatVideoLength(vl));

        liveListview.setVerticalScrollBarEnabled(true);

        setupPlayer();
    }

    private void bindHeartbeatService() {
        // This runs on the handler's thread and switches on the Msg status code. Each branch
        // updates only the views its message type carries data for.
        heartbeatDispatcher = new HandlerSink(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Msg _msg = (Msg) msg.obj;

                switch (_msg.getStatusCode()) {
                    // The welcome message is shown and the room is entered only once the service
                    // reports the connection as made; otherwise the reply is dropped.
                    case 999: // 发送申请连接返回
                        if (_msg.isConnectioned())
                        {
                            addMessage(_msg);//提示已经连接成功
                            heartbeatBinder.enterRoom(false);
                        }
                        break;
                    // Code 998 makes the client call startConnection2 again, as at first bind.
                    case 998:
                        heartbeatBinder.startConnection2();
                        break;
                    case 1000: // 聊天类型消息

                        if ("false".equals(_msg.getToalePeople())) {
                            liveCount.setText("1人在线");
                        } else {
                            liveCount.setText(_msg.getToalePeople() + "人在线");
                        }

                        // A message whose userId matches the stored user is skipped, because
                        // send_comment already added the local copy. For example, with a stored
                        // userId of 42, a 1000 message carrying "42" is not shown again.
                        if (!(PreferenceUtils.getInt2("userId") + "").equals(_msg.getUserId()))
                            addMessage(_msg);
                        break;
                    case 1001:  // 提示消息
                        if ("false".equals(_msg.getToalePeople())) {
                            liveCount.setText("1人在线");
                        } else {
                            liveCount.setText(_msg.getToalePeople() + "人在线");
                        }

                        if ("false".equals(_msg.getLikeCount())) {
                            liveLikeCount.setText("0");
                        } else {
                            liveLikeCount.setText("" + _msg.getLikeCount());
                        }

                        // Only non-anchor entrants are queued for the tip. restartTipTimer then
                        // delays the next tick, so a new arrival appears about one second later.
                        if (!_msg.getIsAnchor()) {
                            pendingEnterNames.add(_msg.getUserName());
                            restartTipTimer();
                        }

                        addMessage(_msg);
                        break;
                    case 1005:
                        // 点赞
                        if (null != streamPeriscopeLayout) {
                            streamPeriscopeLayout.a();
                        }

                        if ("false".equals(_msg.getLikeCount())) {
                            liveLikeCount.setText("0");
                        } else {
                            liveLikeCount.setText("" + _msg.getLikeCount());
                        }

                        break;
                    // Among code 9999 messages, only those with pushType 1 switch to the end
                    // screen, and that message supplies its totals.
                    case 9999:
                        if (_msg.getPushType() == 1) {
                            showEndScreen(_msg);  // 结束直播
                        }
                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        });

        // The handler is built before binding so that onServiceConnected can pass it to the
        // binder. Because of BIND_AUTO_CREATE, the service is created if it is not already
        // running.
        Intent serviceIntent = new Intent(this, HeartbeatService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                heartbeatBinder = (HeartbeatService.LocalBinder) service;
                // The handler is installed before setRoomInfo and startConnection2, so the service
                // already knows where to deliver the connection reply, such as code 999.
                heartbeatBinder.setMessageHandler(heartbeatDispatcher);
                // 建立房间对应关系
                heartbeatBinder.setRoomInfo(getIntent().getStringExtra("id"),
                        String.valueOf(PreferenceUtils.getInt2("userId")), PreferenceUtils.getString2("userName"), PreferenceUtils.getString2("userIcon"));
                heartbeatBinder.startConnection2();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // This calls disconnect on the binder kept from onServiceConnected; the field is
                // not cleared here.
                heartbeatBinder.disconnect();
            }
        };
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 设置直播视频播放器
    private void setupPlayer() {
        // The options mark the source as live and keep between 3000 and 15000 ms buffered. The
        // loading spinner doubles as the player's buffering indicator, so the player itself shows
        // and hides it.
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        // 最小缓存量，毫秒
        options.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, 3000);
        // 最大缓存量，毫秒
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 15000);
        mVideoView.setAVOptions(options);
        mVideoView.setVideoPath(getIntent().getStringExtra("vu"));
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        mVideoView.setBufferingIndicator(loading);
        mVideoView.requestFocus();
    }

    // 显示用户进入直播间的提示
    public void showEnterTip(String name) {
        // Entries by the current user, and empty names, hide the tip instead of showing it.
        boolean isMy = PreferenceUtils.getString2("userName").equals(name);

        if (!isMy && !TextUtils.isEmpty(name)) {
            tvShowUser.setVisibility(View.VISIBLE);
            tvShowIn.setVisibility(View.VISIBLE);

            // 如果用户名为手机号，需隐藏后四位
            String showName = name;
            // For an 11-character mobile number, positions 7 to 10 are replaced, so "12345678901"
            // is shown as "1234567****".
            if (CommonHelper.isMobileNumber(name))
                showName = new StringBuilder(name)
                        .replace(7, 11, "****").toString();

            tvShowUser.setText("" + showName);
            tvShowIn.setText(" 进来了");
        } else {
            tvShowUser.setVisibility(View.GONE);
            tvShowIn.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initViews() {
        // The threshold comes from the screen height taken once at startup; it is not recomputed
        // on rotation.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.activityRootView);
        relativeLayout.addOnLayoutChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters here. The list and adapter must exist before service messages reach
     * addMessage, and the service is bound before setupRoom configures the player.
     */
    @Override
    public void initListeners() {
        messages = new ArrayList<>();
        messageAdapter = new LiveCommentAdapter(this, messages);
        liveListview.setAdapter(messageAdapter);

        bindHeartbeatService();
        setupRoom();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.watch_else, R.id.live_comment, R.id.send_comment, R.id.share_image, R.id.live_like})
    public void onClick(View view) {
        // Login state is refreshed on each click, though only the send_comment branch uses it.
        isLogin = PreferenceUtils.getBoolean2("isLogin");
        switch (view.getId()) {
            case R.id.watch_else:
                // 查看其他直播
                EventBus.getDefault().post(Payload.create(12, null));
                finish();
                break;
            case R.id.live_comment: // 聊天开关
                // The chat list's visibility decides the direction of the toggle, so the header,
                // input and like group are all hidden or shown with it. The button's selected
                // state is true while the overlay is hidden.
                if (liveListview.getVisibility() == View.VISIBLE) {
                    liveListview.setVisibility(View.INVISIBLE);
                    roleImage.setVisibility(View.INVISIBLE);
                    liveUserIcon
                            .setVisibility(View.INVISIBLE);
                    liveUserName
                            .setVisibility(View.INVISIBLE);
                    liveCount.setVisibility(View.INVISIBLE);
                    live_icon.setVisibility(View.INVISIBLE);
                    commentEd.setVisibility(View.INVISIBLE);
                    likeGroup.setVisibility(View.INVISIBLE);
                    view.setSelected(true);
                } else {
                    roleImage.setVisibility(View.VISIBLE);
                    likeGroup.setVisibility(View.VISIBLE);
                    commentEd.setVisibility(View.VISIBLE);
                    live_icon.setVisibility(View.VISIBLE);
                    liveCount.setVisibility(View.VISIBLE);
                    liveUserName
                            .setVisibility(View.VISIBLE);
                    liveUserIcon
                            .setVisibility(View.VISIBLE);
                    liveListview.setVisibility(View.VISIBLE);
                    view.setSelected(false);
                }
                break;
            case R.id.send_comment:
                int userId = PreferenceUtils.getInt2("userId");
                // A guest, or a user whose stored userId is 0 or lower, is sent to the login
                // screen instead.
                if (isLogin && userId > 0) {
                    Msg msg = new Msg();
                    msg.setStatusCode(1000);

                    msg.setRoomId(getIntent().getStringExtra("id"));
                    msg.setUserId(String.valueOf(userId));
                    msg.setUserName(PreferenceUtils.getString2("userName"));
                    msg.setUserIcon(PreferenceUtils.getString2("userIcon"));
                    // Whitespace-only input is ignored, but the untrimmed text is what gets shown
                    // and sent. The local echo is added before sending, which is why incoming 1000
                    // messages from the same user are skipped.
                    if (!TextUtils.isEmpty(commentEd.getText().toString().trim())) {
                        msg.setComment(commentEd.getText().toString());
                        addMessage(msg);
                        heartbeatBinder.sendMessage3(commentEd.getText().toString(),false);
                        commentEd.setText("");
                    }
                } else {
                    PageJumper.startActivity(this, UserLoginActivity.class);
                }
                break;
            case R.id.share_image:
                // The share container is looked up on each tap, and the four share extras are
                // passed through unchanged.
                shareLayout = (FrameLayout) findViewById(R.id.live_share_framelayout);
                ShareHelper.getInstance().showSharePopup(this, shareLayout, getIntent().getStringExtra("livesharetitle"), getIntent().getStringExtra("livesharecontent"), getIntent().getStringExtra("liveshareurl"), getIntent().getStringExtra("liveshareimageurl"), "", false);
                break;
            case R.id.live_like:
                // The like count on screen is not changed here; it updates when a 1005 message
                // arrives.
                heartbeatBinder.clickLike3();
                break;
        }
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        // When playback completes and the end screen is not showing, the same "vu" path is
        // reopened and started, with the spinner shown meanwhile.
        if (endLayout.getVisibility() != View.VISIBLE) {
            mVideoView.stopPlayback();// 重新播放前必须先停止播放
            loading.setVisibility(View.VISIBLE);
            mVideoView.setVideoPath(getIntent().getStringExtra("vu"));
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tip timer is removed first so the self-reposting runnable stops touching views after
        // teardown.
        handler.removeCallbacks(tipRunnable);
        mVideoView.stopPlayback();
        mVideoView = null;
        // heartbeatBinder is still null if the service never connected, so it is checked first.
        // Unbinding can throw, and the catch keeps that from crashing teardown.
        try {
            if (heartbeatBinder != null) {
                heartbeatBinder.disconnect();
            }
            unbindService(serviceConnection);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errCode) {
        // Only error code -3 offers a manual retry. The reload button reopens the "vu" path unless
        // the end screen has appeared in the meantime. Every other code just shows a toast. The
        // method returns true in every case.
        switch (errCode) {
            case -3:
                reloadImage.setVisibility(View.VISIBLE);
                reloadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImage.setVisibility(View.GONE);
                        if (endLayout.getVisibility() != View.VISIBLE) {
                            loading.setVisibility(View.VISIBLE);
                            mVideoView.setVideoPath(getIntent().getStringExtra("vu"));
                            mVideoView.start();
                        }
                    }
                });
                break;
            default:
                showToast("unknown error !");
                break;
        }
        return true;
    }

    @Subscribe
    public void onEvent(Payload payload) {
        Bundle bundle;
        switch (payload.getCode()) {
            case 8: // 网络连接状态变化
                bundle = payload.getData();
                // A drop only sets the flag. On the next "connect" true, startConnection2 runs
                // once and the flag clears, so repeated up-events do not reconnect repeatedly.
                if (bundle.getBoolean("connect")) {
                    if (reconnectPending) {
                        heartbeatBinder.startConnection2();
                        reconnectPending = false;
                    }
                } else {
                    reconnectPending = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
        // Every info code falls to default, and false is returned, so no info event is acted on.
        switch (i) {
            default:
                break;
        }
        return false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 根据布局底部位置的变化判断
        // 软键盘是弹出还是隐藏
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            sendComment.setVisibility(View.VISIBLE);
            likeGroup.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            sendComment.setVisibility(View.GONE);
            likeGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The lock acquired in onResume is released here so the screen may dim while the activity
        // is in the background.
        wakeLock.release();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        // Playback resumes only while the end screen is hidden, so an ended stream stays stopped
        // after returning.
        if (endLayout.getVisibility() != View.VISIBLE) {
            mVideoView.start();
        }
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
        // Sizes near 16:9 get display mode 2 and all others get mode 0. This is re-checked on
        // every size change reported by the player.
        if (CommonHelper.isNearSixteenByNine(width, height)) {
            mVideoView.setDisplayAspectRatio(2);
        } else {
            mVideoView.setDisplayAspectRatio(0);
        }
    }
}
