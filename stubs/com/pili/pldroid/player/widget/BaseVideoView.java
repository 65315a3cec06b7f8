package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * Stand-in for what PLVideoView and PLVideoTextureView share: a renderer that decodes nothing.
 * It keeps the path and options; the first start() after setVideoPath shows the buffering
 * indicator and then, on the main thread, reports prepared and rendering start, hiding the
 * indicator and the cover view. While playing, the position advances with the clock. The length
 * of a stream is not known (getDuration() is 0) and no video size is reported, so completion and
 * errors come only from the test hooks {@link #reportCompletion()} and {@link #reportError(int)}.
 */
public abstract class BaseVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PLMediaPlayer player = new PLMediaPlayer();
    private String path;
    private AVOptions options;
    private View bufferingIndicator;
    private View coverView;
    private int aspectRatio;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long playingSince;

    private PLMediaPlayer.OnPreparedListener onPreparedListener;
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            preparing = false;
            prepared = true;
            playingSince = SystemClock.elapsedRealtime();
            setVisible(bufferingIndicator, false);
            setVisible(coverView, false);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player, 0);
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(player, PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    };

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public AVOptions getAVOptions() {
        return options;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setMediaController(IMediaController controller) {
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /** Kept for the caller's sake; the stand-in knows no video size to report. */
    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
    }

    /** Kept for the caller's sake; the stand-in buffers nothing to report. */
    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(path) || playing) {
            return;
        }
        playing = true;
        if (prepared) {
            playingSince = SystemClock.elapsedRealtime();
        } else if (!preparing) {
            preparing = true;
            setVisible(bufferingIndicator, true);
            handler.post(prepare);
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        setVisible(bufferingIndicator, false);
        preparing = false;
        prepared = false;
        playing = false;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (prepared && playing) {
            return position + SystemClock.elapsedRealtime() - playingSince;
        }
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        position = Math.max(0, pos);
        playingSince = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(player);
                }
            }
        });
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    /** Test hook: the stream has ended; playing stops at the current position. */
    public void reportCompletion() {
        pause();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    /** Test hook: playback fails with the given error code (e.g. -3, an I/O error). */
    public void reportError(int errorCode) {
        handler.removeCallbacks(prepare);
        setVisible(bufferingIndicator, false);
        preparing = false;
        prepared = false;
        playing = false;
        if (onErrorListener != null) {
            onErrorListener.onError(player, errorCode);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
