package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.x (com.youth.banner, no registry we reach serves it): told which page of a
 * Banner was tapped.
 */
public interface OnBannerListener {

    void onBannerClick(int position);
}
