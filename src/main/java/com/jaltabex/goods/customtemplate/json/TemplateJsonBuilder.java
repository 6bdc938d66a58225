/*
 * Turns server models into JSON layout blocks for a template-driven page renderer: home-page
 * modules, a category's level-two entries, goods lists, shop widgets, activity details and
 * personalised goods. Every block is a JSONObject with a container "type", usually a "style"
 * object, and an "items" array of typed cells. The public methods pick a private block builder for
 * each input entry, and each block builder asks a small style factory for a new style object. No
 * fields are shared, so calls can come in any order. Most builders catch JSONException themselves
 * and return whatever was filled in so far.
 */
package com.jaltabex.goods.customtemplate.json;

import android.text.TextUtils;

import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.goods.http.model.ActiveDetail.ActiveDetails;
import com.jaltabex.goods.http.model.ActiveDetail.ActiveGoodsList;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.Lv2;
import com.jaltabex.goods.http.model.Goods.GoodsInfo;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.model.HotGoods.HotGoods;
import com.jaltabex.goods.http.model.HotTheme.ItemList;
import com.jaltabex.goods.http.model.HotTheme.Modules;
import com.jaltabex.goods.http.model.HotTheme.ModulesListModel;
import com.jaltabex.goods.http.model.HotTheme.Pic;
import com.jaltabex.goods.http.model.Shop.Shopdata;
import com.jaltabex.goods.http.model.Shop.ShowItems;
import com.jaltabex.goods.http.model.Shop.Widgets;
import com.jaltabex.goods.http.model.daguan.PersonalGoodsList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so every call builds new JSON objects that the caller
 * is free to modify.
 */
public class TemplateJsonBuilder {
    /**
     * Style for two-column picture blocks. The margin goes in as a string of four numbers rather
     * than a JSONArray, so the renderer gets text that it has to parse itself.
     */
    private static JSONObject buildAutoExpandStyle() {
        JSONObject style = new JSONObject();
        try {
            style.put("autoExpand", true);
            style.put("hGap", 5);
            style.put("margin", "[7.5,5,0,5]");
            style.put("aspectRatio", 4.38);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return style;
    }

    /**
     * Walks the modules in list order and turns each known widget name into at most one block,
     * appended at that position, so page order follows module order. Unknown widget names add
     * nothing. "ext" is the one case that can add several entries, because its raw JSON elements
     * are spliced straight into the result. When isFromCategory is true, goods lists are left out.
     * Both getModules() and every widget name must be non-null; a null widget name throws from the
     * string switch.
     */
    public static JSONArray buildModulesArray(boolean isFromCategory, final ModulesListModel moduleList, String pageId, String pageName) {
        JSONArray items = new JSONArray();
        for (Modules modules : moduleList.getModules()) {
            JSONObject moduleJsonObject = null;
            switch (modules.getWidget()) {
                case "slider":
                    //头部轮播图
                    moduleJsonObject = buildSliderBlock(modules);
                    break;
                case "icons_nav":
                    //icon 导航
                    moduleJsonObject = buildIconsNavBlock(modules);
                    break;
                case "floor":
                    // A floor needs params and a non-empty styletag. Otherwise moduleJsonObject
                    // stays null and the module adds nothing.
                    if (modules.getParams()!=null && !TextUtils.isEmpty(modules.getParams().getStyletag())) {
                        final String styletag = modules.getParams().getStyletag();
                        // "one" is drawn as a two-column picture block, "two" and "three" both
                        // become a one-plus-N block, and any other tag adds nothing.
                        if ("one".equals(styletag)) {
                            moduleJsonObject = buildDoubleColumnBlock(modules);
                        } else if ("two".equals(styletag)) {
                            moduleJsonObject = buildOnePlusNBlock(modules);
                        } else if ("three".equals(styletag)) {
                            moduleJsonObject = buildOnePlusNBlock(modules);
                        }
                    }

                    break;
                case "single_pic":
                    //单个图片
                    moduleJsonObject = buildSinglePicBlock(modules);
                    break;
                case "double_pics":
                    //双图
                    moduleJsonObject = buildDoubleColumnBlock(modules);
                    break;
                case "goods_list":
                    //商品列表
                    if (!isFromCategory) {
                        // pageId becomes the builder's pageKey, which is written as each item's
                        // promotionId. pageName is passed as its cid argument.
                        moduleJsonObject = buildGoodsListBlock(modules, pageId, pageName);
                    }
                    break;
                case "ext":
                    //拓展字段
                    appendExtContent(items, modules);
                    break;
            }
            if (moduleJsonObject != null) {
                items.put(moduleJsonObject);
            }
        }
        return items;
    }

    /**
     * Parses the module's ext_content as JSON array text and appends its elements to jsonArray in
     * order. For example, text holding two objects adds those two objects after the blocks already
     * present. If the text is not a valid array, the constructor throws before the loop runs:
     * nothing is appended and null is returned.
     */
    private static JSONArray appendExtContent(JSONArray jsonArray, Modules modules) {
        JSONArray extArr = null;
        try {
            extArr = new JSONArray(modules.getExt_content());
            for (int i = 0; i < extArr.length(); i++) {
                jsonArray.put(extArr.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extArr;
    }

    /**
     * Returns null when goodslist or its list is null. An empty list still yields a waterfall
     * block with an empty items array. Each GoodsInfo becomes one goods_grid_item, in list order.
     */
    public static JSONObject buildGoodsWaterfall(GoodsList goodslist) {
        JSONObject goods_waterfall = null;
        if (goodslist != null && goodslist.getList() != null) {
            goods_waterfall = new JSONObject();
            try {
                goods_waterfall.put("type", "container-waterfall");
                goods_waterfall.put("style", buildWaterfallStyle());
                JSONArray items = new JSONArray();
                for (GoodsInfo goods : goodslist.getList()) {
                    JSONObject good = new JSONObject();
                    good.put("type", "goods_grid_item");
                    good.put("item_id", goods.getItem_id());
                    // The goods hold no category id: 0, no category.
                    good.put("cid", 0);
                    good.put("title", goods.getTitle());
                    good.put("image_default_id", goods.getImage_default_id());
                    good.put("price", goods.getPrice());
                    good.put("sold_quantity", goods.getSold_quantity());
                    good.put("coupon_list", goods.getCoupon_list());
                    good.put("store", goods.getStore());
                    items.put(good);
                }
                goods_waterfall.put("items", items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goods_waterfall;
    }

    /**
     * Style for the one-plus-N container. Like margin, "cols" is stored as a string holding JSON
     * array text, not as a JSONArray.
     */
    private static JSONObject buildOnePlusNStyle() {
        JSONObject style = new JSONObject();
        try {
            style.put("aspectRatio", 2.654);
            style.put("cols", "[\"50\"]");
            style.put("vGap", 4);
            style.put("hGap", 4);
            style.put("margin", "[4,5,0,5]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return style;
    }

    /**
     * Shared by four block builders: the module slider, the widget slider, the icon navigation and
     * the category block. Each call returns a new object, so a block that changes its style does
     * not affect the others.
     */
    private static JSONObject buildSliderStyle() {
        JSONObject s = new JSONObject();
        try {
            s.put("pageWidth", 200);
            s.put("infinite", true);
            s.put("indicatorRadius", 4);
            s.put("indicatorColor", "#ED0000");
            s.put("defaultIndicatorColor", "#FFFFFF");
            s.put("indicatorGap", 3);
            s.put("autoScroll", 5000);
            s.put("itemRatio", 2.6786);
            s.put("indicatorGravity", "center");
            s.put("hGap", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Builds one container holding a single category_l2_item, whose imagesrcs array has one entry
     * per level-two category. Each entry also carries the parent's cat_id as cat_id_l1. getLv2()
     * must be non-null.
     */
    private static JSONObject buildCategoryBlock(Categorys categorys) {
        JSONObject category = new JSONObject();
        try {
            category.put("type", "container-oneColumn");
            category.put("style", buildSliderStyle());
            JSONArray items = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("type", "category_l2_item");
            JSONArray images = new JSONArray();
            for (Lv2 lv2 : categorys.getLv2()) {
                JSONObject imgsrc = new JSONObject();
                // A logo that StringUtils.isEmpty rejects is written as an empty string, so every
                // entry still gets an imagesrc value.
                if (!StringUtils.isEmpty(lv2.getCat_logo())) {
                    imgsrc.put("imagesrc", lv2.getCat_logo());
                } else {
                    imgsrc.put("imagesrc", "");
                }
                imgsrc.put("cat_name_l2", lv2.getCat_name());
                imgsrc.put("cat_id_l2", lv2.getCat_id());
                imgsrc.put("cat_id_l1", categorys.getCat_id());
                images.put(imgsrc);
            }
            item.put("imagesrcs", images);
            items.put(item);
            category.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * Each Pic becomes one slider_item, in list order. Without params or a pic list, the block
     * keeps its type and style but has no items key.
     */
    private static JSONObject buildSliderBlock(Modules modules) {
        JSONObject slider = new JSONObject();
        try {
            slider.put("type", "slider");
            slider.put("style", buildSliderStyle());
            if (modules.getParams() != null && modules.getParams().getPic() != null) {
                JSONArray items = new JSONArray();
                for (int i = 0; i < modules.getParams().getPic().size(); i++) {
                    Pic pic = modules.getParams().getPic().get(i);
                    JSONObject item = new JSONObject();
                    item.put("type", "slider_item");
                    item.put("imagesrc", pic.getImagesrc());
                    item.put("linktype", pic.getLinktype());
                    item.put("", pic.getWebview());
                    item.put("webparam", pic.getWebparam());
                    items.put(item);
                }
                slider.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return slider;
    }

    /**
     * Returns null for a null or empty list, unlike buildGoodsWaterfall, which keeps an empty
     * block. Here cid is the caller's pageKey string rather than 0, and each item also carries its
     * own requestId.
     */
    private static JSONObject buildGoodsWaterfallBlock(String pageKey, final List<GoodsInfo> list) {
        JSONObject store = null;
        if (list == null || list.size() == 0) {
            return store;
        }
        store = new JSONObject();
        try {
            store.put("type", "container-waterfall");
            store.put("style", buildWaterfallStyle());
            JSONArray items = new JSONArray();
            for (GoodsInfo awList : list) {
                JSONObject good = new JSONObject();
                good.put("type", "goods_grid_item");
                good.put("item_id", awList.getItem_id());
                good.put("cid", pageKey);
                good.put("requestId", awList.getRequestId());
                good.put("title", awList.getTitle());
                good.put("image_default_id", awList.getImage_default_id());
                good.put("price", awList.getPrice());
                good.put("sold_quantity", awList.getSold_quantity());
                good.put("coupon_list", awList.getCoupon_list());
                good.put("store", awList.getStore());
                items.put(good);
            }
            store.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return store;
    }

    /**
     * Used only by the shop's single-image block. It sets the same 3.41 ratio that
     * buildAspectRatioStyle falls back to, but without a margin.
     */
    private static JSONObject buildDefaultAspectStyle() {
        JSONObject js = new JSONObject();
        try {
            js.put("aspectRatio", 3.41);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    /**
     * Serves both the "double_pics" widget and the "one" floor tag. Each Pic becomes a
     * double_pic_item in list order, and the items key is left out when there is no pic list.
     */
    private static JSONObject buildDoubleColumnBlock(Modules modules) {
        JSONObject single_block = new JSONObject();
        try {
            single_block.put("type", "container-twoColumn");
            single_block.put("style", buildAutoExpandStyle());
            if (modules.getParams() != null && modules.getParams().getPic() != null) {
                JSONArray items = new JSONArray();
                for (int i = 0; i < modules.getParams().getPic().size(); i++) {
                    Pic pic = modules.getParams().getPic().get(i);
                    JSONObject item = new JSONObject();
                    item.put("type", "double_pic_item");
                    item.put("imagesrc", pic.getImagesrc());
                    item.put("linktype", pic.getLinktype());
                    item.put("", pic.getWebview());
                    item.put("webparam", pic.getWebparam());
                    items.put(item);
                }
                single_block.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return single_block;
    }

    /**
     * Returns null only when modules is null. pageKey is written as promotionId and cid as cid on
     * every goods_list_item. Unlike the waterfall cells, these items also carry market_price,
     * taken from getMkt_price(). Without params or an item list, the block has type and style but
     * no items.
     */
    private static JSONObject buildGoodsListBlock(Modules modules, String pageKey,String cid) {
        JSONObject goodslist_block = null;
        if (modules == null) {
            return goodslist_block;
        }
        goodslist_block = new JSONObject();
        try {
            goodslist_block.put("type", "container-oneColumn");
            goodslist_block.put("style", buildSideMarginStyle());
            if (modules.getParams() != null && modules.getParams().getItemList() != null) {
                JSONArray goods_items = new JSONArray();
                for (ItemList item : modules.getParams().getItemList()) {
                    JSONObject goods_item = new JSONObject();
                    goods_item.put("type", "goods_list_item");
                    goods_item.put("item_id", item.getItem_id());
                    goods_item.put("title", item.getTitle());
                    goods_item.put("cid", cid);
                    goods_item.put("image_default_id", item.getImage_default_id());
                    goods_item.put("price", item.getPrice());
                    goods_item.put("market_price", item.getMkt_price());
                    goods_item.put("sold_quantity", item.getSold_quantity());
                    goods_item.put("coupon_list", item.getCoupon_list());
                    goods_item.put("promotionId", pageKey);
                    goods_item.put("store", item.getStore());
                    goods_items.put(goods_item);
                }
                goodslist_block.put("items", goods_items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodslist_block;
    }

    /**
     * Puts every icon inside one icons_nav_item cell through its imagesrcs array, so the renderer
     * lays out the whole row in a single cell. Besides the link fields used by picture cells, each
     * icon entry carries short_tag from getTag() and linktarget.
     */
    private static JSONObject buildIconsNavBlock(Modules modules) {
        JSONObject icon_block = new JSONObject();
        try {
            icon_block.put("type", "container-oneColumn");
            icon_block.put("style", buildSliderStyle());
            if (modules.getParams() != null && modules.getParams().getPic() != null) {
                JSONArray items = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("type", "icons_nav_item");
                JSONArray icon_iamgestr = new JSONArray();
                for (Pic icon_bean : modules.getParams().getPic()) {
                    JSONObject icon_array = new JSONObject();
                    icon_array.put("imagesrc", icon_bean.getImagesrc());
                    icon_array.put("short_tag", icon_bean.getTag());
                    icon_array.put("linktype", icon_bean.getLinktype());
                    icon_array.put("linktarget", icon_bean.getLinktarget());
                    icon_array.put("", icon_bean.getWebview());
                    icon_array.put("webparam", icon_bean.getWebparam());
                    icon_iamgestr.put(icon_array);
                }
                item.put("imagesrcs", icon_iamgestr);
                items.put(item);
                icon_block.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return icon_block;

    }

    /**
     * Uses the same double_pic_item cells as the two-column block; only the container type and its
     * style differ.
     */
    private static JSONObject buildOnePlusNBlock(Modules modules) {
        JSONObject onePlusN = new JSONObject();
        try {
            onePlusN.put("type", "container-onePlusN");
            onePlusN.put("style", buildOnePlusNStyle());
            if (modules.getParams() != null && modules.getParams().getPic() != null) {
                JSONArray items = new JSONArray();
                for (int i = 0; i < modules.getParams().getPic().size(); i++) {
                    Pic pic = modules.getParams().getPic().get(i);
                    JSONObject item = new JSONObject();
                    item.put("type", "double_pic_item");
                    item.put("imagesrc", pic.getImagesrc());
                    item.put("linktype", pic.getLinktype());
                    item.put("", pic.getWebview());
                    item.put("webparam", pic.getWebparam());
                    items.put(item);
                }
                onePlusN.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onePlusN;
    }

    /**
     * A ratio of exactly 0 is treated as unset. For example, 2.5 gives aspectRatio 2.5 and 0 gives
     * 3.41. buildGoodsAreaTitle passes 0 on purpose to get the fallback. Every result has a 7.5
     * top margin.
     */
    private static JSONObject buildAspectRatioStyle(double aspectRatio) {
        JSONObject style = new JSONObject();
        try {
            style.put("margin", "[7.5,0,0,0]");
            if (aspectRatio == 0) {
                style.put("aspectRatio", 3.41);
            } else {
                style.put("aspectRatio", aspectRatio);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return style;
    }

    /**
     * Reads the picture straight from the module's params rather than from a pic list, so the
     * result has at most one item. Without params, the block has only its type, with no style and
     * no items.
     */
    private static JSONObject buildSinglePicBlock(Modules modules) {
        JSONObject single_block = new JSONObject();
        try {
            single_block.put("type", "container-oneColumn");
            if (modules.getParams() != null) {
                single_block.put("style", buildAspectRatioStyle(modules.getParams().getProportion()));
                JSONArray single_items = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("type", "single_pic_item");
                item.put("imagesrc", modules.getParams().getImagesrc());
                item.put("linktype", modules.getParams().getLinktype());
                item.put("", modules.getParams().getWebview());
                item.put("webparam", modules.getParams().getWebparam());
                single_items.put(item);
                single_block.put("items", single_items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return single_block;
    }

    private static JSONObject buildSideMarginStyle() {
        JSONObject js = new JSONObject();
        try {
            js.put("margin", "[0,5,0,5]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    /**
     * Returns the first param's imgurl for a "shopsign" widget and "" for anything else. The
     * result can still be null if that imgurl is null. A non-null widget must have a non-null
     * widgets_type and params list, or this throws.
     */
    public static String shopSignImageUrl(Widgets modules) {
        String url = "";
        if (modules != null && modules.getWidgets_type().equals("shopsign")
                && !modules.getParams().isEmpty()) {
            url = modules.getParams().get(0).imgurl;
        }
        return url;
    }

    /**
     * Differs from the other builders: if a JSONException occurs it returns null instead of a
     * partly filled block. The single home_footer cell carries no data, only its type.
     */
    public static JSONObject buildHomeFooter() {
        JSONObject homeFooter = new JSONObject();
        try {
            homeFooter.put("type", "container-oneColumn");
            homeFooter.put("style", buildTopMarginStyle());
            JSONArray footer_items = new JSONArray();
            JSONObject home_footer = new JSONObject();
            home_footer.put("type", "home_footer");
            footer_items.put(home_footer);
            homeFooter.put("items", footer_items);
        } catch (JSONException e) {
            e.printStackTrace();
            homeFooter = null;
        }

        return homeFooter;
    }

    private static JSONObject buildTopMarginStyle() {
        JSONObject topMarginStyle = new JSONObject();
        try {
            topMarginStyle.put("margin", "[7.5, 0, 7.5, 0]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topMarginStyle;
    }

    /**
     * Returns null when the list holder is null or its goods list is null or empty. The list-level
     * requestId is copied into every goods_list_item. Unlike buildGoodsListBlock, these items
     * carry no coupon_list and no promotionId.
     */
    public static JSONObject buildPersonalGoodsBlock(PersonalGoodsList t, String cid) {
        JSONObject recommand_block = null;
        if (t == null || t.getGoodsList() == null || t.getGoodsList().isEmpty()) {
            return recommand_block;
        }
        recommand_block = new JSONObject();
        try {
            recommand_block.put("type", "container-oneColumn");
            recommand_block.put("style", buildSideMarginStyle());
            if (t.getGoodsList() != null && t.getGoodsList() != null) {
                JSONArray goods_items = new JSONArray();
                for (HotGoods item : t.getGoodsList()) {
                    JSONObject goods_item = new JSONObject();
                    goods_item.put("requestId", t.getRequestId());
                    goods_item.put("type", "goods_list_item");
                    goods_item.put("cid", cid);
                    goods_item.put("item_id", item.getItem_id());
                    goods_item.put("title", item.getTitle());
                    goods_item.put("image_default_id", item.getImage_default_id());
                    goods_item.put("price", item.getPrice());
                    goods_item.put("market_price", item.getMkt_price());
                    goods_item.put("sold_quantity", item.getSold_quantity());
                    goods_item.put("store", item.getStore());
                    goods_items.put(goods_item);
                }
                recommand_block.put("items", goods_items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommand_block;
    }
    /**
     * The page starts with the shop header when data is present, then adds blocks in widget order.
     * Shop sign widgets add no block; they only supply the background URL, which is written into
     * the header after the loop. Goods and coupon blocks are added directly, while the slider and
     * single-image blocks go through returnJsonObject. When data is null, shopId and shopName are
     * null, and putting a null value leaves the shop_id and shop_title keys out of the cells.
     */
    public static JSONArray buildShopPage(Shopdata data, List<Widgets> widgetslist) {
        JSONArray pageArray = new JSONArray();
        String shopBgPic = "";
        JSONObject shop_header = null;
        String shopId = data != null ? String.valueOf(data.getShop_id()) : null;
        String shopName = data != null ? data.getShop_name() : null;
        if (data != null) {
            shop_header = buildShopHeader(data);
            pageArray.put(shop_header);
        }

        for (Widgets widgets : widgetslist) {
            JSONObject returnJsonObject = null;
            // Only the first shop sign that yields a non-empty URL is used. After that, later shop
            // signs fall through the else-if chain, match no other type, and add nothing. If a
            // shop sign has no params it yields "", so a later one can still supply the URL.
            if (TextUtils.isEmpty(shopBgPic) && widgets.getWidgets_type().equals("shopsign")) {
                shopBgPic = shopSignImageUrl(widgets);
            }else if (widgets.getWidgets_type().equals("slider")) {
                //轮播图
                returnJsonObject = buildWidgetSliderBlock(widgets,shopId,shopName);
            } else if (widgets.getWidgets_type().equals("oneimg")) {
                //单广告图
                returnJsonObject = buildOneImageBlock(widgets,shopId,shopName);
            } else if (widgets.getWidgets_type().equals("goods")) {
                //商品列表
                if (widgets.getParams() == null || widgets.getParams().isEmpty()) {
                    // A goods widget without params is skipped completely: no title and no
                    // waterfall, even if it has show items.
                    continue;
                }
                // The title block is added only when there are goods to show, and it takes its
                // text from the first param's title.
                if (widgets.getShowItems() != null && widgets.getShowItems().getList() != null && !widgets.getShowItems().getList().isEmpty()) {
                    String shopGoodsAreaTitle = widgets.getParams().get(0).title;
                    pageArray.put(buildGoodsAreaTitle(shopGoodsAreaTitle));
                }

                // Adds the result even when buildShowItemsWaterfall returns null because the
                // widget has no show items.
                pageArray.put(buildShowItemsWaterfall(widgets,shopId,shopName));

            } else if (widgets.getWidgets_type().equals("coupon")) {
                //优惠券
                pageArray.put(buildCouponBlock(widgets));
            }
            if (returnJsonObject != null) {
                pageArray.put(returnJsonObject);
            }
        }
        try {
            if (shop_header!=null) {
                // The background URL is known only after all widgets have been scanned, so
                // buildShopHeader wrote "" and the real value is set here. The header object is
                // already in pageArray, so changing it here changes the page. This relies on the
                // header item being at items[0].
                shop_header.getJSONArray("items").getJSONObject(0).put("shop_bg_pic", shopBgPic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Besides printing it, the failure is sent as a LOGIC_ERROR analytics event carrying
            // the exception message.
            new BIData(BIDevFunID.LOGIC_ERROR).put("logic_error", e.getMessage()).send();
        }
        return pageArray;
    }

    /**
     * Passes ratio 0 to get the 3.41 fallback together with the 7.5 top margin. The title string
     * is written unchanged into one goods_area_title cell.
     */
    public static JSONObject buildGoodsAreaTitle(String shopGoodsAreaTitle) {
        JSONObject goods_area_title_block = new JSONObject();
        try {
            goods_area_title_block.put("type", "container-oneColumn");
            goods_area_title_block.put("style", buildAspectRatioStyle(0));
            JSONArray goods_area_items = new JSONArray();
            JSONObject goods_area_item = new JSONObject();
            goods_area_item.put("type", "goods_area_title");
            goods_area_item.put("shop_goods_area_title", shopGoodsAreaTitle);
            goods_area_items.put(goods_area_item);
            goods_area_title_block.put("items", goods_area_items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goods_area_title_block;
    }

    /**
     * shop_bg_pic starts as "" and is overwritten by buildShopPage once the shop sign widgets have
     * been read. When data is null, the block gets only its type and no items.
     */
    private static JSONObject buildShopHeader(Shopdata data) {
        JSONObject shopInfo = new JSONObject();
        try {
            shopInfo.put("type", "container-oneColumn");
            if (data != null) {
                JSONArray items = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("shop_id", data.getShop_id());
                item.put("type", "shop_header");
                item.put("shop_logo", data.getShop_logo());
                item.put("shop_title", data.getShop_name());
                item.put("shop_bg_pic", "");
                item.put("shop_quantity", data.getShop_quantity());
                items.put(item);
                shopInfo.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shopInfo;
    }

    /**
     * Gathers every param into the coupons array of a single coupon cell. With no params the block
     * has only its type, and buildShopPage still adds it to the page.
     */
    private static JSONObject buildCouponBlock(Widgets modules) {
        JSONObject couponBlock = new JSONObject();
        try {
            couponBlock.put("type", "container-oneColumn");
            if (modules.getParams() != null && !modules.getParams().isEmpty()) {
                JSONArray items = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("type", "coupon");
                JSONArray couponArray = new JSONArray();
                for (Widgets.Param coupon : modules.getParams()) {
                    JSONObject couponObj = new JSONObject();
                    couponObj.put("amount", coupon.amount);
                    couponObj.put("coupon_id", coupon.coupon_id);
                    couponObj.put("rule", coupon.rule);
                    couponObj.put("deadline", coupon.deadline);
                    couponObj.put("get_status", coupon.get_status);
                    couponArray.put(couponObj);
                }
                item.put("coupons", couponArray);
                items.put(item);
                couponBlock.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponBlock;
    }

    /**
     * Returns null when the widget has no show items. When show items exist, getList() must be
     * non-null, because this loop reads it without a check. Each entry becomes a goods_grid_item
     * with the shop's id and title.
     */
    private static JSONObject buildShowItemsWaterfall(Widgets modules,String shop_id,String shop_title) {
        JSONObject goods_waterfall = null;
        if (modules.getShowItems() == null) {
            return goods_waterfall;
        }
        goods_waterfall = new JSONObject();
        try {
            goods_waterfall.put("type", "container-waterfall");
            goods_waterfall.put("style", buildWaterfallStyle());
            JSONArray items = new JSONArray();
            for (ShowItems.ShowItem goods : modules.getShowItems().getList()) {
                JSONObject good = new JSONObject();
                good.put("shop_id", shop_id);
                good.put("shop_title", shop_title);
                good.put("type", "goods_grid_item");
                good.put("item_id", goods.getItem_id());
                // The goods hold no category id: 0, no category.
                good.put("cid", 0);
                good.put("title", goods.getTitle());
                good.put("image_default_id", goods.getImage_default_id());
                good.put("price", goods.getPrice());
                good.put("sold_quantity", goods.getSold_quantity());
                good.put("store", goods.getStore());
                items.put(good);
            }
            goods_waterfall.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goods_waterfall;
    }

    /**
     * Only the first param is read, so any further params in a single-image widget are ignored. It
     * uses the fixed 3.41 ratio style with no margin.
     */
    private static JSONObject buildOneImageBlock(Widgets modules,String shop_id,String shop_title) {
        JSONObject one_img_block = new JSONObject();
        try {
            one_img_block.put("type", "container-oneColumn");
            one_img_block.put("style", buildDefaultAspectStyle());
            if (modules.getParams() != null && !modules.getParams().isEmpty()) {
                JSONArray items = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("shop_id", shop_id);
                item.put("shop_title", shop_title);
                item.put("type", "oneimg");
                item.put("imagesrc", modules.getParams().get(0).imgurl);
                item.put("imglink", modules.getParams().get(0).imglink);
                item.put("redirect_type", modules.getParams().get(0).redirect_type);
                item.put("redirect_id", modules.getParams().get(0).redirect_id);
                items.put(item);
                one_img_block.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return one_img_block;
    }
//modules 轮播
    private static JSONObject buildWidgetSliderBlock(Widgets modules,String shop_id,String shop_title) {
        // Unlike the module slider, every param becomes a slider_item carrying the shop id and
        // title plus redirect fields instead of link fields. An empty params list gives an empty
        // items array, and null params gives no items key.
        JSONObject widget_slider_obj = new JSONObject();
        try {
            widget_slider_obj.put("type", "slider");
            widget_slider_obj.put("style", buildSliderStyle());
            if (modules.getParams() != null) {
                JSONArray items = new JSONArray();
                for (Widgets.Param param : modules.getParams()) {
                    JSONObject item = new JSONObject();
                    item.put("shop_id", shop_id);
                    item.put("shop_title", shop_title);
                    item.put("type", "slider_item");
                    item.put("imagesrc", param.imgurl);
                    item.put("imglink", param.imglink);
                    item.put("redirect_type", param.redirect_type);
                    item.put("redirect_id", param.redirect_id);
                    items.put(item);
                }
                widget_slider_obj.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return widget_slider_obj;
    }

    /**
     * Returns null when activeDetails is null; otherwise it returns an array with one block.
     */
    public static JSONArray buildActivePage(String pageKey, ActiveDetails activeDetails) {
        return buildActiveDetailsItems(pageKey, activeDetails);
    }

    /**
     * Builds one side-margin list block: an optional banner cell first, then one goods_list_item
     * per activity goods, all tagged with pageKey as promotionId. price comes from the activity
     * price and market_price from the regular price. If a JSONException occurs, the block has not
     * yet been added, so the caller gets an empty array.
     */
    private static JSONArray buildActiveDetailsItems(String pageKey, ActiveDetails activeDetails) {
        JSONArray pageArray = null;
        if (activeDetails == null) {
            return pageArray;
        } else {
            pageArray = new JSONArray();
        }
        try {
            JSONObject activeBlock = new JSONObject();
            activeBlock.put("type", "container-oneColumn");
            activeBlock.put("style", buildSideMarginStyle());
            JSONArray items = new JSONArray();
            // getInfo() must be non-null. The banner is added only when the slide image passes
            // StringUtils.isEmpty.
            if (!StringUtils.isEmpty(activeDetails.getInfo().getSlide_images())) {
                JSONObject item = new JSONObject();
                item.put("promotionId", pageKey);
                item.put("type", "single_pic_item");
                item.put("imagesrc", activeDetails.getInfo().getSlide_images());
                items.put(item);
            }

            for (ActiveGoodsList goods : activeDetails.getList()) {
                JSONObject item = new JSONObject();
                item.put("promotionId", pageKey);
                item.put("type", "goods_list_item");
                item.put("item_id", goods.getItem_id());
                item.put("title", goods.getTitle());
                item.put("image_default_id", goods.getItem_default_image());
                item.put("price", goods.getActivity_price());
                item.put("market_price", goods.getPrice());
                item.put("sold_quantity", goods.getSales_count());
                item.put("store", goods.getStore());
                items.put(item);
            }
            activeBlock.put("items", items);
            pageArray.put(activeBlock);
            // Success returns here. The final return is reached only after an exception, and then
            // pageArray is still empty.
            return pageArray;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pageArray;
    }

    /**
     * Shared by the three waterfall builders, with gaps of 3 between cells and a 3 top margin.
     */
    private static JSONObject buildWaterfallStyle() {
        JSONObject style = new JSONObject();
        try {
            style.put("vGap", 3);
            style.put("hGap", 3);
            style.put("margin", "[3, 0, 0, 0]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return style;
    }

    /**
     * Wraps the single category block in an array, so callers get the same array shape as from the
     * other page builders.
     */
    public static JSONArray buildCategoryItems(Categorys t) {
        JSONArray categoryArray = new JSONArray();
        categoryArray.put(buildCategoryBlock(t));
        return categoryArray;
    }

    /**
     * The array has one element, which comes from buildGoodsWaterfallBlock and is null when the
     * list is null or empty.
     */
    public static JSONArray buildGoodsArray(String pageKey, List<GoodsInfo> itemLists) {
        JSONArray pageArray = new JSONArray();
        pageArray.put(buildGoodsWaterfallBlock(pageKey, itemLists));
        return pageArray;
    }
}
