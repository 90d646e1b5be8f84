/*
 * Supplies a ViewPager with fragments from a caller-supplied list. The adapter keeps the caller's
 * list reference, so later changes to that list are what the pager sees.
 */
package com.sydavan.yunkufang.framwork.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> mFragmentArrayList;

    public MainFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragmentArrayList = fragments;

    }

    @Override
    public Fragment getItem(int i) {
        // A null or empty list returns null here, and getCount reports 0 in the same case, so the
        // pager should never ask.
        if (mFragmentArrayList == null || mFragmentArrayList.size() == 0) {
            return null;
        }
        // An index outside the list makes ArrayList.get throw IndexOutOfBoundsException.
        return mFragmentArrayList.get(i);
    }

    @Override
    public int getCount() {
        if (mFragmentArrayList == null || mFragmentArrayList.size() == 0) {
            return 0;
        }
        return mFragmentArrayList.size();
    }
}
