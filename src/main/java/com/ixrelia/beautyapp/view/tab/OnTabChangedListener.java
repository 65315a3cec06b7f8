package com.ixrelia.beautyapp.view.tab;

public interface OnTabChangedListener {
    /**
     * Receives the index of the clicked tab. Pages changed by swiping do not trigger it.
     */
    void onTabSelected(int position);
}
