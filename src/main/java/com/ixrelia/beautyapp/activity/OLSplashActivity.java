/*
 * Splash screen that sends first-time users to home and the guide, and otherwise shows a fetched
 * poster ad before home. initViews requests the poster with "2". onSuccess stores the first ad;
 * for the data flag it also attaches the video surface callback. A failed picture request is
 * retried with "4". One second after loadData, showSplashAd goes home if no ad has arrived. An
 * address ending in "mp4" plays in a SurfaceView through MediaPlayer; any other address is shown
 * as an image with Glide, which goes home after three seconds unless clicked. Every path ends by
 * starting HomeActivity and finishing.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.PosterBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TopicByNameApi;
import com.ixrelia.beautyapp.api.impl.PosterApiImpl;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.io.IOException;

/**
 * 启动页,展示广告后进入首页
 */
public class OLSplashActivity extends BaseActivity implements ResponseCallback {

    private ImageView posterCover;
    private SurfaceView posterVideo;
    private ImageView posterFlag;
    private MediaPlayer player;
    private RelativeLayout posterLayout;
    private ImageButton closeButton;
    /**
     * Holds the delayed jumps; goToHome and onDestroy remove all pending runnables so none fires
     * after the screen is left.
     */
    private Handler handler = new Handler();
    /**
     * Read in initViews with a default of true. loadData stores false, so only the first launch
     * takes the guide path.
     */
    private boolean firstLoad = true;
    /**
     * Set when the image ad is clicked, so the three-second timer does not start home a second
     * time.
     */
    private boolean adClicked = false;
    private TopicByNameApi presenter;
    /**
     * Null until a success callback arrives. showSplashAd checks it after one second, so a
     * response arriving later leads straight to home.
     */
    private PosterBean.DataBean.AdsBean ad;
    private ImageView splashImage;

    private void setAdFromPoster(PosterBean data) {
        // Takes the first ad only; an empty ads list makes get(0) throw.
        ad = data.getData().getAds().get(0);
    }

    private void handlePosterAndStart(PosterBean data) {
        ad = data.getData().getAds().get(0);
        // Only registers the callback; the MediaPlayer is made in surfaceCreated once the
        // SurfaceView's surface exists.
        setupVideoSurface();
    }

    private void setupVideoSurface() {
        SurfaceHolder surfaceHolder = posterVideo.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // Keeps the screen on while this surface is shown, so it does not dim during the video.
        surfaceHolder.setKeepScreenOn(true);//屏幕常亮
    }

    /**
     * VideoAd为MP4地址
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
            // A new player is made for each created surface. prepareAsync returns at once, and
            // playback starts in onPrepared.
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDisplay(holder);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    OLSplashActivity.this.startActivity(new Intent(OLSplashActivity.this, HomeActivity.class));
                    OLSplashActivity.this.finish();
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // Clearing the background lets the video frames show through the SurfaceView.
                    posterVideo.setBackgroundColor(Color.TRANSPARENT);
                    player.start();
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    OLSplashActivity.this.startActivity(new Intent(OLSplashActivity.this, HomeActivity.class));
                    OLSplashActivity.this.finish();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // onCompletion, which would start home twice.
                    return true;
                }
            });

            try {
                // An unreadable address throws IOException from setDataSource, and the catch goes
                // straight to home.
                player.setDataSource(ad.getHpl());
                player.prepareAsync();
            } catch (IOException e) {
                OLSplashActivity.this.startActivity(new Intent(OLSplashActivity.this, HomeActivity.class));
                OLSplashActivity.this.finish();
                e.printStackTrace();
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        // The player lives only as long as the surface. It is released and nulled here so
        // onDestroy and the click handler skip it.
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                if (player.isPlaying())
                    player.stop();
                player.release();
                player = null;
            }
        }
    };

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ol_splash;
    }

    /**
     * 根据请求标识处理返回的广告数据
     */
    @Override
    public void onSuccess(Object data, String flag) {
        if (TextUtils.equals(flag, PosterApiImpl.posterPictureKey))
            setAdFromPoster((PosterBean) data);
        if (TextUtils.equals(flag, PosterApiImpl.posterPictureDataKey))
            handlePosterAndStart((PosterBean) data);
    }

    @Override
    public void onError2(Object data, String flag) {
        // Only a failed picture request is retried, this time with "4".
        if (TextUtils.equals(flag, PosterApiImpl.posterPictureKey))
            presenter.loadPoster("4", this);
        if (TextUtils.equals(flag, PosterApiImpl.posterPictureDataKey))

        ;
    }

    @Override
    protected void initViews() {
        presenter = new PosterApiImpl();
        presenter.loadPoster("2", this);
        firstLoad = PreferenceUtils.getBooleanWithDefault("firstLoad", true);
    }

    @Override
    protected void initData() {
        posterLayout = (RelativeLayout) findViewById(R.id.rl_poster_picture_cover);
        posterCover = (ImageView) findViewById(R.id.iv_poster_cover);
        posterVideo = (SurfaceView) findViewById(R.id.sv_poster_cover);
        posterFlag = (ImageView) findViewById(R.id.iv_poster_flag);
        closeButton = (ImageButton) findViewById(R.id.ibn_close_poster);
        splashImage = (ImageView) findViewById(R.id.iv_ol_splash);
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });
    }

    @Override
    protected void loadData() {
        if (firstLoad) {
            // Stored before the delayed jump, so even if the app closes during the second, the
            // next launch shows the ad path.
            PreferenceUtils.putBoolean2("firstLoad", false);
            openHomeAndGuideDelayed();
        } else {
            showSplashAd();
        }
    }

    /**
     * 首次启动:延时后进入首页并打开引导页
     */
    private void openHomeAndGuideDelayed() {
        // After one second both activities are started, with the guide started last on top of
        // home; finish only marks this screen to close.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();//销毁此Activity
                Intent intent = new Intent(OLSplashActivity.this, HomeActivity.class);
                startActivity(intent);

                Intent intent2 = new Intent(OLSplashActivity.this, GuideActivity.class);
                startActivity(intent2);
            }
        }, 1000);
    }


    /**
     * 延时后根据广告地址播放视频广告或展示图片广告,没有广告则进入首页
     */
    private void showSplashAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (ad == null){
                    PageJumper.startActivity(OLSplashActivity.this, HomeActivity.class);
                    finish();
                } else {
                    splashImage.setVisibility(View.GONE);
                    // The choice uses only the address suffix: an address ending in "mp4" takes
                    // the video path; any other, such as one ending in "jpg", is loaded as an
                    // image.
                    if (ad.getHpl().endsWith("mp4"))
                        playVideoAd();
                    else
                        showImageAd();
                }
            }
        }, 1000);
    }


    private void playVideoAd() {
        posterFlag.setVisibility(View.VISIBLE);
        posterVideo.setVisibility(View.VISIBLE);
        posterVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is released before leaving so playback stops at once rather than when
                // the surface is destroyed.
                if (player != null) {
                    if (player.isPlaying())
                        player.stop();
                    player.release();
                    player = null;
                }
                //携带广告位key跳转
                startActivity(new Intent(OLSplashActivity.this, HomeActivity.class));
                // Home is started first, then the ad's target value goes to PageJumper.openPoster.
                PageJumper.openPoster(OLSplashActivity.this, ad.getVal());
                finish();
            }
        });
    }
    private void showImageAd() {
        posterCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //携带广告位key跳转
                if (!TextUtils.isEmpty(ad.getVal())) {
                    adClicked = true;
                    startActivity(new Intent(OLSplashActivity.this, HomeActivity.class));
                    PageJumper.openPoster(OLSplashActivity.this, ad.getVal());
                    finish();
                }
            }
        });

        // crossFade fades the image in over 500 ms; DiskCacheStrategy.SOURCE caches the downloaded
        // original, not resized copies.
        Glide.with(this).load(ad.getHpl()).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(posterCover);
        // The three seconds count from when loading starts, not from when the image appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adClicked) {
                    startActivity(new Intent(OLSplashActivity.this, HomeActivity.class));
                    finish();
                }
            }
        }, 3000);
    }


    //进入首页并销毁当前的activity
    private void goToHome() {
        // Drops every pending runnable, including the three-second image timer, so home is not
        // started twice.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending jumps are removed here too. If the surface still exists, the player is stopped
        // and released here.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            if (player.isPlaying())
                player.stop();
            player.release();
        }
    }
}
