/*
 * Plays back a recorded live session in the player and shows the session's comments, fetched in
 * ten-unit time windows. initViews parses the "playbackData" intent extra into fields and sends
 * the first comment request. initData finds the views and sets up the player, which reads
 * videoUrl, so initViews must run first. loadData starts the poll runnable and fills the header
 * views. Each comment response is base64-decoded twice, its counters update the labels, and its
 * comments are added to the shared list the adapter shows. Player errors -2 and -3 and offline
 * checks loop through scheduleRetry and message 1 on mainHandler.
 */
package com.ixrelia.beautyapp.live.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.PlayBackMsgOne;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TagApi;
import com.ixrelia.beautyapp.api.impl.LiveTelecastCommentApi;
import com.ixrelia.beautyapp.live.adapter.LiveAudienceAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.PlaybackMsg;
import com.ixrelia.beautyapp.live.widget.OLMediaController;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.NetworkUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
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
 * Both the player listeners and the network callback write to the views and to the string fields
 * below. Those fields hold values from the intent JSON and from the latest poll response.
 */
public class LivePlaybackActivity extends BaseActivity implements ResponseCallback{

    private RelativeLayout playbackGroup;
    private PLVideoView videoView;
    private OLMediaController mediaController;
    private SpinKitView loadingView;
    private ImageView coverView;
    private RelativeLayout staffGroup;
    private CircleImageView portraitView;
    private ImageView staffPostImage;
    private TextView nicknameView;
    private TextView watchCountView;
    private ImageView flagView;
    private ImageButton commentButton;
    private ImageButton shareButton;
    private RecyclerView commentList;
    private TextView durationView;
    private TextView audienceView;
    private TextView commentCountView;
    private TextView likeCountView;
    private ImageButton restButton;
    private RelativeLayout playbackOverLayout;

    private String videoUrl;
    private String coverUrl;
    private String duration;
    private String status;
    private String startTime;
    private String endTime;
    private String nickname;
    private String portraitUrl;
    private String role;
    private String liveId;
    private String totalTimes;
    private String messageNum;
    private String assistNum;

    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareImageUrl;

    private TagApi playbackService;
    private LiveAudienceAdapter commentAdapter;
    private List<PlaybackMsg> comments;

    private boolean loggedIn;
    private int userId;

    private Handler handler = new Handler();
    private boolean resumed = true;

    /**
     * Returning false leaves info events to any other handling. Only the rendering-start event
     * acts.
     */
    private PLMediaPlayer.OnInfoListener onInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            switch (what) {
                // video rendering started
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mediaController.show();
                    // This removes any queued run before posting again, so a second rendering
                    // start (for example after a retry) restarts the single polling chain and does
                    // not add a parallel one. The poll started in loadData is replaced the same
                    // way.
                    handler.removeCallbacks(messagePollThread);
                    handler.post(messagePollThread);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
            // onDestroy sets videoView to null, so a late size callback must check it first. The
            // mode is 2 when CommonHelper judges the frame near 16:9, and 0 otherwise.
            if (videoView != null) {
                if (CommonHelper.isNearSixteenByNine(width, height)) {
                    videoView.setDisplayAspectRatio(2);
                } else {
                    videoView.setDisplayAspectRatio(0);
                }
            }
        }
    };

    private PLMediaPlayer.OnCompletionListener onCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            // At the end of the video the player group is hidden and the end overlay is shown. The
            // overlay's restButton closes the activity (see initListeners).
            playbackGroup.setVisibility(View.INVISIBLE);
            playbackOverLayout.setVisibility(View.VISIBLE);
        }
    };

    private PLMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
            showToast("Seek Completed !");
        }
    };

    private PLMediaPlayer.OnErrorListener onErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            // For codes -3 and -2, this shows a toast and queues a playback restart 3 seconds
            // later. Every code returns true, so the player treats each error as handled.
            boolean needRetry = false;
            switch (errorCode) {
                case -3:
                    needRetry = true;
                    showToast("Play Completed !");
                    break;
                case -2:
                    needRetry = true;
                    showToast("Play Completed !");
                    break;
                default:
                    break;
            }
            if (needRetry) {
                scheduleRetry();
            }
            return true;
        }
    };

    /**
     * The handler is bound to the main looper, so a retry restarts videoView on the UI thread.
     * onDestroy sets it to null, and scheduleRetry checks for that.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The unbraced if covers the whole if/else below, so a retry acts only while
                    // resumed is true. While offline it reschedules itself every 3 seconds.
                    if (resumed)
                        if (!NetworkUtils.getInstance().isNetworkAvailable(LivePlaybackActivity.this)) {
                            scheduleRetry();
                        } else {
                            // The path is set again before start, so the player reopens the stream
                            // and does not resume a failed session.
                            videoView.setVideoPath(videoUrl);
                            videoView.start();
                        }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only used as a Runnable posted to handler, so each run happens on handler's looper and never
     * as a started thread. Each run slides the window by 10. For example, startTime 1000 and
     * endTime 1010 become 1010 and 1020. Without a first window (no numeric "stat" in the
     * payload) nothing is polled.
     */
    private Thread messagePollThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // endTime is still null only if loadPlaybackData failed before its first request, and
            // then polling stops here for good.
            if (endTime == null) return;
            startTime = endTime;
            endTime = String.valueOf(Long.valueOf(startTime)+ 10L);

            // buildPollRequest computes endTime again from the new startTime, which gives the
            // value just set, so the request covers exactly the new window.
            playbackService.loadPlaybackComments(buildPollRequest(), LivePlaybackActivity.this);
            // 每10秒轮询一次
            handler.postDelayed(messagePollThread, 10 * 1000);
        }
    });

    @Override
    public void onError2(Object data, String flag) {

    }

    @Override
    public void onSuccess(Object data, String flag) {
        // 解析响应数据
        if (TextUtils.equals("requestLiveTelecastComment", flag)) {
            // Only responses tagged with this flag are handled. Others, and every error, are
            // ignored.
            appendComments((PlayBackMsgOne)data);
        }
    }

    /**
     * The new comments go into the same list object the adapter holds, so notifyDataSetChanged
     * shows them. Once onDestroy has set this.comments to null, a late response adds nothing.
     */
    private void appendComments(PlayBackMsgOne msg) {
        String content = extractMessageList(msg);
        List<PlaybackMsg> comments = parseComments(content);
        if (comments != null && this.comments!= null) {
            this.comments.addAll(comments);
            this.commentAdapter.notifyDataSetChanged();
            this.commentList.scrollToPosition(this.comments.size()-1);
        }
    }

    private void loadPlaybackData(String data) {
        try {
            // Reads "data" from the extra, then "share" inside it. If either is missing, or "stat"
            // is not numeric, an exception skips the remaining steps, including the first request.
            // endTime then stays null, and the poll runnable does nothing.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject arg = jsonObject.optJSONObject("data");
            liveId = arg.optString("lid");
            videoUrl = arg.optString("vu");
            coverUrl = arg.optString("iu");
            status = arg.optString("stu");
            startTime = arg.optString("stat");
            nickname = arg.optString("usr");
            portraitUrl = arg.optString("up");
            duration = arg.optString("vl");
            role = arg.optString("role");
            JSONObject share= arg.optJSONObject("share");
            shareTitle = share.optString("tt");
            shareDescription = share.optString("des");
            shareUrl = share.optString("shu");
            shareImageUrl = share.optString("iu");
            // The first request covers stat to stat+10. Because it sets endTime, the poll runnable
            // has a window to slide from.
            playbackService.loadPlaybackComments(buildPollRequest(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String extractMessageList(PlayBackMsgOne msg) {
        String messageList = "";
        try {
            // The payload is base64 text holding JSON. Its "_Response" object carries a second
            // base64 field, "msgList", which decodes to the comment array. If the JSON cannot be
            // parsed, the empty string is returned and the counter labels keep their old text.
            String source = new String(Base64.decode(msg.getData().getMsg(), Base64.NO_WRAP));
            JSONObject response = new JSONObject(source).optJSONObject("_Response");
            messageList = new String(Base64.decode(response.optString("msgList"), Base64.NO_WRAP));
            totalTimes = response.optString("totalTimes");
            messageNum = response.optString("messageNum");
            assistNum = response.optString("assistNum");
            if (watchCountView != null) {
                // For example, totalTimes "25" is followed by the text of the watch_live_suffix
                // resource. The audience label shows the bare count.
                String watchers = totalTimes + CommonHelper.getStringById(R.string.watch_live_suffix);
                watchCountView.setText(watchers);
            }
            if (audienceView != null) {
                audienceView.setText(totalTimes);
            }
            if (commentCountView != null) {
                commentCountView.setText(CommonHelper.normalizeZero(messageNum));
            }
            if (likeCountView != null) {
                likeCountView.setText(CommonHelper.normalizeZero(assistNum));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 返回消息列表
        return messageList;
    }

    /**
     * Returns null when the parsed content is not a JSON array, because getAsJsonArray then throws
     * IllegalStateException. With null, appendComments adds nothing. Each element becomes one
     * PlaybackMsg through Gson.
     */
    private List<PlaybackMsg> parseComments(String content) {
        List<PlaybackMsg> comments = null;
        Log.i("LivePlaybackActivity",content);
        Gson gson = new Gson();
        try {
            JsonArray jsonArray = new JsonParser().parse(content).getAsJsonArray();
            comments = new ArrayList<>();


            for (JsonElement element : jsonArray) {
                comments.add(gson.fromJson(element, PlaybackMsg.class));
            }

        } catch(IllegalStateException e) {
            Log.i("LivePlaybackActivity","error"+e.toString());
        }
        return comments;
    }

    /**
     * Toasts appear only while resumed is true. runOnUiThread lets player callbacks call this
     * from any thread.
     */
    private void showToast(final String message) {
        if (resumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(message);
                }
            });
        }
    }

    /**
     * A timeout of 30 seconds is set, and the other three options are set to 0. The listeners are
     * registered before setVideoPath, so events from opening the stream reach them.
     */
    private void initialize() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 30 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("cache-buffer-duration", 0);
        options.setInteger("mediacodec", 0);
        videoView.setAVOptions(options);
        // 注册回调
        videoView.setOnInfoListener(onInfoListener);
        videoView.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        videoView.setOnCompletionListener(onCompletionListener);
        videoView.setKeepScreenOn(true);
        videoView.setOnSeekCompleteListener(onSeekCompleteListener);
        videoView.setOnErrorListener(onErrorListener);

        videoView.setMediaController(mediaController);
        // loadingView serves as the player's buffering indicator while data loads.
        videoView.setBufferingIndicator(loadingView);
        videoView.setVideoPath(videoUrl);
    }

    /**
     * Sets endTime to startTime+10 as a side effect. For example, startTime "1000" gives endTime
     * "1010". Long.valueOf throws NumberFormatException on a non-numeric startTime, and this
     * method does not catch it. The body sends the stored userId, and liveId becomes "_RoomId".
     */
    private String buildPollRequest() {
        endTime = String.valueOf(Long.valueOf(startTime)+10L);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_Type", "app");
            jsonObject.put("_Items", "Beauty");
            jsonObject.put("_RoomId", liveId);
            JSONObject header = new JSONObject();
            JSONObject extMsg = new JSONObject();
            extMsg.put("startTime", startTime);
            extMsg.put("endTime", endTime);
            header.put("_ExtMsg", extMsg);
            jsonObject.put("_Header", header);

            JSONObject body = new JSONObject();
            body.put("_UserId", userId);
            jsonObject.put("_Body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void scheduleRetry() {
        if (mainHandler != null) {
            // Clearing every pending message first makes repeated failures collapse into one
            // restart, 3 seconds after the latest failure.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(1), 3L *1000);
        }
    }

    /**
     * Visibility of staffGroup decides the direction. When it is hidden, the comment list and the
     * controller are hidden too, and commentButton is marked selected. INVISIBLE keeps their
     * layout space.
     */
    private void toggleStaffGroup() {
        if (staffGroup.getVisibility() == View.VISIBLE) {
            staffGroup.setVisibility(View.INVISIBLE);
            commentList.setVisibility(View.INVISIBLE);
            commentButton.setSelected(true);
            mediaController.hide();
        } else {
            staffGroup.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.VISIBLE);
            commentButton.setSelected(false);
            mediaController.show();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback;
    }

    @Override
    protected void initViews() {
        // playbackService and the comment list are created before loadPlaybackData, because that
        // call sends the first request with this activity as callback. userId is read first too,
        // since the request body includes it.
        Intent intent = getIntent();
        playbackService = new LiveTelecastCommentApi();
        comments = new ArrayList<>();
        loggedIn = PreferenceUtils.getBoolean("isLogin");
        userId = PreferenceUtils.getInt("userId");
        loadPlaybackData(intent.getStringExtra("playbackData"));
    }

    /**
     * The generated view binder also attaches this method to the same button.
     */
    @OnClick(R.id.ibn_playback_close)
    public void currentFinish() {
        finish();
    }

    @Override
    protected void initData() {
        // Views are looked up here, after initViews has filled videoUrl, because initialize sets
        // it as the player path.
        playbackGroup = (RelativeLayout) findViewById(R.id.rl_live_playback_group);
        videoView = (PLVideoView) findViewById(R.id.pl_live_playback);
        mediaController = (OLMediaController) findViewById(R.id.ol_media_controller);
        loadingView = (SpinKitView) findViewById(R.id.skv_qn_loading);
        coverView = (ImageView) findViewById(R.id.iv_playback_cover);
        portraitView = (CircleImageView) findViewById(R.id.civ_playback_portrait);
        staffPostImage = (ImageView) findViewById(R.id.iv_staff_post);
        staffGroup = (RelativeLayout) findViewById(R.id.rl_playback_staff_group);
        nicknameView = (TextView) findViewById(R.id.tv_playback_nickname);
        watchCountView = (TextView) findViewById(R.id.tv_playback_watch);
        flagView = (ImageView) findViewById(R.id.iv_playback_flag);
        commentButton = (ImageButton) findViewById(R.id.ibn_playback_comment);
        shareButton = (ImageButton) findViewById(R.id.ibn_share_playback);
        commentList = (RecyclerView) findViewById(R.id.rv_playback_comment);
        durationView = (TextView) findViewById(R.id.tv_playback_duration);
        audienceView = (TextView) findViewById(R.id.tv_audience_amount);
        commentCountView = (TextView) findViewById(R.id.tv_comment_amount);
        likeCountView = (TextView) findViewById(R.id.tv_audience_like_amount);
        restButton = (ImageButton) findViewById(R.id.ibn_look_rests_live);
        playbackOverLayout = (RelativeLayout) findViewById(R.id.rl_playback_over);
        initialize();
    }

    @Override
    protected void initListeners() {
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStaffGroup();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive();
            }
        });

        // restButton sits on the end overlay that onCompletionListener shows, and it closes the
        // screen.
        restButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // 启动轮询线程
        handler.post(messagePollThread);
        // The duration label shows the raw "vl" string without formatting.
        durationView.setText(duration);
        // 加载数据
        ImageLoader.getInstance().loadImage(LivePlaybackActivity.this,portraitUrl,portraitView,false);
        nicknameView.setText(nickname);
        // role is still null only if loadPlaybackData stopped before reading "role". The value "0"
        // is then used for the role flag.
        if (role == null) {
            role = "0";
        }
        StaffHomepageActivity.setRoleFlag(Integer.parseInt(role), staffPostImage);

        commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the comments list object itself, so later additions in
        // appendComments appear after notifyDataSetChanged.
        commentAdapter = new LiveAudienceAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
    }

    private void shareLive(){
        ShareHelper.getInstance().showSharePopup(this, shareButton, shareTitle, shareDescription, shareUrl, shareImageUrl, "", false);
    }

    @Override
    protected void onDestroy() {
        // Setting the list to null makes appendComments skip responses that arrive after
        // destruction.
        comments.clear();
        comments = null;
        // This stops the poll chain so it no longer posts itself every 10 seconds.
        handler.removeCallbacks(messagePollThread);
        videoView.stopPlayback();
        // drop a pending retry so it does not touch the released player
        mainHandler.removeCallbacksAndMessages(null);
        // After this, scheduleRetry's null check turns any later player error into a no-op.
        mainHandler = null;
        videoView = null;
        mediaController = null;
        loadingView = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onErrorListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Clearing resumed turns off toasts, and it makes a pending retry message do nothing until
        // onResume sets the flag again.
        resumed = false;
        videoView.setKeepScreenOn(false);
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // resumed is set before start, so toasts and retries raised while the player restarts are
        // allowed.
        resumed = true;
        videoView.start();
        videoView.setKeepScreenOn(true);
        super.onResume();
    }

}
