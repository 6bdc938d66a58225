package com.jaltabex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's favourites (stand-in, in memory): each user's favourite goods and shops of
 * the catalogue ({@link GoodsService}), newest first. member.favorite.item.* and
 * member.favorite.shop.* add, remove and list them (20 a page unless page_size says otherwise),
 * member.favorite.check tells whether one is a favourite. Other parts add goods through
 * {@link #addItem}.
 */
public class FavoriteService {

    public static final int NOT_A_FAVORITE = 20501;

    private static final Map<StoreServer, FavoriteService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    /** user → favourite item ids / shop ids, newest first, with the time each was added. */
    private final Map<Integer, LinkedHashMap<Integer, Long>> items = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, Long>> shops = new HashMap<>();

    private FavoriteService(StoreServer server) {
        this.server = server;
    }

    public static FavoriteService register(StoreServer server) {
        final FavoriteService service = new FavoriteService(server);
        server.method("member.favorite.item.add", params -> {
            service.addItem(service.user(params), number(params.get("item_id")));
            return MemberService.success();
        });
        server.method("member.favorite.item.remove", params -> {
            service.remove(service.itemsOf(service.user(params)), number(params.get("item_id")));
            return MemberService.success();
        });
        server.method("member.favorite.item.list", params -> service.itemList(service.user(params), params));
        server.method("member.favorite.shop.add", params -> {
            service.addShop(service.user(params), number(params.get("shop_id")));
            return MemberService.success();
        });
        server.method("member.favorite.shop.remove", params -> {
            service.remove(service.shopsOf(service.user(params)), number(params.get("shop_id")));
            return MemberService.success();
        });
        server.method("member.favorite.shop.list", params -> service.shopList(service.user(params), params));
        server.method("member.favorite.check", params -> Collections.singletonMap("is_collect",
                service.isFavorite(service.user(params), params.get("objectType"), number(params.get("id"))) ? "1" : "0"));
        SERVICES.put(server, service);
        return service;
    }

    public static FavoriteService of(StoreServer server) {
        return SERVICES.get(server);
    }

    private int user(Map<String, String> params) throws StoreServer.ApiError {
        return AccountService.of(server).requireUser(params);
    }

    /** Makes an item of the catalogue one of the user's favourites (again: it moves to the top). */
    public synchronized void addItem(int userId, int itemId) throws StoreServer.ApiError {
        GoodsService.of(server).requireItem(itemId);
        LinkedHashMap<Integer, Long> favorites = itemsOf(userId);
        favorites.remove(itemId);
        favorites.put(itemId, System.currentTimeMillis() / 1000);
    }

    synchronized void addShop(int userId, int shopId) throws StoreServer.ApiError {
        if (GoodsService.of(server).shop(shopId) == null) {
            throw new StoreServer.ApiError(GoodsService.NO_SUCH_SHOP, "店铺不存在");
        }
        LinkedHashMap<Integer, Long> favorites = shopsOf(userId);
        favorites.remove(shopId);
        favorites.put(shopId, System.currentTimeMillis() / 1000);
    }

    public synchronized boolean isFavorite(int userId, String objectType, int id) {
        return ("shop".equals(objectType) ? shopsOf(userId) : itemsOf(userId)).containsKey(id);
    }

    private synchronized void remove(Map<Integer, Long> favorites, int id) throws StoreServer.ApiError {
        if (favorites.remove(id) == null) {
            throw new StoreServer.ApiError(NOT_A_FAVORITE, "未收藏");
        }
    }

    synchronized Map<String, Object> itemList(int userId, Map<String, String> params) {
        GoodsService goods = GoodsService.of(server);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> favorite : newestFirst(itemsOf(userId))) {
            GoodsService.Item item = goods.item(favorite.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item_id", item.item_id);
            row.put("user_id", userId);
            row.put("object_type", "goods");
            row.put("goods_name", item.title);
            row.put("goods_price", item.price);
            row.put("mkt_price", item.mkt_price);
            row.put("image_default_id", goods.imageUrl(item.image()));
            row.put("sold_quantity", String.valueOf(item.sold_quantity));
            row.put("cat_id", item.cat_id);
            row.put("create_time", favorite.getValue());
            row.put("disabled", "onsale".equals(item.approve_status) ? 0 : 1);
            rows.add(row);
        }
        Map<String, Object> data = page(rows, params);
        Map<String, Object> symbol = new LinkedHashMap<>();
        symbol.put("sign", "¥");
        symbol.put("decimals", 2);
        data.put("cur_symbol", symbol);
        return data;
    }

    synchronized Map<String, Object> shopList(int userId, Map<String, String> params) {
        GoodsService goods = GoodsService.of(server);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> favorite : newestFirst(shopsOf(userId))) {
            GoodsService.Shop shop = goods.shop(favorite.getKey());
            int onSale = 0;
            for (GoodsService.Item item : goods.seed.items) {
                if (item.shop_id == shop.shop_id && "onsale".equals(item.approve_status)) {
                    onSale++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shop_id", shop.shop_id);
            row.put("shop_name", shop.shop_name);
            row.put("shop_logo", "");
            row.put("shop_quantity", onSale);
            rows.add(row);
        }
        return page(rows, params);
    }

    /** One page of rows (page_no from 1) with pagers.total. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> params) {
        int pageNo = Math.max(1, number(params.get("page_no"), 1));
        int pageSize = Math.max(1, number(params.get("page_size"), 20));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        data.put("pagers", Collections.singletonMap("total", rows.size()));
        return data;
    }

    private static List<Map.Entry<Integer, Long>> newestFirst(LinkedHashMap<Integer, Long> favorites) {
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(favorites.entrySet());
        Collections.reverse(list);
        return list;
    }

    private synchronized LinkedHashMap<Integer, Long> itemsOf(int userId) {
        return items.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private synchronized LinkedHashMap<Integer, Long> shopsOf(int userId) {
        return shops.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private static int number(String value) throws StoreServer.ApiError {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            throw new StoreServer.ApiError(MemberService.BAD_PARAM, "编号无效");
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
