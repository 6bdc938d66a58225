/*
 * Static helpers that open order, after-sales, coupon and checkout screens by building ARouter
 * routes under the chart group. Each helper attaches its screen's arguments as named extras. The
 * cart tab instead goes through AppRouteUtils to the main screen.
 */
package com.jaltabex.store_base.routedic;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 导航至订单模块
 */

public class ChartRouteUtils {

    /**
     * Each constant's status string equals its own name, so TradeStatus.WAIT_RATE.status is
     * WAIT_RATE; openMyTrade takes this string, not the enum.
     */
    public enum TradeStatus {

        //所有订单
        ALL("ALL"),
        //   待付款
        WAIT_BUYER_PAY("WAIT_BUYER_PAY"),
        // 待发货
        WAIT_SELLER_SEND_GOODS("WAIT_SELLER_SEND_GOODS"),
        // 待收货
        WAIT_BUYER_CONFIRM_GOODS("WAIT_BUYER_CONFIRM_GOODS"),
        // 待评价
        WAIT_RATE("WAIT_RATE"),
        // 买家主动取消
        TRADE_CLOSED("TRADE_CLOSED"),
        // 系统自动取消
        TRADE_CLOSED_BY_SYSTEM("TRADE_CLOSED_BY_SYSTEM");

        public String status;

        TradeStatus(String status) {
            this.status = status;
        }

    }

    /**
     * 购物车
     * <p>
     * tab索引
     */
    public static void openChartTab(Context context) {
        // Selects tab index 3 on the main screen.
        AppRouteUtils.openMainTab(context, AppRouteUtils.TabSelect.CHART);
    }

    /**
     * 我的订单
     *
     * @param status 订单当前状态
     *               参见 TradeStatus 类型
     */
    public static void openMyTrade(String status) {
        // The status is passed through without checking it against TradeStatus.
        ARouter.getInstance().build("/chart/my_trade")
                .withString("status", status)
                .navigation();
    }

    /**
     * 订单详情页
     */
    public static void openTradeDetail(String orderId) {
        // The order id travels under the key tid, the same key that openCancelTrade and
        // openAddComment use.
        ARouter.getInstance().build("/chart/trade_detail")
                .withString("tid", orderId)
                .navigation();
    }

    /**
     * 售后列表
     */
    public static void openAftersalesList() {
        // Like most routes here, navigation gets no Activity, so the opened screen cannot return a
        // result to the caller.
        ARouter.getInstance().build("/chart/trade_aftersales_list")
                .navigation();
    }

    /**
     * 售后详情
     */
    public static void openAftersalesDetail(String oid, boolean isReject) {
        // Two extras: the reject flag, and the order item id under oid.
        ARouter.getInstance().build("/chart/trade_aftersales_detail")
                .withBoolean("aftersales_is_reject", isReject)
                .withString("oid", oid)
                .navigation();
    }

    /**
     * 申请售后成功
     */
    public static void openAftersalesSuccess() {
        // Carries no extras; the target screen needs nothing from the caller.
        ARouter.getInstance().build("/chart/trade_aftersales_success")
                .navigation();
    }

    /**
     * 我的优惠券
     */
    public static void openMyCoupon() {
        ARouter.getInstance().build("/chart/my_coupon")
                .navigation();
    }

    /**
     * 优惠券详情
     *
     * @param couponCode 优惠券cid
     * @param position   位置
     * @param couponId 优惠券id
     * @param type 优惠券状态
     */
    public static void openCouponDetail(String couponCode, int couponId, int position, String type) {
        // Note the parameter order: code, then id, then position, then type. The two ints sit next
        // to each other, so swapping them still compiles.
        ARouter.getInstance().build("/chart/coupon_detail")
                .withString("cid", couponCode)
                .withInt("coupon_id", couponId)
                .withInt("coupon_position", position)
                .withString("type", type)
                .navigation();
    }

    /**
     * 取消订单
     * orderId 订单id
     */
    public static void openCancelTrade(String orderId) {
        ARouter.getInstance().build("/chart/cancel_trade")
                .withString("tid", orderId)
                .navigation();
    }

    /**
     * 添加评论
     * orderId 订单id
     */
    public static void openAddComment(String orderId) {
        ARouter.getInstance().build("/chart/add_comment")
                .withString("tid", orderId)
                .navigation();
    }

    /**
     * 取消订单列表
     */
    public static void openTradeCanceledList() {
        ARouter.getInstance().build("/chart/trade_canceled_list")
                .navigation();
    }

    /***
     * 取消订单详情
     * orderId 取消订单id
     */
    public static void openTradeCanceledDetail(String orderId) {
        // Sent under cancel_id, not tid as in the other order routes.
        ARouter.getInstance().build("/chart/trade_canceled_detail")
                .withString("cancel_id", orderId)
                .navigation();
    }

    /**
     * 商品下单页面
     * is_fastbuy 是否立即购买
     */
    public static void openGoodsOrder(boolean fastbuy) {
        // No order data is passed here; only the fast-buy flag travels as an extra.
        ARouter.getInstance().build("/chart/goods_order")
                .withBoolean("is_fastbuy", fastbuy)
                .navigation();
    }

    /**
     * 申请售后
     * orderId 订单id
     */
    public static void openTradeAftersales(String orderId) {
        // The id is sent under oid, the key openAftersalesDetail also uses.
        ARouter.getInstance().build("/chart/trade_aftersales")
                .withString("oid", orderId)
                .navigation();
    }

}
