package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator (no registry we reach serves it): a tab title. The navigator tells
 * it how selected it is while the pager moves: 1 selected, 0 not, in between while scrolling.
 */
public interface IPagerTitleView {

    void onSelectedFraction(float fraction);
}
