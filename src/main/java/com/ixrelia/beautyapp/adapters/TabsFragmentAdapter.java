/*
 * Supplies a ViewPager with a fixed list of fragments, and supplies the tab strip with titles and
 * icons. getItem and getCount read the fragment list, and getPageTitle reads the titles array.
 * getSpannableTitle wraps that title for the tab view. Background, text color and text size all
 * return 0.
 */
package com.ixrelia.beautyapp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.TextUtils;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.views.TabStyleProvider;

import java.util.List;

public class TabsFragmentAdapter extends FragmentPagerAdapter implements TabStyleProvider {

    private List<Fragment> fragments;
    private String titles[];
    /**
     * Indexed by tab position. getTabIcon does no bounds check, so with four icons any position
     * above 3 throws ArrayIndexOutOfBoundsException.
     */
    private int[] tabIcons = {R.mipmap.timeline,R.mipmap.themes_icon,R.mipmap.video_icon,R.mipmap.me};

    public TabsFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public SpannableString getSpannableTitle(int position) {
        CharSequence title = getPageTitle(position);
        // A null or empty title becomes an empty SpannableString. For example, position 5 with
        // three titles gets "" from getPageTitle and returns an empty span.
        return TextUtils.isEmpty(title) ? new SpannableString("") : new SpannableString(title);
    }

    @Override
    public int getTabBackground(int position) {
        // N/A
        return 0;
    }

    @Override
    public int getTabTextColor(int position) {
        // N/A
        return 0;
    }

    @Override
    public int getTabTextSize(int position) {
        //N/A
        return 0;
    }

    @Override
    public int getTabIcon(int position) {
        return tabIcons[position];
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the titles array, so pages without a title
        // show an empty one.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the element at that position, or null when that element is null.
        return fragments.get(position) != null ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : "";
    }
}
