/*
 * A composite row inflated from a layout that holds a strip image, a description text and a detail
 * button. The constructor calls initViews first, because the attribute handling that follows
 * writes to the fields it assigns. It then applies the FindDetailView styleable attributes: a mask
 * number that picks the strip image, the description text and whether the detail button is shown.
 */
package com.ixrelia.beautyapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;

/**
 * 大频道组合控件, 自定义样式
 */
public class FindDetailView extends RelativeLayout {
    /**描述语**/
    private TextView infoText;
    /**向右的详情标**/
    private ImageButton detailButton;
    /**遮罩**/
    private ImageView stripView;

    public FindDetailView(Context context) {
        this(context, null);
    }

    public FindDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        /**获取获取所需参数**/
        TypedArray rt = context.obtainStyledAttributes(attrs, R.styleable.FindDetailView);
        //设置不同的背景遮罩
        int maskBg = rt.getInt(0, 0);
        switch (maskBg) {
            case 0:
                stripView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                stripView.setImageResource(R.mipmap.ic_yellow_strip);
                break;
            case 2:
                stripView.setImageResource(R.mipmap.ic_pink_strip);
                break;
            case 3:
                stripView.setImageResource(R.mipmap.ic_sea_green_strip);
                break;
            case 4:
                stripView.setImageResource(R.mipmap.ic_purple_strip);
                break;
            case 5:
                stripView.setImageResource(R.mipmap.ic_live_strip);
                break;
            default:
                stripView.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        //获取描述语并设置
        String infoStr = rt.getString(1);
        infoText.setText(infoStr);
        //设置是否显示详情标
        boolean isShow = rt.getBoolean(2, true);
        detailButton.setVisibility(isShow ? VISIBLE : INVISIBLE);
        // The TypedArray is recycled only after all three attributes have been read.
        rt.recycle();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // RelativeLayout, so the findViewById calls below can locate them.
        View.inflate(getContext(), R.layout.view_find_detail_click, this);
        stripView = (ImageView) findViewById(R.id.iv_find);
        infoText = (TextView) findViewById(R.id.tv_find_info);
        detailButton = (ImageButton) findViewById(R.id.ibn_find_detail);
    }

    /**
     * Returns the inner button so callers can attach their own click handling.
     */
    public ImageButton getIbnFindDetail() {
        return detailButton;
    }

    public TextView getTvFindInfo() {
        return infoText;
    }

}
