/*
 * Shows a padded grid of two icon-and-label buttons, one to pick a photo from the gallery and one
 * to take a photo. initView builds a RecyclerView with a four-column grid and an adapter whose
 * item count and contents come from the parallel icons and labels arrays, so index 0 is the
 * gallery action and index 1 the camera action. Tapping an icon routes by adapter position to
 * pickImage or takePhoto. Each of those first checks runtime permissions, then either requests
 * them or starts the matching activity. The view's context must be an Activity, since both actions
 * cast it to one.
 */
package com.ixrelia.beautyapp.view.funcKeyboard.func;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.view.popup.ChoicePicturePopup;

/**
 * 图片 选择器功能视图
 */

public class HelperImgSelectorFucView extends RelativeLayout {

    // 功能按钮图标
    private static final int[] icons = new int[]{
            R.mipmap.icon_img_selector,
            R.mipmap.icon_img_camera,
    };

    // 功能按钮文字
    private static final String[] labels = new String[]{
            "照片",
            "拍照",
    };

    public HelperImgSelectorFucView(Context context) {
        super(context);

        initView();
    }

    private void initView() {

        // 为 功能视图预设 边距
        int pad = (int) getResources().getDimension(R.dimen.x54);
        // Padding is applied on the left, top and right only, so the grid can run to the bottom
        // edge.
        setPadding(pad, pad, pad, 0);

        // 创建 视图控件
        RecyclerView recyclerView = new RecyclerView(getContext());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 为 控件初始化 布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // 设置数据适配器
        recyclerView.setAdapter(new FuncActionAdapter());
    }

    // 功能视图 动作项ViewHolder
    private class FuncActionHolder extends RecyclerView.ViewHolder {

        // 按钮标题
        TextView textView;

        // 按钮图标
        ImageView iconView;

        FuncActionHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.tv_func_action_text);
            iconView = (ImageView) itemView.findViewById(R.id.iv_func_action_icon);
        }
    }


    // 功能视图 动作项适配器
    private class FuncActionAdapter extends RecyclerView.Adapter {

        // 创建ViewHolder
        private FuncActionHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getContext(), R.layout.func_action_btn, null);
            return new FuncActionHolder(itemView);
        }

        // 绑定 ViewHolder
        private void bindHolder(FuncActionHolder holder, final int position) {
            // 设置 视图数据(图标, 标题)
            holder.iconView.setImageResource(icons[position]);
            // Icons and labels are read by the same position, so both arrays must stay the same
            // length; getItemCount uses labels.length, so a longer labels array would index past
            // icons.
            holder.textView.setText(labels[position]);

            // 设置 图标点击处理
            holder.iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time picks the action, so it must follow the
                    // order of the icons and labels arrays, where 0 is the gallery and 1 the
                    // camera.
                    switch (position) {

                        // 从图库 中选择图片
                        case 0:
                            pickImage();
                            break;

                        // 拍摄 照片
                        case 1:
                            takePhoto();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return labels.length;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FuncActionHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }


    /**
     * 拍摄 照片
     */
    private void takePhoto() {
        // Without camera permission only the request is made, and the user has to tap again after
        // granting it to start the capture.
        if (PermissionUtils.getCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestCameraPermission((Activity) getContext());
        } else {
            ChoicePicturePopup.photograph((Activity) getContext());
        }
    }


    /**
     * 从图库 中选择图片
     */
    private void pickImage() {
        // 获取权限
        if (PermissionUtils.getAlbumPermission() != PackageManager.PERMISSION_GRANTED || PermissionUtils.getStoragePermission() != PackageManager.PERMISSION_GRANTED) {
            // Both album and storage permission are required, and if either is missing only the
            // request is made; otherwise the picker is started with request code 1, the same value
            // as ChoicePicturePopup.CHOICE_PHOTO_ALBUM, so both entry points return under one
            // request code.
            PermissionUtils.requestAlbumPermission((Activity) getContext());
        } else {
            ((Activity) getContext()).startActivityForResult(BGAPhotoPickerActivity.a(getContext(), null, 1, null, false), 1);
        }
    }
}
