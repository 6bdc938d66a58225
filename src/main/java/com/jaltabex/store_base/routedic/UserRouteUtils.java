/*
 * Static helpers that open user-area screens by ARouter path: address, settings, favorites,
 * comments, complaints, photos, express tracking and a picture selector. Arguments go as named
 * extras. Some routes start for a result on the given Activity with a request code, either fixed
 * here or chosen by the caller.
 */
package com.jaltabex.store_base.routedic;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class UserRouteUtils {

    /**
     * Same constants and strings as ChartRouteUtils.TradeStatus, but status has package access
     * here, so code outside this package cannot read it.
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

        String status;

        TradeStatus(String status) {
            this.status = status;
        }

    }

    /**
     * 我的设置
     * <p>
     * tab索引
     */
    public static void openMineTab(Context context) {
        // Selects tab index 4 on the main screen.
        AppRouteUtils.openMainTab(context, AppRouteUtils.TabSelect.MINE);
    }

    /**
     * 收货地址列表页
     */
    public static void openAddressList(Boolean flag) {
        // flag is a Boolean object; passing null fails with a NullPointerException when it is
        // unboxed for withBoolean.
        ARouter.getInstance().build("/user/address")
                .withBoolean("item_can_click", flag)
                .navigation();
    }

    /**
     * 收货地址列表页，带返回结果
     */
    public static void openAddressListForResult(Activity activity, boolean flag) {
        // Starts for a result with the fixed request code 1000, which the caller's
        // onActivityResult must check for.
        ARouter.getInstance().build("/user/address")
                .withBoolean("item_can_click", flag)
                .navigation(activity, 1000);
    }

    /**
     * 设置页
     */
    public static void openSetting(Activity activity, int requestCode) {
        // The caller chooses the request code, unlike the address and express list routes.
        ARouter.getInstance().build("/user/setting").navigation(activity, requestCode);
    }

    /**
     * 我的收藏商品
     */
    public static void openGoodsFavorite() {
        ARouter.getInstance().build("/user/goods_fav").navigation();
    }

    /**
     * 我的收藏店铺
     */
    public static void openShopFavorite() {
        ARouter.getInstance().build("/user/shop_fav").navigation();
    }

    /**
     * 我的评论
     */
    public static void openMyComment() {
        ARouter.getInstance().build("/user/my_comment").navigation();
    }

    /**
     * 投诉列表
     */
    public static void openComplainList() {
        ARouter.getInstance().build("/user/complain").navigation();
    }

    /**
     * 发起投诉
     */
    public static void openComplaintCreate(String bn) {
        // bn is sent under the key order_id.
        ARouter.getInstance().build("/user/complaint_create")
                .withString("order_id", bn)
                .navigation();
    }

    /**
     * 投诉详情
     */
    public static void openComplainDetail(String cid, String oid) {
        // Both ids travel as strings, under cid and oid.
        ARouter.getInstance().build("/user/complain_detail")
                .withString("cid", cid)
                .withString("oid", oid)
                .navigation();
    }


    /**
     * 查看图片
     */
    public static void openPhotoView(String url) {
        // The photo address travels under imgUrl.
        ARouter.getInstance().build("/user/photo_view")
                .withString("imgUrl", url)
                .navigation();
    }

    /**
     * 快递信息
     */
    public static void openExpressInfo(String expressName, String logiNo) {
        ARouter.getInstance().build("/user/express_info")
                .withString("expressName", expressName)
                .withString("logiNo", logiNo)
                .navigation();
    }

    /**
     * 选择快递
     */
    public static void openExpressList(Activity activity, String bn) {
        // Fixed request code 1002; bn is sent as aftersales_bn.
        ARouter.getInstance().build("/user/express_list")
                .withString("aftersales_bn", bn)
                .navigation(activity, 1002);
    }

    /**
     * 快递详情
     */
    public static void openExpressDetail(String logiNo, String corpCode, String corpName, String corpPhone, String goodsPicPath) {
        // Five strings, each under its own snake_case key; none is checked here.
        ARouter.getInstance().build("/user/express_detail")
                .withString("logi_no", logiNo)
                .withString("corp_code", corpCode)
                .withString("corp_name", corpName)
                .withString("corp_phone", corpPhone)
                .withString("goods_pic_path", goodsPicPath)
                .navigation();
    }

    /**
     * 图片选择器
     */
    public static void openPictureSelector(Activity activity, int totalCount, int requestCode) {
        // Routes into the im group; totalCount is sent as selectedCount, and the request code
        // comes from the caller.
        ARouter.getInstance().build("/im/picture_selectior")
                .withInt("selectedCount", totalCount)
                .navigation(activity, requestCode);
    }

}
