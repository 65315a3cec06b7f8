/*
 * Runs the launch screen: after permissions are settled it waits splashDelay ms, then opens the
 * guide over home on first launch, or otherwise shows an image or local video ad before home. Each
 * launch reads one ad as JSON from preferences under adKey, clears that entry, and fires two ad
 * requests. The type "2" result and the downloaded type "4" file replace ad, and once delayElapsed
 * is set they are cached for the next launch. The fields ad, posterAd and the boolean flags are
 * shared between the timer runnables, network callbacks and surface callbacks, and onDestroy
 * clears pending runnables and the player.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.PosterBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.FileSaver;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SplashActivity extends BaseActivity implements SurfaceHolder.Callback
{
	/**
	 * True until the guide path has run once; loadData reads the stored value, and continueStartup
	 * writes false before the guide is shown.
	 */
	private boolean firstLoad = true;
	private ImageView splashImage;
	private ImageView adFlag;
	private RelativeLayout adContent;
	private ImageView adImage;
	private SurfaceView adSurface;
	private MediaPlayer mediaPlayer;
	/**
	 * Ad to display: filled from the cache in loadAds, replaced by network callbacks, and set to
	 * null when its video file is missing.
	 */
	private PosterBean.DataBean.AdsBean ad;
	/**
	 * Ad that saveAdToCache writes, which is what the next launch reads.
	 */
	private PosterBean.DataBean.AdsBean posterAd;
	private Handler handler = new Handler();
	/**
	 * Milliseconds the splash image stays up before the guide, ad or home is chosen.
	 */
	private int splashDelay = 3000;
	/**
	 * Set when an image-ad click has already started home, so the image-ad timeout does not start
	 * it again.
	 */
	private boolean homeLaunched = false;
	/**
	 * Set when the splash timer fires; network results that arrive before it only replace ad for
	 * this launch, and later ones are also cached.
	 */
	private boolean delayElapsed = false;
	private boolean initialized = false;
	/**
	 * True only when a local video file exists and the surface callback is registered, not when
	 * the surface itself exists.
	 */
	private boolean videoSurfaceReady = false;

	/**
	 * Preference key holding one AdsBean as JSON, or an empty string after it has been consumed.
	 */
	public static String adKey = "splash_ad";
	public static String extraValKey = "val";

	@Override
	protected int getLayoutId()
	{
		// 去除状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_splash;
	}

	@Override
	protected void initViews()
	{
	}

	@Override
	protected void initData()
	{
		// adImage is not looked up here; showImageAd finds it when an image ad is shown.
		adContent = (RelativeLayout) findViewById(R.id.rl_ad_content);
		adSurface = (SurfaceView) findViewById(R.id.ad_surfaceview);
		splashImage = (ImageView) findViewById(R.id.iv_splash);
		adFlag = (ImageView) findViewById(R.id.iv_ad_flag);
	}

	@Override
	public void initListeners()
	{
	}

	@Override
	public void loadData()
	{
		// get parameter values from preference
		firstLoad = PreferenceUtils.getBooleanWithDefault("firstLoad", true);

		// Runs only after firstLoad is read, because continueStartup branches on it.
		checkPermissionsThenStart();
	}

	/**
	 * Checks the required tier first, then the optional one, and requests at most one tier per
	 * call; onRequestPermissionsResult re-enters this flow once the user answers.
	 */
	private void checkPermissionsThenStart()
	{
		if (PermissionUtils.checkRequiredPermission() != PackageManager.PERMISSION_GRANTED)
		{
			PermissionUtils.requestRequiredPermission(this);
		}
		else if (PermissionUtils.checkOptionalPermission() != PackageManager.PERMISSION_GRANTED)
		{
			PermissionUtils.requestOptionalPermission(this);
		}
		else
		{
			continueStartup();
		}


	}

	@Override
	public boolean isEventBusEnabled() {
		return false;
	}

	private void continueStartup()
	{
			// The flag is stored as false immediately, so a later launch takes the ad path even if
			// this one is closed early.
			if (this.firstLoad)
			{
				PreferenceUtils.putBoolean("firstLoad", false);
				showGuideThenHome();
			}

			else showAdOrHome();

			// Runs after the timer is posted but synchronously, so the cached ad and surface setup
			// are in place before the runnable fires.
			loadAds();
	}

	private void showAdOrHome()
	{
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Set before anything else so callbacks that arrive after this point cache their
				// ad.
				delayElapsed = true;

				// Without a cached or freshly fetched ad by this point, or with a video ad whose
				// surface was never set up, the splash goes straight to home.
				if (ad == null || firstLoad || (ad.getHpl().endsWith(".mp4") && !videoSurfaceReady))
				{
					Intent homeIntent = new Intent(SplashActivity.this, HomeActivity.class);
					startActivity(homeIntent);
					finish();
				}
				else if (ad != null)
				{
					// Hiding the splash image exposes the ad container beneath it.
					splashImage.setVisibility(View.GONE);

					// The ".mp4" suffix picks the player; for example, a cached hpl ending
					// "clip.mp4" with its surface ready plays as video, while one ending "pic.jpg"
					// is shown by Glide.
					if (ad.getHpl().endsWith(".mp4")) showVideoAd();
					else showImageAd();
				}
			}
		}, splashDelay);
	}

	private void showGuideThenHome()
	{
		// Home is started before the guide, so the guide sits on top and closing it returns to
		// home.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				finish();
				Intent homeIntent = new Intent(SplashActivity.this, HomeActivity.class);
				startActivity(homeIntent);

				Intent intentGuide = new Intent(SplashActivity.this, GuideActivity.class);
				startActivity(intentGuide);
			}
		}, splashDelay);
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();

		// Drops the splash and image-ad runnables, so none of them can start home after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);

		if (mediaPlayer != null)
		{
			if (mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
			}
			mediaPlayer.release();
		}
	}

	private void loadAds()
	{
		// Without an intent, no requests are sent and the video close button gets no listener.
		if(getIntent() == null) return ;

		// 预加载缓存的 ad
		String adJson = PreferenceUtils.getString(adKey);

		if (!TextUtils.isEmpty(adJson))
		{
			// Unparsable JSON leaves ad null, and the delay then leads home.
			try { ad = new Gson().fromJson(adJson, PosterBean.DataBean.AdsBean.class); }
			catch (Exception ignore) {}
		}

		// 清空缓存
		PreferenceUtils.putString(adKey, "");

		(HttpClient.getInstance()).request(
				AppConfig.getBeautyV110Url(),
				RequestBuilder.getInstance().buildAdParams("2"),
				new TypeToken<PosterBean>()
				{
				}.getType(),
				new HttpClient.HttpCallback<PosterBean>()
				{
					@Override
					public void finish(PosterBean posterBean)
					{
						if (posterBean != null && posterBean.getData() != null && posterBean.getData().getAds().size() != 0)
						{
							// Only the first ad of the list is used.
							PosterBean.DataBean.AdsBean data = posterBean.getData().getAds().get(0);

							ad = data;

							// Before the delay, this ad only replaces the one shown now; it is not
							// cached.
							if (delayElapsed)
							{
								// 缓存 "ad" 类型的广告
								if ("ad".equals(data.getType()))
								{
									posterAd = posterBean.getData().getAds().get(0);
									// The click flag is reset so the click URL is reported again
									// when this ad is shown on a later launch.
									posterAd.setClickAD(false);
									saveAdToCache();
								}
							}
						}
					}

					@Override
					public void finish(List list)
					{
					}
				});

		(HttpClient.getInstance()).request(AppConfig.getBeautyV110Url(),RequestBuilder.getInstance().buildAdParams("4"),new TypeToken<PosterBean>()
		{}.getType(),
				new HttpClient.HttpCallback<PosterBean>()
				{
					@Override
					public void finish(PosterBean posterBean)
					{
						if (posterBean != null && posterBean.getData() != null && posterBean.getData().getAds().size() != 0)
						{
							posterAd = posterBean.getData().getAds().get(0);
							// downloadAd swaps the remote URL for a saved local path, which is
							// what the video check below expects on the next launch.
							downloadAd();
						}
					}

					@Override
					public void finish(List list) {}
				});

		((ImageButton) findViewById(R.id.ibVideoClose)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(SplashActivity.this, HomeActivity.class));
				finish();
			}
		});

		// A video ad plays only from a local file saved by downloadAd. If that file is gone,
		// ad is dropped and the delay leads home.
		if (ad != null && ad.getHpl().endsWith("mp4"))
		{
			if (new File(ad.getHpl()).exists()) setupVideoSurface();
			else ad = null;
		}
	}

	private void showImageAd()
	{
		adImage = (ImageView) findViewById(R.id.iv_ad);

		adContent.setVisibility(View.VISIBLE);

		// The ad's trackUrl is reported once each time the ad is shown.
		CommonHelper.sendAsyncRequest(ad.getTrackUrl(), ad.getType());

		// For these two types the ad tag is shown, with the source, if present, written as
		// "name|".
		if ("KDXF".equals(ad.getType()) || "thirdAd".equals(ad.getType()))
		{
			findViewById(R.id.ll_kdxf_ad_tag).setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(ad.getAdSource()))
				((TextView) findViewById(R.id.tv_ad_source)).setText(String.format("%s|", ad.getAdSource()));
		}

		adImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The click URL is reported on the first click only; the flag stays on this ad
				// object.
				if (!ad.isClickAD())
				{
					CommonHelper.sendAsyncRequest(ad.getClickUrl(), ad.getType());
					ad.setClickAD(true);
				}

				String trackUrl = ad.getTrackUrl();

				// A deep link is used only if some activity can resolve it; home is started
				// beneath it so back returns there.
				if (!TextUtils.isEmpty(ad.getDeep_link()))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDeep_link()));

					if (CommonHelper.canResolveIntent(SplashActivity.this, intent))
					{
						startActivity(new Intent(SplashActivity.this, HomeActivity.class));
						homeLaunched = true;
						startActivity(intent);
						finish();
						return;
					}
				}

				String val = ad.getVal();
				String clickUrl = ad.getClickUrl();

				// Without a usable deep link, a non-empty val opens PosterActivity over home; when
				// both are empty a click only reports the click.
				if (!TextUtils.isEmpty(val))
				{
					startActivity(new Intent(SplashActivity.this, HomeActivity.class));
					homeLaunched = true;
					Intent intent = new Intent(SplashActivity.this, PosterActivity.class);
					intent.putExtra(extraValKey, val);
					startActivity(intent);
					finish();
				}
			}
		});

		// hpl may be a remote URL or a local path; the image fades in over 500 ms.
		Glide.with(this).load(ad.getHpl()).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(adImage);

		// The image stays 3000 ms, then home opens unless a click already opened it.
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (!homeLaunched)
				{
					startActivity(new Intent(SplashActivity.this, HomeActivity.class));
					finish();
				}
			}
		}, 3000);

	}

	private void downloadAd()
	{
		// Without storage permission or mounted external storage, nothing is downloaded and ad
		// keeps its current value.
		if (PermissionUtils.checkStoragePermission() != PackageManager.PERMISSION_GRANTED) return;

		if (!"mounted".equals(Environment.getExternalStorageState())) return;

		String url = posterAd.getHpl();

		// The file name is the last "/" segment, so "a/b/clip.mp4" is saved as "clip.mp4".
		int last = url.split("/").length - 1;
		final String fileName = url.split("/")[last];

		// Captured so that a later change to posterAd does not change which ad receives the saved
		// path.
		final PosterBean.DataBean.AdsBean downloadingAd = posterAd;

		HttpClient client = HttpClient.getInstance();

		client.download(posterAd.getHpl(), new HttpClient.DownloadCallback()
		{
			@Override
			public void onDownloaded(byte[] data)
			{
				String savePath = FileSaver.getInstance().saveFile(data, fileName);
				// The local path replaces the URL; loadAds checks this path with File.exists on
				// the next launch.
				downloadingAd.setHpl(savePath);
				ad = downloadingAd;

				if (delayElapsed)
				{
					posterAd = downloadingAd;
					saveAdToCache();
				}
			}
		});
	}

	private void showVideoAd()
	{
		// Playback is not started here; surfaceCreated builds and starts the player once the
		// now-visible surface exists.
		if (ad != null)
		{
			CommonHelper.sendAsyncRequest(ad.getTrackUrl(), ad.getType());

			adSurface.setVisibility(View.VISIBLE);

			adSurface.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (!ad.isClickAD())
					{
						CommonHelper.sendAsyncRequest(ad.getClickUrl(), ad.getType());
						ad.setClickAD(true);
					}

					// The player is released before leaving and set to null, so surfaceDestroyed
					// and onDestroy skip it.
					if (mediaPlayer != null)
					{
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}

					String val = ad.getVal();

					startActivity(new Intent(SplashActivity.this, HomeActivity.class));
					PageJumper.openPoster(SplashActivity.this,val);
					finish();

				}
			});
		}
	}

	private void setupVideoSurface()
	{
		SurfaceHolder holder = adSurface.getHolder();
		// The activity itself receives the surface callbacks that create and release the player.
		holder.addCallback(this);
		holder.setKeepScreenOn(true);
		videoSurfaceReady = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// A new player is created each time the surface is created, for the local file in
		// ad.getHpl().
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setDisplay(holder);

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				startActivity(new Intent(SplashActivity.this, HomeActivity.class));
				finish();
			}
		});
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				// Clearing the background lets the video frames show through the surface.
				adSurface.setBackgroundColor(Color.TRANSPARENT);
				mediaPlayer.start();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				// Any playback error leaves the ad and opens home.
				startActivity(new Intent(SplashActivity.this, HomeActivity.class));
				finish();

				return false;
			}
		});

		try
		{
			mediaPlayer.setDataSource(ad.getHpl());

			mediaPlayer.prepare();
		}
		catch (IOException ex)
		{
			// A missing or unreadable file sends the user to home instead of leaving a blank
			// surface.
			startActivity(new Intent(SplashActivity.this, HomeActivity.class));
			finish();

			ex.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Setting the field to null after release keeps onDestroy from releasing it again.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void saveAdToCache()
	{
		// Only posterAd is stored, so a result that set ad without setting posterAd is not cached.
		String dataJson = new Gson().toJson(posterAd, PosterBean.DataBean.AdsBean.class);

		PreferenceUtils.putString(adKey, dataJson);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			// Granting re-enters the permission flow, which re-checks both tiers, and denial
			// closes the splash.
			case 2:
				// Granting re-enters checkPermissionsThenStart, which re-checks both tiers. Denial closes the
				// splash.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					checkPermissionsThenStart();
				} else {
					finish();
				}
				break;
			// This code continues startup whether or not the permission was granted, so this tier
			// never blocks the launch.
			case 7:
				continueStartup();
				break;
		}
	}

}
