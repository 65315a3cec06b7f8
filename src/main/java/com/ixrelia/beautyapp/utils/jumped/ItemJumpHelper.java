package com.ixrelia.beautyapp.utils.jumped;

import android.content.Context;
import android.view.View;

/**
 * Makes a list item's view open what its bean points at (PageJumper.jumpByEntity decides from
 * the bean's type). The five names are the same binding under the names the adapters use.
 */
public class ItemJumpHelper {

    private static ItemJumpHelper instance;

    public static ItemJumpHelper getInstance() {
        if (instance == null) {
            instance = new ItemJumpHelper();
        }
        return instance;
    }

    // Replaces any click listener the view had.
    public void bindJump(final Context context, final Object bean, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.jumpByEntity(context, bean);
            }
        });
    }

    public void openItem(Context context, Object bean, View view) {
        bindJump(context, bean, view);
    }

    public void bindItemJump(Context context, Object bean, View view) {
        bindJump(context, bean, view);
    }

    public void jump(Context context, Object bean, View view) {
        bindJump(context, bean, view);
    }

    public void jumpWithCover(Context context, Object bean, View view) {
        bindJump(context, bean, view);
    }
}
