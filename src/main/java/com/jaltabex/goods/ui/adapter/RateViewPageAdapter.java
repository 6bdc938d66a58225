/*
 * Pages over a fixed list of fragments in a ViewPager, one page per list entry.
 * FragmentStatePagerAdapter creates and restores those pages.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jaltabex.framework.basic.BasicFragment;

import java.util.List;

public class RateViewPageAdapter extends FragmentStatePagerAdapter {
    private List<BasicFragment> fragments;

    public RateViewPageAdapter(FragmentManager fm, List<BasicFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Only defers to the base class; since getItemPosition is not overridden, existing pages
        // keep their place rather than being rebuilt.
        super.notifyDataSetChanged();
    }
}
