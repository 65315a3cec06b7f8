/*
 * Returns one cached fragment per tab of the find section: position 0 yields a NewFindFragment and
 * position 1 a TopicPlazaFragment, each created on first request and reused afterwards.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.NewFindFragment;
import com.ixrelia.beautyapp.fragment.TopicPlazaFragment;

import java.util.HashMap;

/**
 * 首页发现中的子版块切换所使用的工厂
 *
 */
public class FindFragmentFactory {

    public static final HashMap<Integer,Fragment> fragments=new HashMap<>();

    public static Fragment getFragment(int postion){
        Fragment fragment = fragments.get(postion);
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new NewFindFragment();
                    break;
                case 1:
                    fragment = new TopicPlazaFragment();
                    break;
            }

            // Other positions store and return null, so the switch runs again on the next call.
            fragments.put(postion,fragment);
        }

        return fragment;
    }
}
