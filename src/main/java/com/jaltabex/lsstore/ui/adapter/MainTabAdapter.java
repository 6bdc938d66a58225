/*
 * Supplies a ViewPager's tab pages from a caller-supplied list of fragments: list position is page
 * position, and list size is page count.
 */
package com.jaltabex.lsstore.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaltabex.framework.basic.BasicFragment;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {

    /**
     * Kept as given, not copied; page i is element i.
     */
    private final List<BasicFragment> fragments;

    public MainTabAdapter(FragmentManager fm, List<BasicFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
