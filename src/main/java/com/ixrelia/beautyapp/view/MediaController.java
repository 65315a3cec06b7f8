/*
 * Playback controls for a MediaPlayerControl, working in one of two modes. Built from XML, the
 * controller is its own content, is shown by visibility and binds the app's ids. Built in code, it
 * inflates the platform media_controller layout into a PopupWindow when setAnchorView is called
 * and binds platform ids looked up by name. One Handler drives both auto-hide (message 1) and a
 * progress refresh (message 2) that re-arms itself each second while shown and not seeking.
 * setMediaPlayer must come before showing or any button press, and in popup mode setAnchorView
 * must come before show.
 */
package com.ixrelia.beautyapp.view;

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

import java.util.Formatter;
import java.util.Locale;

public class MediaController extends FrameLayout implements IMediaController {

    /**
     * Platform button ids resolved by name once at class load; bindViews looks these up in both
     * modes.
     */
    private final static int prevId = Resources.getSystem().getIdentifier(
            "prev", "id", "android");
    private final static int ffwdId = Resources.getSystem().getIdentifier(
            "ffwd", "id", "android");
    private final static int nextId = Resources.getSystem().getIdentifier(
            "next", "id", "android");
    private final static int rewId = Resources.getSystem().getIdentifier("rew",
            "id", "android");
    private final static int layoutResId = Resources.getSystem().getIdentifier(
            "media_controller", "layout", "android");
    // The platform layout's own ids, used in popup mode where that layout is inflated
    private final static int pauseId = Resources.getSystem().getIdentifier(
            "pause", "id", "android");
    private final static int progressId = Resources.getSystem().getIdentifier(
            "mediacontroller_progress", "id", "android");
    private final static int timeId = Resources.getSystem().getIdentifier(
            "time", "id", "android");
    private final static int currentTimeId = Resources.getSystem().getIdentifier(
            "time_current", "id", "android");
    /**
     * Auto-hide delay in ms used by show(); setAnchorView(null) sets it to 0, which leaves the
     * controls up until hide is called.
     */
    private int hideDelay = 3000;
    /**
     * True only for the AttributeSet constructor: the view itself is the content, and visibility
     * takes the place of the popup.
     */
    private boolean attachedToView = false;
    private boolean seekDisabled = false;
    private View contentView;
    private PopupWindow popupWindow;
    private int animationStyle;
    private View anchorView;
    /**
     * When true, dragging seeks while the thumb moves, with a 200 ms delay and music muted; when
     * false, one seek happens on release.
     */
    private boolean instantSeeking = true;
    private boolean showing;
    /**
     * Set during a drag so that updateProgress and the refresh loop do not move the thumb under
     * the finger.
     */
    private boolean seeking;
    private boolean showSeekButtons;
    /**
     * Last duration read by updateProgress; seek-bar positions are mapped onto it, so a drag
     * before the first refresh maps to 0.
     */
    private long duration;
    private IMediaController.MediaPlayerControl mediaPlayer;
    private ProgressBar seekBar;
    private ImageButton pauseButton;
    private ImageButton ffwdButton;
    private ImageButton rewButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private AudioManager audioManager;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    private Runnable seekRunnable;
    private Context context;
    /**
     * Message 2 re-arms itself for the next whole second of playback; for example, at position
     * 12,340 ms the next refresh comes 660 ms later.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hide();
                    break;
                case 2:
                    long pos = updateProgress();
                    if (!seeking && showing) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePlayPauseIcon();
                    }
                    break;
            }
        }
    };

    public MediaController(Context context) {
        super(context);

        // attachedToView is still false here and init always returns true, so every controller
        // built in code gets a popup.
        if (!attachedToView && init(context)) {
            createPopup();
        }
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The controls are bound later, in onFinishInflate, once the XML children exist.
        contentView = this;

        attachedToView = true;
        init(context);
    }

    public MediaController(Context context, boolean showSeek) {
        // Runs after init has set showSeekButtons to true, so this overrides that default before
        // setAnchorView calls bindViews.
        this(context);
        showSeekButtons = showSeek;
    }

    public MediaController(Context context, boolean showSeek, boolean disableSeekBar) {
        this(context);
        showSeekButtons = showSeek;
        seekDisabled = disableSeekBar;
    }

    protected View inflateView() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as root, so the view returned is this controller with the
        // platform layout's children added.
        return inflater.inflate(layoutResId, this);
    }

    /**
     * Uses the app's ids in XML mode and the platform ids in popup mode. Previous and next are
     * always hidden, and fast-forward and rewind follow showSeekButtons only in popup mode. Any
     * lookup may give null, and later code checks for that.
     */
    private void bindViews(View view) {
        prevButton = (ImageButton) view.findViewById(prevId);
        if (prevButton != null) {
            prevButton.setVisibility(View.GONE);
        }

        nextButton = (ImageButton) view.findViewById(nextId);
        if (nextButton != null) {
            nextButton.setVisibility(View.GONE);
        }

        ffwdButton = (ImageButton) view.findViewById(ffwdId);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(ffwdClickListener);
            if (!attachedToView) {
                ffwdButton.setVisibility(showSeekButtons ? View.VISIBLE : View.GONE);
            }
        }

        rewButton = (ImageButton) view.findViewById(rewId);
        if (rewButton != null) {
            rewButton.setOnClickListener(rewindClickListener);
            if (!attachedToView) {
                rewButton.setVisibility(showSeekButtons ? View.VISIBLE : View.GONE);
            }
        }

        pauseButton = (ImageButton) view.findViewById(attachedToView ? R.id.video_pause : pauseId);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }

        seekBar = (ProgressBar) view.findViewById(attachedToView ? R.id.seekbar : progressId);
        if (seekBar != null) {
            if (seekBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) seekBar;
                seeker.setOnSeekBarChangeListener(seekBarListener);
                seeker.setThumbOffset(1);
            }
            // Progress is kept in thousandths of the duration; updateProgress and the seek
            // listener both convert through this scale of 1000.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
        }

        totalTimeView = (TextView) view.findViewById(attachedToView ? R.id.tototime : timeId);
        currentTimeView = (TextView) view.findViewById(attachedToView ? R.id.currenttime : currentTimeId);
    }

    private boolean init(Context context) {
        showSeekButtons = true;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * Gives MM:SS, or HH:MM:SS from one hour up; for example, 3,725,000 ms gives 01:02:05.
     */
    private static String formatTime(long timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.US);
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return (hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes, seconds) :
                formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    // 提供 pop-up
    private void createPopup() {
        // Not focusable, so key events keep going to the window beneath; touches outside the popup
        // are allowed.
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Only disables the pause button, when the player reports it cannot pause; an
     * IncompatibleClassChangeError from the player is ignored.
     */
    private void updatePauseButton() {
        try {
            if (pauseButton != null && !mediaPlayer.canPause()) {
                pauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * Returns the position in ms, or 0 while seeking or with no player. For example, position
     * 30,000 of 120,000 sets the bar to 250, and 40 percent buffered sets the secondary progress
     * to 400. A duration of 0 or less leaves the primary progress unchanged.
     */
    private long updateProgress() {
        long position = 0;
        if (mediaPlayer != null && !seeking) {
            position = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();
            if (seekBar != null) {
                if (duration > 0) {
                    long pos = 1000 * position / duration;
                    seekBar.setProgress((int) pos);
                }
                int percent = mediaPlayer.getBufferPercentage();
                seekBar.setSecondaryProgress(percent * 10);
            }

            this.duration = duration;
            if (totalTimeView != null) {
                totalTimeView.setText(formatTime(this.duration));
            }
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime(position));
            }
        }

        return position;
    }

    /**
     * Does nothing until contentView is set, which in popup mode happens in setAnchorView.
     */
    private void updatePlayPauseIcon() {
        if (contentView != null) {
            if (pauseButton != null) {
                if (mediaPlayer.isPlaying()) {
                    pauseButton.setImageResource(R.mipmap.pause);
                } else {
                    pauseButton.setImageResource(R.mipmap.ic_beauty_play);
                }
            }
        }
    }

    private void togglePlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            updatePlayPauseIcon();
        }
    }

    /**
     * Play/pause keys toggle only on the first down event, so holding a key does not toggle again
     * and again. Stop pauses without showing the controls, and back and menu hide them; all three
     * are consumed. Any other key shows the controls and goes on to normal dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle = true;
        int keyCode = event.getKeyCode();

        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayPause();
            show(hideDelay);
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseIcon();
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
        } else {
            show(hideDelay);
            handle = super.dispatchKeyEvent(event);
        }

        return handle;
    }

    /**
     * Stops the refresh loop and hides by visibility or by dismissing the popup. A dismissal that
     * throws IllegalArgumentException is logged and still counts as hidden, and a hide message
     * that comes later does nothing once showing is false.
     */
    public void hide() {
        if (showing) {
            if (anchorView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                }
            }

            try {
                handler.removeMessages(2);
                if (attachedToView) {
                    setVisibility(View.GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException e) {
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

    /**
     * In XML mode contentView is already this view, so binding waits until the inflated children
     * exist.
     */
    public void onFinishInflate() {
        if (contentView != null) {
            bindViews(contentView);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(hideDelay);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        show(hideDelay);
        return false;
    }

    /**
     * In popup mode each call drops the old children, inflates a fresh platform layout, makes it
     * the popup's full-width content and rebinds. In XML mode it only rebinds.
     */
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            hideDelay = 0;
        }

        if (!attachedToView) {
            removeAllViews();
            contentView = inflateView();
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        bindViews(contentView);
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * The seek bar follows enabled only if seeking was not disabled at construction;
     * updatePauseButton may then turn pause back off.
     */
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (ffwdButton != null) {
            ffwdButton.setEnabled(enabled);
        }
        if (rewButton != null) {
            rewButton.setEnabled(enabled);
        }
        if (seekBar != null && !seekDisabled) {
            seekBar.setEnabled(enabled);
        }
        updatePauseButton();
        super.setEnabled(enabled);
    }

    public void setInstantSeeking(boolean seeking) {
        instantSeeking = seeking;
    }

    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void show() {
        show(hideDelay);
    }

    /**
     * Going from hidden to shown, it makes the system UI visible on the anchor, displays the
     * controls and notifies the listener. Every call, shown or not, refreshes the icon and queues
     * a progress refresh. A non-zero timeout replaces any pending hide with one due after timeout
     * ms.
     */
    public void show(int timeout) {
        if (!showing) {
            if (anchorView != null) {
                if (anchorView.getWindowToken() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updatePauseButton();

            if (attachedToView) {
                setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    // Placed with BOTTOM gravity, using the anchor's left edge and bottom screen
                    // coordinate as offsets.
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, anchorRect.bottom);
                } else {
                    // With no anchor, location stays at {0,0}, so the popup is placed on the
                    // controller's own window with zero offsets.
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + contentView.getWidth(), location[1] + contentView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            showing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }

        updatePlayPauseIcon();
        handler.sendEmptyMessage(2);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
        }
    }

    private View.OnClickListener pauseClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            togglePlayPause();
            show(hideDelay);
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // A one-hour timeout keeps the controls up during the drag; the refresh loop stops, and
        // music is muted only for instant seeking.
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
            show(3600000);
            handler.removeMessages(2);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            // Maps the 0 to 1000 bar onto the last known duration; progress 250 on a 120,000 ms
            // clip gives 30,000 ms. Each change cancels the pending seek, so only a position left
            // unchanged for 200 ms is sent.
            final int newPosition = (int) ((duration * progress) / 1000);
            String time = formatTime(newPosition);
            if (instantSeeking) {
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(newPosition);
                    }
                };
                handler.postDelayed(seekRunnable, 200);
            }

            if (currentTimeView != null) {
                currentTimeView.setText(time);
            }
        }

        // In non-instant mode the single seek happens here. Music is unmuted in either mode,
        // seeking is cleared, and the refresh loop restarts after one second.
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!instantSeeking) {
                mediaPlayer.seekTo((int) ((duration * seekBar.getProgress()) / 1000));
            }

            show(hideDelay);
            handler.removeMessages(2);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            handler.sendEmptyMessageDelayed(2, 1000);
        }

    };
    private View.OnClickListener rewindClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Steps back 5 seconds, refreshes the bar at once instead of waiting for the next
            // tick, and restarts the hide timer.
            int pos = (int) mediaPlayer.getCurrentPosition() - 5000;
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(hideDelay);
        }
    };
    private View.OnClickListener ffwdClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Same as rewind, but 15 seconds forward.
            int pos = (int) mediaPlayer.getCurrentPosition() + 15000;
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(hideDelay);
        }
    };

    /**
     * Called on each change from shown to hidden.
     */
    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * Called on each change from hidden to shown.
     */
    public interface OnShownListener {
        void onShown();
    }

}
