/*
 * Stand-in for the wheel listener of the pickerview library vendored under exlib.pickerview: told
 * which item of a WheelView was tapped.
 */
package com.ixrelia.beautyapp.exlib.pickerview.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
