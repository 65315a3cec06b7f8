/*
 * A composite row made of a type icon, a description text, an arrow and an inform-point image. The
 * constructor inflates the layout and then uses the PersonalDetailView styleable attributes to set
 * the icon, the text and whether the arrow is shown.
 */
package com.ixrelia.beautyapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;

public class PersonalDetailView extends RelativeLayout {

    private ImageView enterArrow;
    private ImageView informPoint;
    private TextView describeText;
    private ImageView typeIcon;

    public PersonalDetailView(Context context) {
        this(context, null);
    }

    public PersonalDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        TypedArray rt = context.obtainStyledAttributes(attrs, R.styleable.PersonalDetailView);
        // When no icon resource is given, the bg_banner_168_168 mipmap is used instead.
        int typeSrc = rt.getResourceId(0, R.mipmap.bg_banner_168_168);
        typeIcon.setImageResource(typeSrc);
        String typeStr = rt.getString(1);
        describeText.setText(typeStr);
        boolean arrowState = rt.getBoolean(2,true);
        // The arrow is shown by default; when hidden it stays INVISIBLE, so it still takes up its
        // space.
        enterArrow.setVisibility(arrowState?VISIBLE:INVISIBLE);
        rt.recycle();
    }

    private void initViews(){
        View.inflate(getContext(), R.layout.view_personal_detail_click, this);
        typeIcon= (ImageView) findViewById(R.id.iv_personal_type);
        describeText= (TextView) findViewById(R.id.tv_personal_type_describe);
        enterArrow= (ImageView) findViewById(R.id.iv_personal_enter);
        // No attribute sets the inform point; callers reach it only through its getter.
        informPoint= (ImageView) findViewById(R.id.iv_personal_inform_point);
    }

    /**
     * Gives callers the inform-point image so they can change it at run time.
     */
    public ImageView getIvPersonalInformPoint() {
        return informPoint;
    }

    public ImageView getIvPersonalType() {
        return typeIcon;
    }

}
