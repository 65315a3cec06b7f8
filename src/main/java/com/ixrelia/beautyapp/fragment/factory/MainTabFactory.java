/*
 * Supplies the fragments of the main tab bar from a static cache: positions 0 to 3 map to
 * HomepageFragment, ProductLibraryFragment, FindPageFragment and PersonalFragment. Each is created
 * the first time its position is requested, and every later call returns that same instance, so a
 * tab keeps its fragment while the process lives.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.FindPageFragment;
import com.ixrelia.beautyapp.fragment.HomepageFragment;
import com.ixrelia.beautyapp.fragment.PersonalFragment;
import com.ixrelia.beautyapp.fragment.ProductLibraryFragment;

import java.util.HashMap;

/**
 * 首页tab栏对应的fragment
 *
 */

public class MainTabFactory {
    public static final HashMap<Integer,Fragment> fragments=new HashMap<>();

    public static Fragment getFragment(int postion){
        Fragment fragment = fragments.get(postion);
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new HomepageFragment();
                    break;
                case 1:
                    fragment = new ProductLibraryFragment();
                    break;
                case 2:
                    fragment = new FindPageFragment();
                    break;
                case 3:
                    fragment = new PersonalFragment();
                    break;
            }

            // A position outside 0 to 3 stores null under that key and returns it.
            fragments.put(postion,fragment);
        }

        return fragment;
    }
}
