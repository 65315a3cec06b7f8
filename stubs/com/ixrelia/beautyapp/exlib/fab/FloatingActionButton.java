/*
 * Stand-in for the floating action button library vendored under exlib.fab. The app uses it only
 * as a view (clicks, visibility), so it is the design library's FloatingActionButton under the
 * name the app's layouts and code use.
 */
package com.ixrelia.beautyapp.exlib.fab;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionButton extends android.support.design.widget.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
