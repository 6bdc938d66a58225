/*
 * Pages over a fixed list of fragments and, after notifyDataSetChanged, makes the pager drop and
 * rebuild its pages. notifyDataSetChanged sets a counter to the page count, and each of the next
 * that many getItemPosition calls returns POSITION_NONE.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jaltabex.framework.basic.BasicFragment;

import java.util.List;

public class HomeAdapter extends FragmentStatePagerAdapter {

    private List<BasicFragment> fragments;
    /**
     * Number of upcoming getItemPosition calls that still report POSITION_NONE.
     */
    private int pendingRefreshCount = 0;

    public HomeAdapter(FragmentManager fm, List<BasicFragment> fragments) {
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
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        // Once the counter reaches zero, the default answer from the base class applies again.
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // E.g. with 3 fragments the next 3 getItemPosition calls return POSITION_NONE, one for
        // each page.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
