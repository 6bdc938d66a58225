/*
 * Serves a list of MyCouponListFragment pages to a ViewPager through FragmentStatePagerAdapter.
 * The page count and order come straight from the list passed in.
 */
package com.jaltabex.store_chart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jaltabex.store_chart.ui.fragment.MyCouponListFragment;

import java.util.List;

public class MyCouponAdapter extends FragmentStatePagerAdapter {
    private List<MyCouponListFragment> fragments;

    public MyCouponAdapter(FragmentManager fm, List<MyCouponListFragment> fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Reads the held list each time, so a change in its size needs notifyDataSetChanged on
        // this adapter.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the instance stored in the list instead of creating a new fragment.
        return fragments.get(position);
    }

}
