/*
 * Video player control bar with two modes. Built from XML with an AttributeSet, it binds the app's
 * own play button, seek bar and time labels, and it shows or hides itself by visibility. Otherwise
 * it inflates the platform media_controller layout into a PopupWindow shown at the bottom of the
 * anchor, and setAnchorView must run before show. While shown and not dragging, handler message 2
 * refreshes progress once a second. The seek bar's 0–1000 range maps to player milliseconds, and
 * the skip buttons move 5 seconds back or 15 forward. Once views are bound, show and the toggles
 * read the player, so setMediaPlayer must come first.
 */
package com.ixrelia.beautyapp.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 *
 * 视屏播放操作控制条
 *
 */
public class OLMediaController extends FrameLayout implements IMediaController {


    // 系统内置媒体控制器的布局和按钮id
    private static final int mediaControllerLayout = Resources.getSystem().getIdentifier("media_controller", "layout", "android");
    /**
     * getIdentifier returns 0 when the platform has no resource with that name, which is one
     * reason bindViews null-checks every lookup.
     */
    private static final int prevButtonId = Resources.getSystem().getIdentifier("prev", "id", "android");
    private static final int ffwdButtonId = Resources.getSystem().getIdentifier("ffwd", "id", "android");
    private static final int nextButtonId = Resources.getSystem().getIdentifier("next", "id", "android");
    private static final int rewButtonId = Resources.getSystem().getIdentifier("rew", "id", "android");
    // The platform layout's own ids, used in popup mode where that layout is inflated
    private static final int playButtonId = Resources.getSystem().getIdentifier("pause", "id", "android");
    private static final int progressBarId = Resources.getSystem().getIdentifier("mediacontroller_progress", "id", "android");
    private static final int totalTimeId = Resources.getSystem().getIdentifier("time", "id", "android");
    private static final int currentTimeId = Resources.getSystem().getIdentifier("time_current", "id", "android");

    /**
     * setAnchorView(null) sets it to 0 for this controller. A timeout of 0 makes show() post no
     * message 1.
     */
    private int timeoutMs = 3000;

    private View rootView;
    private AudioManager audioManager;
    private PopupWindow popupWindow;
    private View anchorView;
    private MediaPlayerControl player;
    private Context appContext;
    private ImageButton playButton;
    private ImageButton ffwdButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private ImageButton rewButton;
    private ProgressBar progressBar;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    /**
     * Holds the pending delayed seek so the next drag step can cancel it before posting its own.
     */
    private Runnable seekRunnable;
    private int animationStyle;
    /**
     * Last duration read by updateProgress, in milliseconds, used to turn thumb positions back
     * into time. It stays 0 until the first progress update, and until then every drag target
     * computes to 0.
     */
    private long duration;
    private boolean showing;
    /**
     * True while the thumb is held. It makes updateProgress return 0 without touching the views,
     * and it stops message 2 from rescheduling itself.
     */
    private boolean dragging;
    /**
     * When true, seeks happen during the drag and the music stream is muted until release. When
     * false, one seek happens on release.
     */
    private boolean instantSeeking = true;
    private boolean showSkipButtons;
    /**
     * Set only by the AttributeSet constructor. It selects the app layout ids with visibility
     * toggling over the platform layout in a popup.
     */
    private boolean inlineMode = false;
    /**
     * Set by the three-argument constructor. It keeps the progress bar disabled, and setEnabled
     * skips the bar while it is set.
     */
    private boolean seekLocked = false;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    pos = updateProgress();
                    // The loop stops on its own once hidden or dragging. hide and
                    // onStartTrackingTouch also remove any queued message 2, and show and
                    // onStopTrackingTouch start it again.
                    if (!dragging && showing) {
                        // The delay of 1000 minus pos modulo 1000 lands the next tick on the next
                        // whole second of playback. For example, at pos 12340 the next refresh
                        // comes 660 ms later, at 13000.
                        Message newTask = obtainMessage(2);
                        //每1000毫秒更新一次播放进度
                        sendMessageDelayed(newTask, 1000 - (pos % 1000));
                        updatePlayPauseImage();
                    }
                    break;
            }
        }
    };

    private View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayback();
            // A click also refreshes the icon, restarts progress and reposts message 1 through
            // show.
            show(timeoutMs);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            dragging = true;
            show(3600000);

            // Remove all pending updating of the progressBar
            messageHandler.removeMessages(2);

            if (instantSeeking) {
                // The music stream stays muted for the rest of the drag. onStopTrackingTouch
                // unmutes it whether or not instant seeking was on.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progressBar position.
                return;
            }

            // Progress is in thousandths of the duration. With a duration of 240000 ms and
            // progress 250, the target is 60000 ms, shown as 01:00.
            final long newPosition = (duration * progress) / 1000L;
            String time = formatTime(newPosition);
            if (instantSeeking) {
                // Seek after a short delay
                messageHandler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(newPosition);
                    }
                };
                messageHandler.postDelayed(seekRunnable, 200);
            }

            // The current-time label follows the thumb even when instantSeeking is off, so the
            // target time shows before release.
            if (currentTimeView != null) {
                currentTimeView.setText(time);
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                // In non-instant mode, the only seek happens here, using the thumb's final 0–1000
                // position.
                player.seekTo((duration * bar.getProgress()) / 1000L);
            }

            show(timeoutMs);

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            messageHandler.removeMessages(2);
            // The unmute always runs, even if the drag never muted the stream.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            // dragging is cleared before the restart one second later, so updateProgress reads the
            // player again instead of returning 0.
            messageHandler.sendEmptyMessageDelayed(2, 1000);
        }
    };

    //控制快退
    private OnClickListener rewindListener = new OnClickListener() {
        public void onClick(View v) {
            long pos = player.getCurrentPosition();
            // Rewind subtracts 5000 ms and forward adds 15000 ms with no clamping here. At 3000
            // ms, rewind calls seekTo(-2000), and range handling is left to the player.
            pos -= 5000;
            player.seekTo(pos);
            // Refreshes the bar at once instead of waiting for the next tick.
            updateProgress();
            show(timeoutMs);
        }
    };

    //控制快进
    private OnClickListener forwardListener = new OnClickListener() {
        public void onClick(View v) {
            long pos = player.getCurrentPosition();
            pos += 15000;
            player.seekTo(pos);
            updateProgress();
            show(timeoutMs);
        }
    };

    /**
     * Popup-mode constructor. useFastForward replaces the true that initFromContext sets, and it
     * decides whether rewind and fast-forward are visible once bindViews runs.
     */
    public OLMediaController(Context context, boolean useFastForward) {
        this(context);
        showSkipButtons = useFastForward;
    }

    public OLMediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        this(context);
        showSkipButtons = useFastForward;
        // Views are bound only later, in setAnchorView, so the lock set after this(context) still
        // reaches the progress bar.
        seekLocked = disableProgressBar;
    }

    /**
     * XML constructor. The view is its own root and inline mode is on, so no popup is created, and
     * views are bound in onFinishInflate once the children exist.
     */
    public OLMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        inlineMode = true;

        initFromContext(context);
    }

    public OLMediaController(Context context) {
        super(context);
        // Field initializers have already run, so inlineMode is false here, and because
        // initFromContext returns true this path always builds the popup.
        if (!inlineMode && initFromContext(context)) {
            initPopup();
        }
    }

    //绑定控件
    private void bindViews(View v) {
        // Play, progress and time views use app ids in inline mode and platform ids in popup mode.
        // Prev, next, rew and ffwd always use platform ids, so an inline layout has them only if
        // it declares those platform ids.
        prevButton = (ImageButton) v.findViewById(prevButtonId);
        if (prevButton != null) {
            // Previous and next are always hidden and get no listener.
            prevButton.setVisibility(View.GONE);
        }

        nextButton = (ImageButton) v.findViewById(nextButtonId);
        if (nextButton != null) {
            nextButton.setVisibility(View.GONE);
        }

        ffwdButton = (ImageButton) v.findViewById(ffwdButtonId);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(forwardListener);
            // Only popup mode applies showSkipButtons; inline layouts keep the visibility they
            // declare.
            if (!inlineMode) {
                ffwdButton.setVisibility(showSkipButtons ? View.VISIBLE : View.GONE);
            }
        }

        rewButton = (ImageButton) v.findViewById(rewButtonId);
        if (rewButton != null) {
            rewButton.setOnClickListener(rewindListener);
            if (!inlineMode) {
                rewButton.setVisibility(showSkipButtons ? View.VISIBLE : View.GONE);
            }
        }

        playButton = (ImageButton) v.findViewById(inlineMode ? R.id.ibn_video_play : playButtonId);
        if (playButton != null) {
            playButton.requestFocus();
            playButton.setOnClickListener(playPauseListener);
        }

        progressBar = (ProgressBar) v.findViewById(inlineMode ? R.id.sb_video_schedule : progressBarId);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
                seeker.setThumbOffset(1);
            }
            // A max of 1000 gives per-mille resolution, matching the 1000L factors in
            // updateProgress and the seek listener.
            progressBar.setMax(1000);
            progressBar.setEnabled(!seekLocked);
        }

        totalTimeView = (TextView) v.findViewById(inlineMode ? R.id.tv_video_toto_time : totalTimeId);
        currentTimeView = (TextView) v.findViewById(inlineMode ? R.id.tv_video_current_time : currentTimeId);
    }

    private boolean initFromContext(Context context) {
        showSkipButtons = true;

        // The audio service, popup and inflater are all obtained from the application context
        // rather than from the passed context.
        appContext = context.getApplicationContext();

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        return true;
    }

    //时间
    private static String formatTime(long timeMs) {
        // Milliseconds are truncated to whole seconds, and hours appear only when at least one.
        // For example, 3725000 ms gives 01:02:05 and 65000 ms gives 01:05.
        long totalSeconds = timeMs / 1000;

        int seconds = (int) totalSeconds % 60;
        int minutes = (int) (totalSeconds / 60) % 60;
        int hours = (int) (totalSeconds / 3600);

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString()
                : String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    private void initPopup() {
        popupWindow = new PopupWindow(appContext);
        // A non-focusable popup does not take key events from the window beneath it. Outside
        // touches are allowed, and the background is cleared.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        // Default animation style, applied at each show. setAnimationStyle replaces it for later
        // shows.
        animationStyle = android.R.style.Animation;
    }

    private void updatePauseState() {
        try {
            // This only ever disables play, when the player reports it cannot pause; re-enabling
            // happens only through setEnabled. An IncompatibleClassChangeError, such as a player
            // class lacking canPause, is ignored, and the button keeps its state.
            if (playButton != null && player != null && !player.canPause()) {
                playButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError e) {
        }
    }

    //进度
    private long updateProgress() {
        long pos = 0;
        // Returns 0 without touching the views when there is no player, or when a drag is under
        // way so the thumb is not pulled from under the finger.
        if (player == null || dragging) {
            return pos;
        }

        pos = player.getCurrentPosition();

        long duration = player.getDuration();
        if (progressBar != null) {
            // A zero or negative duration leaves the primary progress as it was and avoids
            // dividing by zero. Otherwise pos 30000 of 120000 ms gives 250.
            if (duration > 0) {
                //将播放位置换算为千分比
                long position = 1000L * pos / duration;
                progressBar.setProgress((int) position);
            }
            int percent = player.getBufferPercentage();
            // Buffer percentage 0–100 is scaled to the bar's 0–1000 range, so 45 becomes 450.
            progressBar.setSecondaryProgress(percent * 10);
        }

        // The seek listener uses this cached duration to convert thumb positions.
        this.duration = duration;

        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(pos));
        }

        return pos;
    }

    private void updatePlayPauseImage() {
        // Only the views are guarded, not the player, so a player must be set before this runs
        // with views bound.
        if (rootView == null || playButton == null) {
            return;
        }

        // The icon shows the action the button would take: the pause image while playing, the play
        // image otherwise.
        if (player.isPlaying()) {
            playButton.setImageResource(R.mipmap.ic_video_pause);
        } else {
            playButton.setImageResource(R.mipmap.ic_video_play);
        }
    }

    private void togglePlayback() {
        // Chooses start or pause from isPlaying and then refreshes the icon; it needs a player
        // already set.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayPauseImage();
    }

    /**
     * Inflates the platform media_controller layout into this FrameLayout. Because the root is
     * this view, the call returns this. Subclasses can override it to supply another layout.
     */
    protected View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(mediaControllerLayout, this);
    }

    //事件分发
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatched = true;

        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN of headset hook, play/pause or space toggles playback, so
        // holding the key does not toggle repeatedly. Up events and repeats of those keys fall to
        // the last branch. Stop pauses only if playing, and any other key reposts message 1 and
        // goes to normal dispatch.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayback();
            show(timeoutMs);
            if (playButton != null)
                playButton.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
                updatePlayPauseImage();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // dispatched stays true, so back and menu are consumed here on both down and up.
            hide();
        } else {
            show(timeoutMs);
            dispatched = super.dispatchKeyEvent(event);
        }
        return dispatched;
    }

    @Override
    public void hide() {
        if (showing) {
            if (anchorView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            }
            try {
                // Removing message 2 ends the progress loop. The catch covers dismissing a popup
                // whose window is already gone, and the view is marked hidden either way.
                messageHandler.removeMessages(2);
                if (inlineMode) {
                    setVisibility(GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d("PLMediaController", "MediaController already removed");
            }
            showing = false;
            if (onHiddenListener != null) {
                onHiddenListener.onHidden();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onFinishInflate() {
        // At this point only inline mode has rootView set, so this binds the XML children; popup
        // mode binds in setAnchorView.
        if (this.rootView != null) {
            bindViews(this.rootView);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch shows the controller and consumes the event. Trackball events show it but
        // return false, so they keep propagating.
        show(timeoutMs);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(timeoutMs);
        return false;
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            timeoutMs = 0;
        }
        // In popup mode, each call drops the previous children, inflates a fresh platform layout
        // and rebinds. rootView is set only here in popup mode, which is why this must precede
        // show. Inline mode only rebinds the existing views.
        if (!inlineMode) {
            removeAllViews();
            rootView = inflateLayout();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (playButton != null) {
            playButton.setEnabled(enabled);
        }
        if (ffwdButton != null) {
            ffwdButton.setEnabled(enabled);
        }
        if (rewButton != null) {
            rewButton.setEnabled(enabled);
        }
        // The bar is skipped while seekLocked, so it stays disabled. updatePauseState runs
        // afterwards, so a player that cannot pause keeps play disabled even when enabling.
        if (progressBar != null && !seekLocked) {
            progressBar.setEnabled(enabled);
        }
        updatePauseState();
        super.setEnabled(enabled);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // Refreshes the icon at once; before views are bound, the call returns early.
        updatePlayPauseImage();
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    @Override
    public void show() {
        show(timeoutMs);
    }

    @Override
    public void show(int timeout) {
        // The setup block runs only when not already shown. Later calls only refresh the icon,
        // start a progress tick and repost message 1.
        if (!showing) {

            // Make the system UI visible.
            if (anchorView != null && anchorView.getWindowToken() != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                anchorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            }
            if (playButton != null) {
                playButton.requestFocus();
            }
            updatePauseState();
            if (inlineMode) {
                setVisibility(VISIBLE);
            } else {
                int[] location = new int[2];
                if (anchorView != null) {
                    // The popup is shown at the bottom of the anchor's window. x is the anchor's
                    // left screen edge and y is 0, and only anchorRect.left is used from the rect.
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect =
                            new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                                    + anchorView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // With no anchor, location stays {0, 0}, so the popup is shown from rootView
                    // at x 0.
                    Rect anchorRect =
                            new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1]
                                    + rootView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            showing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }
        updatePlayPauseImage();
        // Each call starts a progress tick at once; hide removes pending ticks.
        messageHandler.sendEmptyMessage(2);
        if (timeout != 0) {
            messageHandler.removeMessages(1);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), timeout);
        }
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
