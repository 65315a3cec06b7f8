/*
 * Stand-in for the touch listener of the floating action button library vendored under exlib.fab,
 * set on a list by FabScrollHelper: dragging the list down (back towards its top) shows the
 * "back to top" button unless the list is already at its top; dragging it up hides the button.
 * The touch is never consumed, so the list scrolls as usual.
 */
package com.ixrelia.beautyapp.exlib.fab;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class FabTouchListener implements View.OnTouchListener {
    private final FloatingActionButton fab;
    private float lastY;

    public FabTouchListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    fab.setVisibility(dy > 0 && !FabScrollState.atTop ? View.VISIBLE : View.GONE);
                    lastY = event.getY();
                }
                break;
        }
        return false;
    }
}
