package com.jaltabex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store server's pages of goods (stand-in, in memory, from the catalogue's seed): the home
 * template (theme.modules), promotion pages, activities, the home popup, the "who bought what"
 * barrage and the shop pages. Their goods are read from {@link GoodsService}, so prices, stock and
 * sales are those of the catalogue at the time of the answer.
 */
public class GoodsPageService {

    private final GoodsService goods;

    private GoodsPageService(GoodsService goods) {
        this.goods = goods;
    }

    public static GoodsPageService register(StoreServer server) {
        final GoodsPageService service = new GoodsPageService(GoodsService.of(server));
        server.method("theme.modules", service::themeModules);
        server.method("promotion.page.info", service::pageInfo);
        server.method("promotion.activity.detail", service::activityDetail);
        server.method("theme.popup.screen", params -> service.popupScreen());
        server.method("item.barrage.list", params -> service.barrage());
        server.method("shop.detail", service::shopDetail);
        return service;
    }

    /** The template's modules; a goods_list module's itemsort ids become its itemList. */
    Map<String, Object> themeModules(Map<String, String> params) throws StoreServer.ApiError {
        List<Map<String, Object>> modules = goods.seed.themes.get(GoodsService.text(params.get("tmpl")));
        if (modules == null) {
            throw new StoreServer.ApiError(GoodsService.NO_SUCH_ACTIVITY, "模板不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("brand_logo", "");
        data.put("modules", modules(modules));
        return data;
    }

    private List<Map<String, Object>> modules(List<Map<String, Object>> seedModules) {
        List<Map<String, Object>> modules = new ArrayList<>();
        int order = 0;
        for (Map<String, Object> seedModule : seedModules) {
            Map<String, Object> module = new LinkedHashMap<>(seedModule);
            @SuppressWarnings("unchecked")
            Map<String, Object> params = new LinkedHashMap<>((Map<String, Object>) seedModule.get("params"));
            if (params.get("imagesrc") != null) {
                params.put("imagesrc", goods.imageUrl((String) params.get("imagesrc")));
            }
            if (params.get("pic") != null) {
                List<Map<String, Object>> pics = new ArrayList<>();
                for (Object seedPic : (List<?>) params.get("pic")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> pic = new LinkedHashMap<>((Map<String, Object>) seedPic);
                    pic.put("imagesrc", goods.imageUrl((String) pic.get("imagesrc")));
                    pic.putIfAbsent("webview", "");
                    pics.add(pic);
                }
                params.put("pic", pics);
            }
            if (params.get("itemsort") != null) {
                params.put("itemList", itemList((List<?>) params.get("itemsort")));
            }
            module.put("params", params);
            module.put("order_sort", order++);
            module.put("tmpl", "");
            modules.add(module);
        }
        return modules;
    }

    /** ItemList rows of the on-sale items among ids, in that order. */
    private List<Map<String, Object>> itemList(List<?> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        int sort = 0;
        synchronized (goods) {
            for (Object id : ids) {
                GoodsService.Item item = goods.item(Integer.parseInt(String.valueOf(id)));
                if (item == null || !"onsale".equals(item.approve_status)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("item_id", item.item_id);
                row.put("title", item.title);
                row.put("image_default_id", goods.imageUrl(item.image()));
                row.put("price", item.price);
                row.put("mkt_price", item.mkt_price);
                row.put("sold_quantity", String.valueOf(item.sold_quantity));
                row.put("store", item.store());
                row.put("coupon_list", new ArrayList<String>());
                row.put("sort", sort++);
                list.add(row);
            }
        }
        return list;
    }

    /** A promotion page: its modules go out as the JSON text of a template in info.tmpl. */
    Map<String, Object> pageInfo(Map<String, String> params) throws StoreServer.ApiError {
        int pageId = GoodsService.intParam(params, "page_id", 0);
        for (Map<String, Object> page : goods.seed.pages) {
            if (((Number) page.get("page_id")).intValue() == pageId) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> seedModules = (List<Map<String, Object>>) page.get("modules");
                Map<String, Object> template = new LinkedHashMap<>();
                template.put("brand_logo", "");
                template.put("modules", modules(seedModules));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("page_id", pageId);
                info.put("page_name", page.get("page_name"));
                info.put("is_display", 1);
                info.put("used_platform", "app");
                info.put("tmpl", StoreServer.GSON.toJson(template));
                Map<String, Object> data = new LinkedHashMap<>(info);
                data.remove("tmpl");
                data.put("info", info);
                return data;
            }
        }
        throw new StoreServer.ApiError(GoodsService.NO_SUCH_ACTIVITY, "页面不存在");
    }

    /** An activity and a page of its goods at their activity prices. */
    Map<String, Object> activityDetail(Map<String, String> params) throws StoreServer.ApiError {
        int activityId = GoodsService.intParam(params, "activity_id", 0);
        GoodsService.Activity activity = null;
        for (GoodsService.Activity candidate : goods.seed.activities) {
            if (candidate.activity_id == activityId) {
                activity = candidate;
            }
        }
        if (activity == null) {
            throw new StoreServer.ApiError(GoodsService.NO_SUCH_ACTIVITY, "活动不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("activity_id", activity.activity_id);
        info.put("activity_name", activity.activity_name);
        info.put("activity_tag", activity.activity_tag);
        info.put("slide_images", goods.imageUrl(activity.slide_images));
        info.put("start_time", activity.start_time);
        info.put("end_time", activity.end_time);
        info.put("release_time", activity.start_time);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (goods) {
            for (Map<String, Object> entry : activity.items) {
                GoodsService.Item item = goods.item(((Number) entry.get("item_id")).intValue());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("activity_id", activity.activity_id);
                row.put("item_id", item.item_id);
                row.put("title", item.title);
                row.put("item_default_image", goods.imageUrl(item.image()));
                row.put("price", item.price);
                row.put("activity_price", entry.get("activity_price"));
                row.put("sales_count", item.sold_quantity);
                row.put("store", item.store());
                list.add(row);
            }
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("image", info.get("slide_images"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("list", GoodsService.page(list, GoodsService.intParam(params, "page_no", 1), GoodsService.intParam(params, "page_size", 10)));
        data.put("pagers", GoodsService.pagers(list.size()));
        data.put("share", share);
        return data;
    }

    Map<String, Object> popupScreen() {
        Map<String, Object> popup = new LinkedHashMap<>(goods.seed.popup);
        popup.put("image", goods.imageUrl((String) popup.get("image")));
        popup.put("platform", 1);
        return Collections.<String, Object>singletonMap("popupScreenData", popup);
    }

    /** Who bought what: a masked mobile and the title of the item as the catalogue has it now. */
    Map<String, Object> barrage() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : goods.seed.barrage) {
            GoodsService.Item item = goods.item(((Number) entry.get("item_id")).intValue());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", entry.get("mobile"));
            row.put("title", item.title);
            list.add(row);
        }
        return Collections.<String, Object>singletonMap("barrage", list);
    }

    /** A shop's page: its data, its categories and its widgets, a goods widget with its items. */
    Map<String, Object> shopDetail(Map<String, String> params) throws StoreServer.ApiError {
        GoodsService.Shop shop = goods.shop(GoodsService.intParam(params, "shop_id", 0));
        if (shop == null) {
            throw new StoreServer.ApiError(GoodsService.NO_SUCH_SHOP, "店铺不存在");
        }
        Map<String, String> search = new LinkedHashMap<>();
        search.put("shop_id", String.valueOf(shop.shop_id));
        search.put("page_size", "1000");
        int itemCount = ((List<?>) goods.search(search).get("list")).size();

        Map<String, Object> shopdata = new LinkedHashMap<>();
        shopdata.put("shop_id", shop.shop_id);
        shopdata.put("shop_name", shop.shop_name);
        shopdata.put("shopname", shop.shop_name);
        shopdata.put("shop_type", shop.shop_type);
        shopdata.put("shop_descript", shop.shop_descript);
        shopdata.put("shop_logo", goods.imageUrl("/images/shop/" + shop.shop_id + "_logo.png"));
        shopdata.put("shop_quantity", String.valueOf(itemCount));
        shopdata.put("mobile", shop.mobile);
        shopdata.put("shop_addr", shop.shop_addr);
        shopdata.put("status", "active");

        List<Map<String, Object>> cats = new ArrayList<>();
        for (GoodsService.ShopCat seedCat : shop.cats) {
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("cat_id", seedCat.cat_id);
            cat.put("cat_name", seedCat.cat_name);
            cat.put("shop_id", shop.shop_id);
            cat.put("parent_id", 0);
            cat.put("level", "1");
            cat.put("is_leaf", 1);
            cat.put("cat_path", ",");
            cats.add(cat);
        }

        List<Map<String, Object>> widgets = new ArrayList<>();
        int order = 0;
        for (Map<String, Object> seedWidget : shop.widgets) {
            Map<String, Object> widget = new LinkedHashMap<>();
            widget.put("widgets_id", order + 1);
            widget.put("shop_id", shop.shop_id);
            widget.put("widgets_type", seedWidget.get("widgets_type"));
            widget.put("order_sort", order++);
            List<Map<String, Object>> widgetParams = new ArrayList<>();
            for (Object seedParam : (List<?>) seedWidget.get("params")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> param = new LinkedHashMap<>((Map<String, Object>) seedParam);
                if (param.get("imgurl") != null) {
                    param.put("imgurl", goods.imageUrl((String) param.get("imgurl")));
                }
                widgetParams.add(param);
            }
            widget.put("params", widgetParams);
            if (seedWidget.get("items") != null) {
                List<Map<String, Object>> shown = itemList((List<?>) toIds((List<?>) seedWidget.get("items")));
                widget.put("showitems", Collections.singletonMap("list", shown));
            }
            widgets.add(widget);
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopdata", shopdata);
        data.put("shopcat", cats);
        data.put("widgets", widgets);
        data.put("attitude_dsr", "4.9");
        data.put("delivery_speed_dsr", "4.8");
        data.put("tally_dsr", "4.9");
        return data;
    }

    private static List<String> toIds(List<?> numbers) {
        List<String> ids = new ArrayList<>();
        for (Object number : numbers) {
            ids.add(String.valueOf(((Number) number).intValue()));
        }
        return ids;
    }
}
