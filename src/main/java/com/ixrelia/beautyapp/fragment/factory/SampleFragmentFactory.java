/*
 * Hands out the trial list pages from a static cache keyed by position: 0 is a SampleWinFragment
 * and 1 a SampleEntireFragment, each built once and then reused.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.SampleEntireFragment;
import com.ixrelia.beautyapp.fragment.SampleWinFragment;

import java.util.HashMap;

/**
 * 试用列表中各页面对应的fragment
 *
 */

public class SampleFragmentFactory {
    public static final HashMap<Integer,Fragment> fragments=new HashMap<>();

    public static Fragment getFragment(int postion){
        Fragment fragment = fragments.get(postion);
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new SampleWinFragment();
                    break;
                case 1:
                    fragment = new SampleEntireFragment();
                    break;
            }

            // Positions other than 0 and 1 store null under that key and return it.
            fragments.put(postion,fragment);
        }

        return fragment;
    }
}
