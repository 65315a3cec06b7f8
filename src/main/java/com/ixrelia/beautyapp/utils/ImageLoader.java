package com.ixrelia.beautyapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ixrelia.beautyapp.base.BaseApp;

/**
 * Loads network images into views through Glide. display, displayImage, load and loadImage are
 * the same call under the names the screens use. The boolean asks for Glide's cross-fade; without
 * it the image is set at once, which also suits the circle image views.
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView, boolean fade) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (fade) {
            request.crossFade();
        } else {
            request.dontAnimate();
        }
        request.into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, false);
    }

    public void display(Context context, String url, ImageView imageView, boolean fade) {
        loadImage(context, url, imageView, fade);
    }

    public void displayImage(Context context, String url, ImageView imageView, boolean fade) {
        loadImage(context, url, imageView, fade);
    }

    public void load(Context context, String url, ImageView imageView, boolean fade) {
        loadImage(context, url, imageView, fade);
    }

    // Center-cropped and clipped to a circle, as for avatars.
    public void loadRoundImage(Context context, String url, final ImageView imageView, boolean fade) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }

    /**
     * Blocking load of the full-size bitmap; must run off the main thread. Returns null when the
     * image cannot be loaded.
     */
    public Bitmap loadBitmap(String url) {
        try {
            return Glide.with(BaseApp.getAppContext()).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
