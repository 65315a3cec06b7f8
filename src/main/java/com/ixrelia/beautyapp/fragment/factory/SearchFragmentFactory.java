/*
 * Holds one fragment per search tab in a static map: 0 is a SearchProductFragment, 1 a
 * SearchArticleFragment, 2 a SearchLiveFragment and 3 a SearchTopicFragment. The first request for
 * a position creates and stores the instance; later requests return it unchanged, so switching
 * tabs does not rebuild them.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.SearchArticleFragment;
import com.ixrelia.beautyapp.fragment.SearchLiveFragment;
import com.ixrelia.beautyapp.fragment.SearchProductFragment;
import com.ixrelia.beautyapp.fragment.SearchTopicFragment;

import java.util.HashMap;

/**
 * 搜索界面切换使用工厂
 *
 */

public class SearchFragmentFactory {

    public static final HashMap<Integer,Fragment> fragments=new HashMap<>();

    public static Fragment getFragment(int postion){
        Fragment fragment = fragments.get(postion);
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new SearchProductFragment();
                    break;
                case 1:
                    fragment = new SearchArticleFragment();
                    break;
                case 2:
                    fragment = new SearchLiveFragment();
                    break;
                case 3:
                    fragment = new SearchTopicFragment();
                    break;
            }
            // Unknown positions store null, which is returned and looked up again next time.
            fragments.put(postion,fragment);
        }

        return fragment;
    }
}
