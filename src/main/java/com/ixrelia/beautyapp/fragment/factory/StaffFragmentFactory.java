/*
 * Gives the expert page its StaffArticleFragment, StaffLiveFragment and StaffTopicFragment for
 * positions 0, 1 and 2, creating each once and reusing it from a cache.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.StaffArticleFragment;
import com.ixrelia.beautyapp.fragment.StaffLiveFragment;
import com.ixrelia.beautyapp.fragment.StaffTopicFragment;

import java.util.HashMap;

/**
 * 专家页面中文章、直播、话题对应的fragment
 *
 */

public class StaffFragmentFactory {

    /**
     * Private, unlike the maps of the other factories, so its entries can only be reached through
     * getFragment.
     */
    private static final HashMap<Integer,Fragment> fragments=new HashMap<>();

    public static Fragment getFragment(int postion) {
        Fragment fragment = fragments.get(postion);
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new StaffArticleFragment();
                    break;

                case 1:
                    fragment = new StaffLiveFragment();
                    break;
                case 2:
                    fragment = new StaffTopicFragment();
                    break;
            }

            fragments.put(postion,fragment);
        }
        return fragment;
    }
}
