/*
 * Turns a tapped Tangram cell or a JSON item into navigation. It reads a link type, a link string
 * and a webparam JSON string. firItemClick then routes by the ids inside webparam when linktype is
 * blank, or otherwise switches on linktype to open a route, the in-app browser or a tab. The cell
 * entry point also sends a click analytics event chosen by stringType. Every method is static and
 * no state is shared. Both firCellItemClick overloads catch and print any exception, so a bad
 * payload only logs.
 */
package com.jaltabex.goods.customtemplate.templateview.support;

import android.content.Context;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.basic.ToolbarBrowserActivity;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_base.routedic.UserRouteUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeHelper {
    private static final String LINK_TYPE_CATEGORY = "category";// 二级分类
    private static final String LINK_TYPE_ITEM = "item";// 单品详情
    private static final String LINK_TYPE_ACTIVITY = "activity";// 活动
    private static final String LINK_TYPE_SHOP = "shop";// 店铺
    private static final String LINK_TYPE_ACTIVITYGOODSLIST = "activitygoodslist";// 活动商品列表
    private static final String LINK_TYPE_PROMOTION = "promotion";
    private static final String LINK_TYPE_PROMOTION_PAGE = "promotion-page";
    private static final String LINK_TYPE_MEMBER = "member";// 会员中心
    private static final String LINK_TYPE_CART = "cart";// 购物车
    private static final String LINK_TYPE_H5 = "";



    /**
     * Navigation runs before analytics inside one try. A runtime exception from routing, such as a
     * NumberFormatException from a non-numeric id like "abc", therefore skips the analytics event.
     */
    public static void firCellItemClick(int type, BaseCell cell,Context context) {
        try {
            String linktype = cell.optStringParam("linktype");
            String imglink = cell.optStringParam("");
            String webparam = cell.optStringParam("webparam");
            firItemClick(context,linktype,imglink,webparam);
            //打点
            onBIEvent(cell);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getString throws JSONException when a key is absent, so nothing routes unless the item has
     * all three keys. No analytics event is sent from this overload.
     */
    public static void firCellItemClick(String params,Context context, JSONObject item) {
        try {
            String linktype = item.getString("linktype");
            String imglink = item.getString("");
            String webparam = item.getString("webparam");
            firItemClick(context,linktype,imglink,webparam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * webparam is parsed only when StringUtils.isBlank rejects it, so jsonObject stays null for
     * blank webparam. Ids go through Integer.valueOf, and a NumberFormatException from a
     * non-numeric id escapes this method, because only JSONException is caught here.
     */
    public static void firItemClick(Context context,String linktype,String imglink,String webparam){
        try {
            JSONObject jsonObject = null;
            if (!StringUtils.isBlank(webparam)) {
                jsonObject = new JSONObject(webparam);//webparam
            }
            // With no linktype, each of the three ids is checked in turn and every non-blank one
            // triggers its route. A webparam that carries both catid and itemid therefore calls
            // two routes. optString yields empty text for keys that are absent.
            if (StringUtils.isBlank(linktype)) {//如果LinkType抓不到，那么根据webparam来进行跳转
                String catid = jsonObject.optString("catid");// 二级分类
                if (!StringUtils.isBlank(catid)) {
                    GoodsRouteUtils.openSearchCategory(Integer.valueOf(catid), -1);
                }
                String activity_id = jsonObject.optString("activity_id");//活动
                if (!StringUtils.isBlank(activity_id)) {
                    GoodsRouteUtils.openActive(Integer.valueOf(activity_id));
                }
                String itemid = jsonObject.optString("itemid");//单品详情
                if (!StringUtils.isBlank(itemid)) {
                    // The activity_id read above is forwarded to the detail route and is empty
                    // when webparam has none.
                    GoodsRouteUtils.openDetail(Integer.valueOf(itemid), "", activity_id, "", "");
                }
            } else {//如果服务端存在LinkType那么根据LinkType来进行路由
                // A String switch compares with equals. A linktype that matches no case, such as
                // "video", does nothing.
                switch (linktype) {
                    case LINK_TYPE_CATEGORY: // 二级分类

                        // The category type opens the search tab without reading any id from
                        // webparam.
                        GoodsRouteUtils.openSearchTab(context);
                        break;
                    case LINK_TYPE_ITEM:// 单品详情
                    {
                        // Inside the switch, getString is used, so a missing key throws
                        // JSONException, which the catch below only prints.
                        String itemid = jsonObject.getString("itemid");
                        if(!StringUtils.isBlank(itemid)){
                            GoodsRouteUtils.openDetail(Integer.valueOf(itemid),"","","","");
                        }
                        break;
                    }
                    case LINK_TYPE_ACTIVITY://活动

                        // activity, shop and promotion are recognized but only write a debug line.
                        LogUtils.debug("not support LinkType : activity ");
                        break;
                    case LINK_TYPE_SHOP://店铺

                        LogUtils.debug("not support LinkType : shop ");
                        break;
                    case LINK_TYPE_ACTIVITYGOODSLIST://活动商品列表

                        String activity_id1 = jsonObject.getString("activity_id");//活动
                        if (!StringUtils.isBlank(activity_id1)) {
                            GoodsRouteUtils.openActive(Integer.valueOf(activity_id1));
                        }
                        break;
                    case LINK_TYPE_PROMOTION:

                        LogUtils.debug("not support LinkType : promotion ");
                        break;
                    case LINK_TYPE_PROMOTION_PAGE:

                        String page_id = jsonObject.getString("page_id");
                        if (!StringUtils.isBlank(page_id)) {
                            // page_id must be numeric, so "12" opens promotion 12.
                            GoodsRouteUtils.openPromotion(Integer.valueOf(page_id), "");
                        }
                        break;
                    case LINK_TYPE_MEMBER://会员中心
                        UserRouteUtils.openMineTab(context);
                        break;
                    case LINK_TYPE_CART://购物车Tab
                        ChartRouteUtils.openChartTab(context);
                        break;
                    case "h5"://H5链接
                        // h5 opens the in-app browser and passes imglink as both arguments.
                        // webparam is not read here.
                        ToolbarBrowserActivity.start(context, imglink, imglink);

                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Chooses the click event by cell.stringType. Because equals matches at most one of the three
     * literals, at most one event is sent. For these types, webparam must be valid JSON: new
     * JSONObject throws JSONException, which this method passes on to its caller.
     */
    public static void onBIEvent(BaseCell cell) throws JSONException {
        //Cell样式: 顶部轮播图
        if (cell.stringType.equals("slider_item")) {
            String contentUrl = cell.optStringParam("");
            String action = cell.optStringParam("webparam");
            JSONObject jsonObject = new JSONObject(action);
            String activityID = jsonObject.optString("activity_id");
            GoodsBiTracker.trackAdBannerClick("", contentUrl, String.valueOf(cell.pos), "", activityID);
        }

        if (cell.stringType.equals("single_pic_item")) {
            String contentUrl = cell.optStringParam("");
            String position = String.valueOf(cell.pos);
            String action = cell.optStringParam("webparam");
            JSONObject jsonObject = new JSONObject(action);
            String activityID = jsonObject.optString("activity_id");
            GoodsBiTracker.trackAdWaistClick("10000", contentUrl, position, "", activityID);
        }

        if (cell.stringType.equals("double_pic_item")) {
            int position = cell.pos;
            String contentUrl = cell.optStringParam("");
            String action = cell.optStringParam("webparam");
            JSONObject jsonObject = new JSONObject(action);
            String activityID = jsonObject.optString("activity_id");
            GoodsBiTracker.trackAdDoubleClick("10000", contentUrl, String.valueOf(position), "", activityID);
        }
    }


}
