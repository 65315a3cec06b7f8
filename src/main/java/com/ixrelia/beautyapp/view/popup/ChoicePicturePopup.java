/*
 * Bottom popup that offers taking a photo with the system camera, picking photos from the album,
 * or cancelling. Each constructor builds and immediately shows the popup through initView,
 * anchored at the bottom of photoLayout when one is given, or of the activity's decor view
 * otherwise. onClick checks runtime permissions on Android 6.0 and later, then either starts the
 * camera through the static photograph method or starts the photo picker for the room left in
 * photoLayout. The popup is dismissed only when an activity was started. The static photoPath
 * field is shared by every instance and every caller of photograph.
 */
package com.ixrelia.beautyapp.view.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.utils.PhotoUtils;

import java.io.File;
import java.io.Serializable;

public class ChoicePicturePopup extends PopupWindow implements View.OnClickListener, Serializable, Cloneable {

    public static final int CHOICE_PHOTO = 2;
    public static final int CHOICE_PHOTO_ALBUM = 1;
    public static final int CHOICE_TAKE_PICTURE = 0;
    private static final long serialVersionUID = 2627197237499256949L;
    /**
     * Path of the most recent capture target, overwritten by every call to photograph; being
     * static, it outlives the popup that set it.
     */
    public static String photoPath;
    private Activity activity;
    /**
     * 照片墙
     */
    private BGASortableNinePhotoLayout photoLayout;

    public ChoicePicturePopup(Activity act) {
        this.activity = act;
        initView();
    }

    public ChoicePicturePopup(Activity act, BGASortableNinePhotoLayout photoLayout) {
        this.activity = act;
        this.photoLayout = photoLayout;
        initView();
    }

    private void initView() {
        //底部选择图片,系统相机,相册
        View view = View.inflate(activity, R.layout.item_popupwindows, null);
        TextView cameraView = (TextView) view.findViewById(R.id.item_popup_camera);
        TextView albumView = (TextView) view.findViewById(R.id.item_popup_photo);
        TextView cancel = (TextView) view.findViewById(R.id.item_popup_cancel);
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancel.setOnClickListener(this);

        //设置popup自身的组件
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is fixed at 333 dp converted to pixels, regardless of the inflated layout's own
        // height.
        setHeight(CommonHelper.dpToPx(333));
        // Focusable so the popup receives key events, letting the back key dismiss it.
        setFocusable(true);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //动画效果
        AnimatorSet alphaAnimAndscaleAnim = new AnimatorSet();
        // Alpha and vertical scale both run from 0 to 1 together over 222 ms, so the content fades
        // in while stretching open vertically.
        alphaAnimAndscaleAnim.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0, 1));
        alphaAnimAndscaleAnim.setDuration(222).start();

        // Showing happens at the end of initView, so constructing the popup is enough to display
        // it.
        setContentView(view);
        //可以理解为在用户界面显示
        showAtLocation(photoLayout != null ? photoLayout : activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 照片
     */
    public static void photograph(Activity activity) {
        //创建intent,启动系统照相
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //待存储的照片路经
        File file = new File(PhotoUtils.photoDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The path is recorded before the camera starts, because the file is named from the
        // current time in milliseconds and cannot be rebuilt later.
        ChoicePicturePopup.photoPath = file.getPath();
        //存储照片到指定路径
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Request code CHOICE_TAKE_PICTURE (0) keeps this result apart from the album pick, which
        // uses CHOICE_PHOTO_ALBUM (1).
        activity.startActivityForResult(intentFromCapture, CHOICE_TAKE_PICTURE);
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 相机
            case R.id.item_popup_camera:
                // Runtime permissions exist only from Android 6.0 (M), so below that the camera
                // starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测照相机权限是否开启
                    if (PermissionUtils.getCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                        //如果没有就请求用户授权
                        PermissionUtils.requestCameraPermission(activity);
                    } else {
                        // The popup is dismissed only after the camera has been started; when
                        // permission was missing it stays open so the user can tap again.
                        ChoicePicturePopup.photograph(activity);
                        ChoicePicturePopup.this.dismiss();
                    }
                } else {
                    ChoicePicturePopup.photograph(activity);
                    dismiss();
                }
                break;
            case R.id.item_popup_photo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测相册权限是否开启
                    if (PermissionUtils.getAlbumPermission() != PackageManager.PERMISSION_GRANTED
                            || PermissionUtils.getStoragePermission() != PackageManager.PERMISSION_GRANTED) {
                        //如果没有就请求用户授权
                        PermissionUtils.requestAlbumPermission(activity);
                    } else {
                        // The count passed is the room left in photoLayout, e.g. a maximum of 9
                        // with 3 photos shown gives 6; this branch reads photoLayout, so it relies
                        // on the popup having been built with the two-argument constructor.
                        activity.startActivityForResult(BGAPhotoPickerActivity.a(activity, null, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), CHOICE_PHOTO_ALBUM);
                        dismiss();
                    }
                } else {
                    //适配Android6.0以下
                    activity.startActivityForResult(BGAPhotoPickerActivity.a(activity, null, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), CHOICE_PHOTO_ALBUM);
                    dismiss();
                }
                break;
            // Cancel only closes the popup and starts nothing.
            case R.id.item_popup_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
