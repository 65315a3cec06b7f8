/*
 * A composite row for editing one profile field, made of a label, an editable text field, a
 * circular user icon and an arrow. The constructor inflates the layout and then reads the
 * PersonalCompileView styleable attributes by index. These set the label, the starting text of the
 * field, and whether the arrow and the icon are shown.
 */
package com.ixrelia.beautyapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.CircleImageView;

public class PersonalCompileView extends RelativeLayout {
    private ImageView enterArrow;
    private TextView typeText;
    private CircleImageView userIcon;
    private EditText infoInput;

    public PersonalCompileView(Context context) {
        this(context, null);
    }

    public PersonalCompileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCompileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        // The indices 0 to 3 follow the order of the PersonalCompileView styleable array: label,
        // text, arrow flag and icon flag.
        TypedArray rt = context.obtainStyledAttributes(attrs, R.styleable.PersonalCompileView);
        String typeStr = rt.getString(0);
        typeText.setText(typeStr);
        String infoStr = rt.getString(1);
        infoInput.setText(infoStr);
        boolean arrowState = rt.getBoolean(2,true);
        // A hidden arrow is INVISIBLE and keeps its space. A hidden icon is GONE and drops out of
        // the layout.
        enterArrow.setVisibility(arrowState?VISIBLE:INVISIBLE);
        boolean iconState =rt.getBoolean(3,true);
        userIcon.setVisibility(iconState?VISIBLE:GONE);
        rt.recycle();
    }

    private void initViews(){
        // Inflates into this view before the finds, so all four fields are set by the time the
        // constructor reads the attributes.
        View.inflate(getContext(), R.layout.view_personal_compile_click, this);
        typeText= (TextView) findViewById(R.id.tv_personal_type);
        userIcon= (CircleImageView) findViewById(R.id.civ_compile_user_icon);
        infoInput= (EditText) findViewById(R.id.et_personal_information);
        enterArrow= (ImageView) findViewById(R.id.iv_personal_enter);
    }

    /**
     * The icon and the edit field are exposed so callers can load an image and read or change the
     * entered text.
     */
    public CircleImageView getCivCompileIcon() {
        return userIcon;
    }

    public EditText getEtPersonalInformation() {
        return infoInput;
    }



}
