/*
 * Serves fragments from a map keyed by page index. The page count is the map size, so keys are
 * expected to run from 0 to size minus 1; HashMap.get yields null for any missing key.
 */
package com.ixrelia.beautyapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;

public class MainAdapter extends FragmentPagerAdapter {

	private HashMap<Integer, Fragment> fragments;
	
	public MainAdapter(FragmentManager fm, HashMap<Integer, Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int id) {
		return fragments.get(id);
	}
}
