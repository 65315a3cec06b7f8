package com.ixrelia.beautyapp.views;

import android.text.SpannableString;

/**
 * What a pager adapter tells its tab strip about each tab: title, background, text colour, text
 * size and icon (0 where the adapter sets none).
 */
public interface TabStyleProvider {

    SpannableString getSpannableTitle(int position);

    int getTabBackground(int position);

    int getTabTextColor(int position);

    int getTabTextSize(int position);

    int getTabIcon(int position);
}
