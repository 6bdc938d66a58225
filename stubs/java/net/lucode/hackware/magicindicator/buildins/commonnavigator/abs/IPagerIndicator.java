package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator (no registry we reach serves it): the mark under the selected tab.
 * The navigator tells it the current title, the next one (or null) and how far the pager has
 * moved towards it (0..1); title positions are in the indicator's own coordinates.
 */
public interface IPagerIndicator {

    void onPageScrolled(View current, View next, float offset);
}
