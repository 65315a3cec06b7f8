/*
 * Creates a new product sub-page fragment on every call, with no cache: position 0 is a
 * ProductCntFragment, 1 a ProductIdeaFragment and 2 a ProductRelateFragment.
 */
package com.ixrelia.beautyapp.fragment.factory;

import android.support.v4.app.Fragment;

import com.ixrelia.beautyapp.fragment.ProductCntFragment;
import com.ixrelia.beautyapp.fragment.ProductIdeaFragment;
import com.ixrelia.beautyapp.fragment.ProductRelateFragment;
import com.ixrelia.beautyapp.fragment.RecyclerViewFragment;

/**
 * 产品页面中各子页面对应的factory
 *
 */

public class ProductFragmentFactory {
    public static Fragment getFragment(int postion){
        // Typed as RecyclerViewFragment, so each case must produce that type; any other position
        // returns null.
        RecyclerViewFragment fragment = null;
        switch (postion) {
            case 0:
                fragment = new ProductCntFragment();
                break;
            case 1:
                fragment = new ProductIdeaFragment();
                break;
            case 2:
                fragment = new ProductRelateFragment();
                break;
        }
        return fragment;
    }
}
