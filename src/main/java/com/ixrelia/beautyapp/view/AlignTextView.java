/*
 * On Android O (API 26) and later, widens the gaps between words so every wrapped line but the
 * last spans the full width; earlier versions skip the call and keep ordinary alignment.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 类 名: AlignTextView
 * 描 述: 两端对齐的多行文本 (收货地址); 系统支持时按词间距撑满每行
 */
public class AlignTextView extends TextView {

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
