package com.jaltabex.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's catalogue (stand-in, in memory, seeded from goods.json beside this class):
 * categories, shops, items with their specs and SKUs (price and stock), reviews, activities and
 * search words. It answers the goods module's item, category and search methods, and other parts
 * read and change the catalogue through {@link #of}: {@link #item}, {@link #sku}, {@link #shop},
 * {@link #takeStock}, {@link #returnStock} and {@link #addRate}.
 *
 * <p>Image paths in the seed are relative; answers carry them under this server's URL.
 */
public class GoodsService {

    /** Not enough stock for the quantity asked (the code the app reads as "sold out"). */
    public static final int SOLD_OUT = 10000;
    public static final int NO_SUCH_ITEM = 20101;
    public static final int NO_SUCH_SHOP = 20102;
    public static final int NO_SUCH_ACTIVITY = 20103;

    private static final Map<StoreServer, GoodsService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    final Seed seed;
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final Map<Integer, Sku> skus = new HashMap<>();
    private final Map<Integer, Category> categories = new HashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> itemMessages = new HashMap<>();
    /** How many goods each personal feed (reader and scene) has handed out. */
    private final Map<String, Integer> feedsShown = new HashMap<>();
    private static final int FEED_PAGE = 6;
    private int nextRateId = 1;

    /** The seed file's shape; the server's state is built from it. */
    static class Seed {
        List<Category> categories;
        List<Shop> shops;
        List<Item> items;
        List<Rate> rates;
        List<HotWord> hot_words;
        List<Map<String, Object>> barrage;
        List<Activity> activities;
        List<Map<String, Object>> pages;
        Map<String, List<Map<String, Object>>> themes;
        Map<String, Object> popup;
    }

    public static class Category {
        public int cat_id;
        public String cat_name;
        public List<Category> children = new ArrayList<>();
        transient Category parent;
        transient int level;
    }

    public static class Shop {
        public int shop_id;
        public String shop_name;
        public String shop_type;
        public String shop_descript;
        public String mobile;
        public String shop_addr;
        public List<ShopCat> cats = new ArrayList<>();
        public List<Map<String, Object>> widgets = new ArrayList<>();
    }

    public static class ShopCat {
        public int cat_id;
        public String cat_name;
    }

    public static class Item {
        public int item_id;
        public int shop_id;
        public int shop_cat_id;
        public int cat_id;
        public String title;
        public String sub_title;
        public String price;
        public String mkt_price;
        public int sold_quantity;
        public List<String> images = new ArrayList<>();
        public String wap_desc;
        public List<Spec> specs = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
        public String approve_status = "onsale";
        transient List<Rate> rates = new ArrayList<>();

        /** The stock of all its SKUs. */
        public int store() {
            int store = 0;
            for (Sku sku : skus) {
                store += sku.store;
            }
            return store;
        }

        /** Relative path of the first image ("" when it has none). */
        public String image() {
            return images.isEmpty() ? "" : images.get(0);
        }
    }

    public static class Spec {
        public int spec_id;
        public String spec_name;
        public List<SpecValue> values = new ArrayList<>();
    }

    public static class SpecValue {
        public String id;
        public String value;
        public String image;
    }

    public static class Sku {
        public int sku_id;
        public transient int item_id;
        /** Spec value ids, one per spec of the item. */
        public List<String> values = new ArrayList<>();
        public String price;
        public int store;
        transient Item item;

        /** The item this SKU belongs to. */
        public Item item() {
            return item;
        }

        /** Its spec value ids in spec_id order joined by "_", the key the app builds. */
        public String key() {
            List<String> ids = new ArrayList<>();
            for (Spec spec : sortedSpecs(item)) {
                for (SpecValue value : spec.values) {
                    if (values.contains(value.id)) {
                        ids.add(value.id);
                    }
                }
            }
            return String.join("_", ids);
        }

        /** "spec name:value" pairs in spec_id order, e.g. "颜色:白色 尺码:M" ("" without specs). */
        public String specInfo() {
            List<String> parts = new ArrayList<>();
            for (Spec spec : sortedSpecs(item)) {
                for (SpecValue value : spec.values) {
                    if (values.contains(value.id)) {
                        parts.add(spec.spec_name + ":" + value.value);
                    }
                }
            }
            return String.join(" ", parts);
        }
    }

    public static class Rate {
        public int rate_id;
        public int item_id;
        public String user_name;
        /** good, neutral or bad. */
        public String result;
        public String content;
        public List<String> pics = new ArrayList<>();
        public int days_ago;
        public long created_time;
        public String reply;
        public long reply_time;
    }

    static class HotWord {
        String word;
        int count;
    }

    public static class Activity {
        public int activity_id;
        public String activity_name;
        public String activity_tag;
        public String slide_images;
        public int days;
        public List<Map<String, Object>> items = new ArrayList<>();
        transient long start_time;
        transient long end_time;
    }

    private GoodsService(StoreServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        long now = System.currentTimeMillis() / 1000;
        for (Category l1 : seed.categories) {
            index(l1, null, 1);
        }
        for (Item item : seed.items) {
            items.put(item.item_id, item);
            for (Sku sku : item.skus) {
                sku.item = item;
                sku.item_id = item.item_id;
                skus.put(sku.sku_id, sku);
            }
        }
        for (Rate rate : seed.rates) {
            rate.rate_id = nextRateId++;
            rate.created_time = now - rate.days_ago * 86400L;
            rate.reply_time = rate.reply == null ? 0 : rate.created_time + 3600;
            items.get(rate.item_id).rates.add(rate);
        }
        for (HotWord word : seed.hot_words) {
            searches.put(word.word, word.count);
        }
        for (Activity activity : seed.activities) {
            activity.start_time = now - 86400;
            activity.end_time = now + activity.days * 86400L;
        }
    }

    private void index(Category category, Category parent, int level) {
        category.parent = parent;
        category.level = level;
        categories.put(category.cat_id, category);
        for (Category child : category.children) {
            index(child, category, level + 1);
        }
    }

    public static GoodsService register(StoreServer server) {
        Seed seed;
        try (Reader reader = new InputStreamReader(GoodsService.class.getResourceAsStream("goods.json"), StandardCharsets.UTF_8)) {
            seed = StoreServer.GSON.fromJson(reader, new TypeToken<Seed>() { }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("goods.json", e);
        }
        final GoodsService service = new GoodsService(server, seed);
        server.method("item.hot.goods.list", service::hotGoods);
        server.method("item.search", service::search);
        server.method("item.detail", service::detail);
        server.method("item.rate.list", service::rateList);
        server.method("item.filterItems", service::filterItems);
        server.method("category.itemCategory", params -> service.categoryTree());
        server.method("item.search.hotwords", service::hotWords);
        server.method("item.search.suggest", service::suggest);
        server.method("item.recommend.personal", service::personalGoods);
        server.method("item.recommend.like", service::likeGoods);
        server.method("item.recommend.category", service::categoryGoods);
        server.method("item.recommend.search", service::recommendSearch);
        server.method("member.im.item", service::imItem);
        SERVICES.put(server, service);
        return service;
    }

    /** The catalogue registered on a started server. */
    public static GoodsService of(StoreServer server) {
        return SERVICES.get(server);
    }

    public synchronized Item item(int itemId) {
        return items.get(itemId);
    }

    public synchronized Sku sku(int skuId) {
        return skus.get(skuId);
    }

    public synchronized Shop shop(int shopId) {
        for (Shop shop : seed.shops) {
            if (shop.shop_id == shopId) {
                return shop;
            }
        }
        return null;
    }

    /** Takes quantity off the SKU's stock as sold; SOLD_OUT when it holds less. */
    public synchronized void takeStock(int skuId, int quantity) throws StoreServer.ApiError {
        Sku sku = requireSku(skuId);
        if (quantity <= 0 || sku.store < quantity || !"onsale".equals(sku.item.approve_status)) {
            throw new StoreServer.ApiError(SOLD_OUT, "商品已售罄");
        }
        sku.store -= quantity;
        sku.item.sold_quantity += quantity;
    }

    /** Puts back stock that takeStock took (a cancelled or refunded trade). */
    public synchronized void returnStock(int skuId, int quantity) throws StoreServer.ApiError {
        Sku sku = requireSku(skuId);
        sku.store += quantity;
        sku.item.sold_quantity = Math.max(0, sku.item.sold_quantity - quantity);
    }

    /** A buyer's review of an item; result is good, neutral or bad. Returns its rate_id. */
    public synchronized int addRate(int itemId, String userName, String result, String content, List<String> pics)
            throws StoreServer.ApiError {
        Item item = requireItem(itemId);
        Rate rate = new Rate();
        rate.rate_id = nextRateId++;
        rate.item_id = itemId;
        rate.user_name = userName;
        rate.result = result;
        rate.content = content == null ? "" : content;
        rate.pics = pics == null ? new ArrayList<String>() : new ArrayList<>(pics);
        rate.created_time = System.currentTimeMillis() / 1000;
        item.rates.add(0, rate);
        return rate.rate_id;
    }

    /** The full URL of a seed image path. */
    public String imageUrl(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    Item requireItem(int itemId) throws StoreServer.ApiError {
        Item item = items.get(itemId);
        if (item == null) {
            throw new StoreServer.ApiError(NO_SUCH_ITEM, "商品不存在");
        }
        return item;
    }

    private Sku requireSku(int skuId) throws StoreServer.ApiError {
        Sku sku = skus.get(skuId);
        if (sku == null) {
            throw new StoreServer.ApiError(NO_SUCH_ITEM, "商品不存在");
        }
        return sku;
    }

    static List<Spec> sortedSpecs(Item item) {
        List<Spec> specs = new ArrayList<>(item.specs);
        specs.sort(Comparator.comparingInt(spec -> spec.spec_id));
        return specs;
    }

    // ---- lists of goods ----

    synchronized Map<String, Object> hotGoods(Map<String, String> params) {
        List<Item> hot = onSale();
        hot.sort((a, b) -> b.sold_quantity - a.sold_quantity);
        Map<String, Object> data = new LinkedHashMap<>();
        List<Item> page = page(hot, intParam(params, "page_no", 1), intParam(params, "page_size", 20));
        data.put("list", hotGoodsList(page));
        data.put("pagers", pagers(hot.size()));
        return data;
    }

    synchronized Map<String, Object> search(Map<String, String> params) {
        String keywords = text(params.get("search_keywords"));
        if (!keywords.isEmpty()) {
            searches.merge(keywords, 1, Integer::sum);
        }
        List<Item> found = find(params.get("item_id"), intParam(params, "shop_id", 0), intParam(params, "search_shop_cat_id", 0),
                intParam(params, "cat_id", 0), keywords, intParam(params, "min_price", 0), intParam(params, "max_price", 0));
        sort(found, text(params.get("orderBy")));
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> symbol = new LinkedHashMap<>();
        symbol.put("decimals", 2);
        symbol.put("sign", "¥");
        data.put("cur_symbol", symbol);
        data.put("list", goodsInfoList(page(found, intParam(params, "page_no", 1), intParam(params, "page_size", 20)), null));
        data.put("pagers", pagers(found.size()));
        return data;
    }

    /** The on-sale items that pass every filter given (0 or "" leaves a filter out). */
    private List<Item> find(String itemIds, int shopId, int shopCatId, int catId, String keywords, int minPrice, int maxPrice) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : text(itemIds).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        String needle = keywords.toLowerCase(Locale.ROOT);
        List<Item> found = new ArrayList<>();
        for (Item item : onSale()) {
            double price = Double.parseDouble(item.price);
            if ((ids.isEmpty() || ids.contains(String.valueOf(item.item_id)))
                    && (shopId <= 0 || item.shop_id == shopId)
                    && (shopCatId <= 0 || item.shop_cat_id == shopCatId)
                    && (catId <= 0 || inCategory(item, catId))
                    && (needle.isEmpty() || item.title.toLowerCase(Locale.ROOT).contains(needle)
                            || text(item.sub_title).toLowerCase(Locale.ROOT).contains(needle)
                            || categoryName(item).contains(needle))
                    && (minPrice <= 0 || price >= minPrice)
                    && (maxPrice <= 0 || price <= maxPrice)) {
                found.add(item);
            }
        }
        return found;
    }

    /** orderBy "" keeps the catalogue's order; sold_quantity sorts best sellers first; "price asc|desc". */
    private static void sort(List<Item> list, String orderBy) {
        if ("sold_quantity".equals(orderBy)) {
            list.sort((a, b) -> b.sold_quantity - a.sold_quantity);
        } else if (orderBy.startsWith("price")) {
            Comparator<Item> byPrice = Comparator.comparingDouble(item -> Double.parseDouble(item.price));
            list.sort(orderBy.endsWith("desc") ? byPrice.reversed() : byPrice);
        }
    }

    private boolean inCategory(Item item, int catId) {
        for (Category c = categories.get(item.cat_id); c != null; c = c.parent) {
            if (c.cat_id == catId) {
                return true;
            }
        }
        return false;
    }

    private String categoryName(Item item) {
        Category category = categories.get(item.cat_id);
        return category == null ? "" : category.cat_name.toLowerCase(Locale.ROOT);
    }

    private List<Item> onSale() {
        List<Item> list = new ArrayList<>();
        for (Item item : items.values()) {
            if ("onsale".equals(item.approve_status)) {
                list.add(item);
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (pageSize <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static Map<String, Object> pagers(int total) {
        return Collections.<String, Object>singletonMap("total", total);
    }

    /** GoodsInfo rows: the shape of item.search and the recommendation lists. */
    List<Map<String, Object>> goodsInfoList(List<Item> list, String requestId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item item : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item_id", item.item_id);
            row.put("title", item.title);
            row.put("image_default_id", imageUrl(item.image()));
            row.put("store", item.store());
            row.put("price", item.price);
            row.put("sold_quantity", String.valueOf(item.sold_quantity));
            row.put("coupon_list", new ArrayList<String>());
            Activity activity = activityOf(item.item_id);
            if (activity != null) {
                row.put("activity", activityTag(activity, item));
            }
            if (requestId != null) {
                row.put("requestId", requestId);
            }
            rows.add(row);
        }
        return rows;
    }

    /** HotGoods rows: the shape of the hot list and the personal lists. */
    List<Map<String, Object>> hotGoodsList(List<Item> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item item : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item_id", item.item_id);
            row.put("title", item.title);
            row.put("image_default_id", imageUrl(item.image()));
            row.put("price", item.price);
            row.put("mkt_price", item.mkt_price);
            row.put("sold_quantity", String.valueOf(item.sold_quantity));
            row.put("store", item.store());
            row.put("coupon_list", new ArrayList<String>());
            rows.add(row);
        }
        return rows;
    }

    // ---- item detail and reviews ----

    synchronized Map<String, Object> detail(Map<String, String> params) throws StoreServer.ApiError {
        Item item = requireItem(intParam(params, "item_id", 0));
        Shop shop = shop(item.shop_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("item", detailItem(item));
        data.put("shop", detailShop(shop));
        data.put("countRate", countRate(item));
        List<Map<String, Object>> rateData = new ArrayList<>();
        for (Rate rate : item.rates) {
            if (!rate.content.isEmpty() && rateData.size() < 2) {
                rateData.add(rateData(rate, item));
            }
        }
        data.put("rateData", rateData);
        data.put("shopCouponList", CouponService.of(server).itemCoupons(item));
        data.put("serviceContent", "正品保证>七天无理由退货>极速发货");
        Map<String, Object> symbol = new LinkedHashMap<>();
        symbol.put("decimals", 2);
        symbol.put("sign", "¥");
        data.put("cur_symbol", symbol);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("image", imageUrl(item.image()));
        data.put("share", share);
        Activity activity = activityOf(item.item_id);
        if (activity != null) {
            data.put("activityTag", activityTag(activity, item));
        }
        return data;
    }

    private Map<String, Object> detailItem(Item item) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("item_id", item.item_id);
        json.put("shop_id", item.shop_id);
        json.put("cat_id", item.cat_id);
        json.put("shop_cat_id", String.valueOf(item.shop_cat_id));
        json.put("title", item.title);
        json.put("sub_title", item.sub_title);
        json.put("price", item.price);
        json.put("mkt_price", item.mkt_price);
        json.put("show_mkt_price", 1);
        json.put("image_default_id", imageUrl(item.image()));
        List<String> images = new ArrayList<>();
        for (String image : item.images) {
            images.add(imageUrl(image));
        }
        json.put("images", images);
        json.put("sold_quantity", String.valueOf(item.sold_quantity));
        json.put("store", item.store());
        json.put("approve_status", item.approve_status);
        json.put("valid", true);
        json.put("nospec", item.specs.isEmpty() ? 1 : 0);
        json.put("default_sku_id", item.specs.isEmpty() && !item.skus.isEmpty() ? item.skus.get(0).sku_id : 0);
        json.put("wap_desc", text(item.wap_desc).replace("src=\"/", "src=\"" + server.url() + "/"));
        int pictures = 0;
        int[] counts = rateCounts(item);
        for (Rate rate : item.rates) {
            if (!rate.pics.isEmpty()) {
                pictures++;
            }
        }
        json.put("rate_count", item.rates.size());
        json.put("rate_good_count", counts[0]);
        json.put("rate_neutral_count", counts[1]);
        json.put("rate_bad_count", counts[2]);
        json.put("rate_pic_count", pictures);

        List<Map<String, Object>> specs = new ArrayList<>();
        for (Spec spec : sortedSpecs(item)) {
            Map<String, Object> specJson = new LinkedHashMap<>();
            specJson.put("spec_id", spec.spec_id);
            specJson.put("spec_name", spec.spec_name);
            List<Map<String, Object>> values = new ArrayList<>();
            for (SpecValue value : spec.values) {
                Map<String, Object> valueJson = new LinkedHashMap<>();
                valueJson.put("spec_value_id", value.id);
                valueJson.put("spec_value", value.value);
                valueJson.put("spec_image", value.image == null ? "" : imageUrl(value.image));
                values.add(valueJson);
            }
            specJson.put("spec_values", values);
            specs.add(specJson);
        }
        List<Map<String, Object>> specSku = new ArrayList<>();
        Activity activity = activityOf(item.item_id);
        for (Sku sku : item.skus) {
            Map<String, Object> skuJson = new LinkedHashMap<>();
            skuJson.put("key", sku.key());
            skuJson.put("sku_id", sku.sku_id);
            skuJson.put("item_id", item.item_id);
            skuJson.put("price", sku.price);
            skuJson.put("mkt_price", item.mkt_price);
            skuJson.put("activity_price", activity == null ? "" : String.valueOf(activityPrice(activity, item)));
            skuJson.put("store", sku.store);
            skuJson.put("valid", "1");
            specSku.add(skuJson);
        }
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("specs", specs);
        spec.put("specSku", specSku);
        json.put("spec", spec);
        return json;
    }

    private Map<String, Object> detailShop(Shop shop) {
        Map<String, Object> json = new LinkedHashMap<>();
        if (shop == null) {
            return json;
        }
        json.put("shop_id", shop.shop_id);
        json.put("shop_name", shop.shop_name);
        json.put("shopname", shop.shop_name);
        json.put("shop_type", shop.shop_type);
        json.put("shop_descript", shop.shop_descript);
        json.put("shop_logo", imageUrl("/images/shop/" + shop.shop_id + "_logo.png"));
        List<Item> shopItems = find(null, shop.shop_id, 0, 0, "", 0, 0);
        json.put("itemtotal", shopItems.size());
        shopItems.sort((a, b) -> b.sold_quantity - a.sold_quantity);
        json.put("items", hotGoodsList(page(shopItems, 1, 3)));
        return json;
    }

    /** Counts of good, neutral and bad reviews. */
    private static int[] rateCounts(Item item) {
        int[] counts = new int[3];
        for (Rate rate : item.rates) {
            counts["good".equals(rate.result) ? 0 : "neutral".equals(rate.result) ? 1 : 2]++;
        }
        return counts;
    }

    private static Map<String, Object> countRate(Item item) {
        int[] counts = rateCounts(item);
        int total = item.rates.size();
        Map<String, Object> json = new LinkedHashMap<>();
        String[] names = {"good", "neutral", "bad"};
        for (int i = 0; i < 3; i++) {
            Map<String, Object> part = new LinkedHashMap<>();
            part.put("num", counts[i]);
            part.put("percentage", total == 0 ? "0%" : Math.round(counts[i] * 100.0 / total) + "%");
            json.put(names[i], part);
        }
        json.put("total", total);
        return json;
    }

    private Map<String, Object> rateData(Rate rate, Item item) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("rate_id", rate.rate_id);
        json.put("item_id", item.item_id);
        json.put("item_title", item.title);
        json.put("content", rate.content);
        json.put("result", rate.result);
        json.put("created_time", rate.created_time);
        json.put("userName", rate.user_name);
        json.put("userImg", "");
        json.put("rate_pic", rate.pics.isEmpty() ? "" : imageUrl(rate.pics.get(0)));
        json.put("is_reply", rate.reply == null ? 0 : 1);
        json.put("reply_content", rate.reply == null ? "" : rate.reply);
        return json;
    }

    /**
     * rate_type 0: the reviews with words; those without are left out of the list but counted in
     * total (all of the item's reviews) and total_verb_results, and the app folds them into one
     * row. 1 good, 2 neutral, 3 bad; 4 those with pictures.
     */
    synchronized Map<String, Object> rateList(Map<String, String> params) throws StoreServer.ApiError {
        Item item = requireItem(intParam(params, "item_id", 0));
        int type = intParam(params, "rate_type", 0);
        List<Rate> matching = new ArrayList<>();
        int withoutWords = 0;
        for (Rate rate : item.rates) {
            boolean take;
            switch (type) {
                case 1: take = "good".equals(rate.result); break;
                case 2: take = "neutral".equals(rate.result); break;
                case 3: take = "bad".equals(rate.result); break;
                case 4: take = !rate.pics.isEmpty(); break;
                default: take = !rate.content.isEmpty(); break;
            }
            if (take) {
                matching.add(rate);
            } else if (type == 0) {
                withoutWords++;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rate rate : page(matching, intParam(params, "page_no", 1), intParam(params, "page_size", 20))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("rate_id", rate.rate_id);
            json.put("user_name", rate.user_name);
            json.put("head_img", "");
            json.put("content", rate.content);
            json.put("result", rate.result);
            json.put("created_time", rate.created_time);
            List<String> pics = new ArrayList<>();
            for (String pic : rate.pics) {
                pics.add(imageUrl(pic));
            }
            json.put("rate_pic", pics);
            json.put("is_reply", rate.reply == null ? 0 : 1);
            json.put("reply_content", rate.reply == null ? "" : rate.reply);
            json.put("reply_time", rate.reply_time);
            json.put("is_append", 0);
            json.put("anony", 0);
            list.add(json);
        }
        Map<String, Object> pagers = new LinkedHashMap<>();
        pagers.put("total", matching.size() + withoutWords);
        pagers.put("total_verb_results", withoutWords);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("pagers", pagers);
        return data;
    }

    // ---- categories and search helpers ----

    /** The categories (leaf level) of the goods that the keywords find. */
    synchronized Map<String, Object> filterItems(Map<String, String> params) {
        String keywords = text(params.get("search_keywords"));
        Map<Integer, Map<String, Object>> cats = new LinkedHashMap<>();
        for (Item item : find(null, 0, 0, 0, keywords, 0, 0)) {
            Category category = categories.get(item.cat_id);
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("cat_id", category.cat_id);
            cat.put("cat_name", category.cat_name);
            cats.put(category.cat_id, cat);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activeFilter", Collections.singletonMap("search_keywords", keywords));
        data.put("brand", new ArrayList<Object>());
        data.put("brand_count", 0);
        data.put("cat", new ArrayList<>(cats.values()));
        data.put("cat_count", cats.size());
        return data;
    }

    synchronized Map<String, Object> categoryTree() {
        List<Map<String, Object>> l1s = new ArrayList<>();
        for (Category l1 : seed.categories) {
            Map<String, Object> json = categoryJson(l1, "0");
            List<Map<String, Object>> l2s = new ArrayList<>();
            for (Category l2 : l1.children) {
                Map<String, Object> l2Json = categoryJson(l2, l1.cat_id + ",");
                List<Map<String, Object>> l3s = new ArrayList<>();
                for (Category l3 : l2.children) {
                    l3s.add(categoryJson(l3, l1.cat_id + "," + l2.cat_id + ","));
                }
                l2Json.put("lv3", l3s);
                l2s.add(l2Json);
            }
            json.put("lv2", l2s);
            l1s.add(json);
        }
        return Collections.<String, Object>singletonMap("categorys", l1s);
    }

    private Map<String, Object> categoryJson(Category category, String path) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("cat_id", category.cat_id);
        json.put("cat_name", category.cat_name);
        json.put("cat_logo", imageUrl("/images/cat/" + category.cat_id + ".png"));
        json.put("cat_path", path);
        json.put("level", String.valueOf(category.level));
        json.put("parent_id", category.parent == null ? 0 : category.parent.cat_id);
        json.put("is_leaf", category.children.isEmpty() ? 1 : 0);
        json.put("child_count", category.children.size());
        json.put("order_sort", 0);
        return json;
    }

    /** The most searched words (the seed's counts plus every item.search since). */
    synchronized Map<String, Object> hotWords(Map<String, String> params) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(searches.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> word : page(words, 1, intParam(params, "cnt", 20))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("query_text", word.getKey());
            json.put("click", String.valueOf(word.getValue()));
            json.put("pv", String.valueOf(word.getValue()));
            json.put("uv", String.valueOf(word.getValue()));
            json.put("data_time", "");
            list.add(json);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", UUID.randomUUID().toString());
        data.put("wordList", list);
        return data;
    }

    /** Searched words and item titles that start with the keyword, most searched first. */
    synchronized Map<String, Object> suggest(Map<String, String> params) {
        String keyword = text(params.get("keyword")).toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        if (!keyword.isEmpty()) {
            List<Map.Entry<String, Integer>> searched = new ArrayList<>(searches.entrySet());
            searched.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> word : searched) {
                if (word.getKey().toLowerCase(Locale.ROOT).startsWith(keyword)) {
                    words.add(word.getKey());
                }
            }
            for (Item item : onSale()) {
                if (item.title.toLowerCase(Locale.ROOT).startsWith(keyword)) {
                    words.add(item.title);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", UUID.randomUUID().toString());
        data.put("wordList", page(new ArrayList<>(words), 1, intParam(params, "cnt", 20)));
        return data;
    }

    // ---- recommendations (the "daguan" lists) ----

    /**
     * The personal feed of a scene (android_home, android_suggest): best sellers, six a call, none
     * shown twice to the same user (or device) in that scene; isFirst "1" starts over.
     */
    synchronized Map<String, Object> personalGoods(Map<String, String> params) {
        String reader = text(params.get("userId")).isEmpty() ? text(params.get("cid")) : text(params.get("userId"));
        String feed = reader + "|" + text(params.get("sceneType"));
        if ("1".equals(params.get("isFirst"))) {
            feedsShown.remove(feed);
        }
        int shown = feedsShown.getOrDefault(feed, 0);
        List<Item> list = onSale();
        list.sort((a, b) -> b.sold_quantity - a.sold_quantity);
        List<Item> next = page(list.subList(Math.min(shown, list.size()), list.size()), 1, FEED_PAGE);
        feedsShown.put(feed, shown + next.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", UUID.randomUUID().toString());
        data.put("goodsList", hotGoodsList(next));
        return data;
    }

    /** Goods of the same category path as the item (its own left out), then best sellers. */
    synchronized Map<String, Object> likeGoods(Map<String, String> params) {
        int itemId = intParam(params, "itemId", 0);
        Item item = items.get(itemId);
        List<Item> like = new ArrayList<>();
        List<Item> rest = new ArrayList<>();
        for (Item other : onSale()) {
            if (other.item_id == itemId) {
                continue;
            }
            Category category = item == null ? null : categories.get(item.cat_id);
            boolean sameBranch = category != null && category.parent != null && inCategory(other, category.parent.cat_id);
            (sameBranch ? like : rest).add(other);
        }
        rest.sort((a, b) -> b.sold_quantity - a.sold_quantity);
        like.addAll(rest);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", UUID.randomUUID().toString());
        data.put("goodsList", hotGoodsList(page(like, 1, intParam(params, "cnt", 20))));
        data.put("pagers", pagers(like.size()));
        return data;
    }

    /** Goods of the deepest category in catId ("l1_l2_l3"), paged by 20. */
    synchronized Map<String, Object> categoryGoods(Map<String, String> params) {
        String[] path = text(params.get("catId")).split("_");
        int catId = 0;
        for (String id : path) {
            if (id.matches("\\d+") && Integer.parseInt(id) > 0) {
                catId = Integer.parseInt(id);
            }
        }
        List<Item> found = find(null, 0, 0, catId, "", 0, 0);
        String requestId = UUID.randomUUID().toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", requestId);
        List<Map<String, Object>> page = goodsInfoList(page(found, intParam(params, "pageNo", 1), 20), requestId);
        data.put("list", page);
        data.put("goodsList", page);
        data.put("pagers", pagers(found.size()));
        return data;
    }

    /**
     * The recommender's search: filter "cateid:l1_l2_l3", range "price>=a+price<=b", sortField
     * price or sold_quantity with orderBy 0 ascending or 1 descending; 20 a page.
     */
    synchronized Map<String, Object> recommendSearch(Map<String, String> params) {
        String keyword = text(params.get("keyword"));
        if (!keyword.isEmpty()) {
            searches.merge(keyword, 1, Integer::sum);
        }
        int catId = 0;
        String filter = text(params.get("filter"));
        if (filter.startsWith("cateid:")) {
            for (String id : filter.substring("cateid:".length()).split("_")) {
                if (id.matches("\\d+") && Integer.parseInt(id) > 0) {
                    catId = Integer.parseInt(id);
                }
            }
        }
        int min = 0;
        int max = 0;
        for (String bound : text(params.get("range")).split("\\+")) {
            if (bound.startsWith("price>=")) {
                min = (int) Double.parseDouble(bound.substring(7));
            } else if (bound.startsWith("price<=")) {
                max = (int) Math.min(Integer.MAX_VALUE, Double.parseDouble(bound.substring(7)));
            }
        }
        List<Item> found = find(null, 0, 0, catId, keyword, min, max);
        String field = text(params.get("sortField"));
        if (!field.isEmpty()) {
            sort(found, "price".equals(field) ? ("1".equals(params.get("orderBy")) ? "price desc" : "price asc") : field);
            if ("sold_quantity".equals(field) && "0".equals(params.get("orderBy"))) {
                Collections.reverse(found);
            }
        }
        String requestId = UUID.randomUUID().toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestId", requestId);
        data.put("goodsList", goodsInfoList(page(found, intParam(params, "pageNo", 1), 20), requestId));
        data.put("pagers", pagers(found.size()));
        return data;
    }

    /** The signed-in user asks the item's shop about it in the chat: the message is kept for the shop. */
    synchronized Map<String, Object> imItem(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        Item item = requireItem(intParam(params, "item_id", 0));
        int shopId = intParam(params, "shop_id", 0);
        if (shopId != item.shop_id) {
            throw new StoreServer.ApiError(NO_SUCH_SHOP, "店铺不存在");
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("user_id", userId);
        message.put("item_id", item.item_id);
        message.put("item_title", item.title);
        itemMessages.computeIfAbsent(shopId, id -> new ArrayList<>()).add(message);
        return Collections.<String, Object>singletonMap("status", "success");
    }

    // ---- activities ----

    /** The running activity that prices the item, if any. */
    Activity activityOf(int itemId) {
        long now = System.currentTimeMillis() / 1000;
        for (Activity activity : seed.activities) {
            if (activity.start_time <= now && now < activity.end_time && activityPrice(activity, items.get(itemId)) != null) {
                return activity;
            }
        }
        return null;
    }

    static String activityPrice(Activity activity, Item item) {
        for (Map<String, Object> entry : activity.items) {
            if (item != null && ((Number) entry.get("item_id")).intValue() == item.item_id) {
                return (String) entry.get("activity_price");
            }
        }
        return null;
    }

    Map<String, Object> activityTag(Activity activity, Item item) {
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("activity_id", activity.activity_id);
        tag.put("item_id", item.item_id);
        tag.put("activity_tag", activity.activity_tag);
        tag.put("price", item.price);
        tag.put("activity_price", activityPrice(activity, item));
        return tag;
    }

    // ---- parameters ----

    static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        if (value == null || !value.trim().matches("-?\\d+")) {
            return fallback;
        }
        return Integer.parseInt(value.trim());
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }
}
