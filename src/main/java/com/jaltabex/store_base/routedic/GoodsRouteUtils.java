/*
 * Opens goods screens through ARouter routes and builds hot-suggestion fragments the same way.
 * Screen helpers attach their arguments as extras and navigate without a context. The fragment
 * helpers return the object the route yields, cast to BasicFragment.
 */
package com.jaltabex.store_base.routedic;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.basic.BasicFragment;

public class GoodsRouteUtils {

    /**
     * 搜索页
     */
    public static void openSearch() {
        ARouter.getInstance().build("/goods/goods_search")
                .navigation();
    }

    /**
     * 按分类搜索
     */
    public static void openSearchCategory(int catId1, int catId2) {
        // Both category levels travel as ints, under catid_l1 and catid_l2.
        ARouter.getInstance().build("/goods/search_category")
                .withInt("catid_l1", catId1)
                .withInt("catid_l2", catId2)
                .navigation();
    }

    public static BasicFragment getHotSuggestFragment(String whereFrom, int hashCode) {
        // For a route that resolves to a fragment, ARouter's navigation creates it and hands over
        // the extras as its arguments; the caller must still add it to a container.
        return (BasicFragment)ARouter.getInstance()
                .build("/goods/hot_suggest")
                .withString("whereFrom", whereFrom)
                .withInt("hashCode", hashCode)
                .navigation();
    }

    public static BasicFragment getHotSuggestFragmentDetail(String whereFrom, int hashCode, String itemId, String catId) {
        // Same route as getHotSuggestFragment, with an item id added on top of the shared extras.
        return (BasicFragment)ARouter.getInstance().build("/goods/hot_suggest")
                .withString("whereFrom", whereFrom)
                .withInt("hashCode", hashCode)
                .withString("itemId", itemId)
                .withString("", catId)
                .navigation();
    }

    /**
     * 商品详情页
     */
    public static void openDetail(int goodsId, String cover, String promotionId, String cId, String requestId) {
        // The goods id is an int under item_id; promotionId goes as a string here.
        ARouter.getInstance().build("/goods/goods_detail")
                .withInt("item_id", goodsId)
                .withString("promotionId", promotionId)
                .withString("goodsCover", cover)
                .withString("", cId)
                .withString("requestId", requestId)
                .navigation();
    }

    /**
     * 以关键字进入商品详情页
     */
    public static void openDetailWithKeyword(int goodsId, String cover, String promotionId, String cId, String requestId, String keyword) {
        // Identical to openDetail except for the extra keyword string.
        ARouter.getInstance().build("/goods/goods_detail")
                .withInt("item_id", goodsId)
                .withString("promotionId", promotionId)
                .withString("goodsCover", cover)
                .withString("", cId)
                .withString("requestId", requestId)
                .withString("keyword", keyword)
                .navigation();
    }

    /**
     * 优惠商品列表
     */
    public static void openPromotion(int promotionId, String cid) {
        // promotionId is sent as an int on this route, unlike the string sent to the detail route
        // under the same key.
        ARouter.getInstance().build("/goods/goods_promotion")
                .withInt("promotionId", promotionId)
                .withString("cid", cid)
                .navigation();
    }

    /**
     * 活动商品列表
     */
    public static void openActive(int activeId) {
        ARouter.getInstance().build("/goods/goods_active")
                .withInt("active_id", activeId)
                .navigation();
    }

    /**
     * 打开搜索页面
     */
    public static void openSearchTab(Context context) {
        // Selects tab index 2 on the main screen.
        AppRouteUtils.openMainTab(context, AppRouteUtils.TabSelect.SEARCH);
    }


    public static void openShop(int shopId) {
        // The only route here outside the goods group.
        ARouter.getInstance().build("/shop/goods_shop")
                .withInt("shopId", shopId)
                .navigation();
    }

}
