package com.ixrelia.beautyapp.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：浏览大图。Shows the pictures of the "pictureLinkList" extra (links or file paths) in a
 * swipeable pager, starting at the "currentPosition" extra.
 */
public class PhotoGalleryActivity extends BaseActivity {

    private ViewPager vpPhotoGallery;
    private List<String> pictureLinkList = new ArrayList<>();
    private int currentPosition;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery;
    }

    @Override
    protected void initViews() {
        vpPhotoGallery = (ViewPager) findViewById(R.id.vp_photo_gallery);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // The callers put a raw ArrayList of strings as a Serializable extra.
        ArrayList<String> links = (ArrayList<String>) getIntent().getSerializableExtra("pictureLinkList");
        if (links != null) {
            pictureLinkList.addAll(links);
        }
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        vpPhotoGallery.setAdapter(new PhotoPagerAdapter());
        // An index past the end is clamped by the pager to the last picture.
        vpPhotoGallery.setCurrentItem(currentPosition, false);
    }

    /**
     * One full-screen picture per page, loaded when the page is created.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictureLinkList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoGalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(PhotoGalleryActivity.this).load(pictureLinkList.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
