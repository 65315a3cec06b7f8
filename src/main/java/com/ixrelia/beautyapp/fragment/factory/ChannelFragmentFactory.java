/*
 * Builds and caches the fragments for the channel pager: position 0 gets a NewestFragment and
 * positions 1 to 6 each get their own ChannelListFragment. Each new fragment receives its position
 * under the "channelPlace" argument, so the shared list fragment type can tell which channel it
 * shows.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.ChannelListFragment;
import com.ixrelia.beautyapp.fragment.NewestFragment;

import java.util.HashMap;

public class ChannelFragmentFactory {
    /**
     * One instance per position is kept for the life of the process, and a later call for that
     * position returns it without setting its arguments again.
     */
    public static final HashMap<Integer,Fragment> fragments=new HashMap<>();

    public static Fragment getFragment(int postion){
        Fragment fragment = fragments.get(postion);
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new NewestFragment();
                    break;
                case 1:
                    fragment = new ChannelListFragment();
                    break;
                case 2:
                    fragment = new ChannelListFragment();
                    break;
                case 3:
                    fragment = new ChannelListFragment();
                    break;
                case 4:
                    fragment = new ChannelListFragment();
                    break;
                case 5:
                    fragment = new ChannelListFragment();
                    break;
                case 6:
                    fragment = new ChannelListFragment();
                    break;
            }
            // Any other position leaves fragment null; the null is stored and returned, and the
            // next call looks it up again.
            fragments.put(postion,fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("channelPlace", postion);
            if (fragment != null) {
                fragment.setArguments(bundle);
            }
        }

        return fragment;
    }
}
