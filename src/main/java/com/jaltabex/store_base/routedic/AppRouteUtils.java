/*
 * Opens the main screen on a chosen tab by routing to it with the tab's index as an extra.
 */
package com.jaltabex.store_base.routedic;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppRouteUtils {

    public enum TabSelect {
        // 首页
        HOME(0),
        // 导购推荐
        SUGGEST(1),
        // 搜索tab
        SEARCH(2),
        // 购物车
        CHART(3),
        // 我的设置
        MINE(4);

        private int index;

        TabSelect(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * 跳转Tab
     */
    public static void openMainTab(Context context, TabSelect tab) {
        // CLEAR_TOP with SINGLE_TOP reuses a running main screen and removes the screens above it,
        // instead of stacking a new one; CHART, for example, sends tabSelect 3.
        ARouter.getInstance().build("/app/activity_main")
                .withInt("tabSelect", tab.getIndex())
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context);
    }

}
