package com.jaltabex.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's shop coupons (stand-in, in memory): the coupons each shop hands out (seed
 * coupons.json), the codes users take (promotion.coupon.list.get, promotion.coupon.code.get),
 * the user's coupons (member.coupon.list) and the goods a coupon buys
 * (promotion.shop.coupon.detail). The checkout ({@link CartService}) applies a code to a shop's
 * goods and the trade it creates uses it up.
 */
public class CouponService {

    public static final int EXPIRED = 102;
    public static final int NONE_LEFT = 104;
    public static final int LIMIT_REACHED = 105;
    public static final int NO_SUCH_COUPON = 20201;

    private static final long DAY = 24 * 60 * 60;
    private static final Map<StoreServer, CouponService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    private final Map<Integer, Template> templates = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private int nextCode = 1;

    /** A coupon a shop hands out; items empty means every item of the shop. */
    static class Template {
        int coupon_id;
        int shop_id;
        String coupon_name;
        String deduct_money;
        String limit_money;
        String coupon_desc;
        int max_gen_quantity;
        int userlimit_quantity;
        List<Integer> items = new ArrayList<>();
        int days_left;
        transient long start;
        transient long end;
        transient int issued;

        /** "3" the whole shop, "1" one item, "2" several items. */
        String type() {
            return items.isEmpty() ? "3" : items.size() == 1 ? "1" : "2";
        }

        boolean appliesTo(GoodsService.Item item) {
            return item.shop_id == shop_id && (items.isEmpty() || items.contains(item.item_id));
        }
    }

    /** A code a user took; tid is the trade that used it. */
    static class Code {
        String code;
        Template template;
        int userId;
        long obtained;
        String tid;

        boolean usable(long now) {
            return tid == null && now >= template.start && now <= template.end;
        }
    }

    private CouponService(StoreServer server) {
        this.server = server;
    }

    public static CouponService register(StoreServer server) {
        final CouponService service = new CouponService(server);
        List<Template> seed;
        try (Reader reader = new InputStreamReader(CouponService.class.getResourceAsStream("coupons.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Template>> json = StoreServer.GSON.fromJson(reader, new TypeToken<Map<String, List<Template>>>() { }.getType());
            seed = json.get("coupons");
        } catch (java.io.IOException e) {
            throw new IllegalStateException("coupons.json", e);
        }
        long now = System.currentTimeMillis() / 1000;
        for (Template template : seed) {
            template.start = now - 30 * DAY;
            template.end = now + template.days_left * DAY;
            service.templates.put(template.coupon_id, template);
        }
        server.method("promotion.coupon.list.get", service::shopCoupons);
        server.method("promotion.coupon.code.get", service::takeCode);
        server.method("member.coupon.list", service::myCoupons);
        server.method("promotion.shop.coupon.detail", service::couponGoods);
        SERVICES.put(server, service);
        return service;
    }

    /** The coupon part registered on a started server. */
    public static CouponService of(StoreServer server) {
        return SERVICES.get(server);
    }

    synchronized Map<String, Object> shopCoupons(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        int shopId = CartService.intParam(params, "shop_id");
        GoodsService.Item item = GoodsService.of(server).item(CartService.intParam(params, "item_id"));
        long now = now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Template template : templates.values()) {
            if (template.shop_id == shopId && now <= template.end && (item == null || template.appliesTo(item))) {
                int taken = taken(template, userId);
                Map<String, Object> json = templateJson(template);
                json.put("remain", template.max_gen_quantity - template.issued);
                json.put("get_total", taken);
                json.put("has_coupon", taken > 0);
                json.put("get_status", taken >= template.userlimit_quantity ? "-1" : "1");
                list.add(json);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", CartService.page(list, params));
        return data;
    }

    synchronized Map<String, Object> takeCode(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        Template template = templates.get(CartService.intParam(params, "coupon_id"));
        if (template == null) {
            throw new StoreServer.ApiError(NO_SUCH_COUPON, "优惠券不存在");
        }
        if (now() > template.end) {
            throw new StoreServer.ApiError(EXPIRED, "优惠券已过期");
        }
        if (template.issued >= template.max_gen_quantity) {
            throw new StoreServer.ApiError(NONE_LEFT, "优惠券已抢完");
        }
        if (taken(template, userId) >= template.userlimit_quantity) {
            throw new StoreServer.ApiError(LIMIT_REACHED, "您已经领过该优惠券了");
        }
        Code code = new Code();
        code.code = String.format("C%d%06d", template.coupon_id, nextCode++);
        code.template = template;
        code.userId = userId;
        code.obtained = now();
        codes.put(code.code, code);
        template.issued++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coupon_id", template.coupon_id);
        data.put("coupon_code", code.code);
        return data;
    }

    /** is_valid 1: usable, 0: used, 2: expired unused. */
    synchronized Map<String, Object> myCoupons(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        String wanted = params.get("is_valid");
        long now = now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Code code : codes.values()) {
            String state = code.tid != null ? "0" : code.usable(now) ? "1" : "2";
            if (code.userId == userId && state.equals(wanted)) {
                Map<String, Object> json = templateJson(code.template);
                json.put("coupon_code", code.code);
                json.put("is_valid", state);
                json.put("tid", code.tid);
                json.put("obtain_time", code.obtained);
                json.put("user_id", userId);
                json.put("item_list", goodsRows(code.template, code.template.items));
                list.add(0, json);
            }
        }
        return CartService.listPage(list, params);
    }

    /** The coupon and a page of the goods it buys, in the order orderBy asks for. */
    synchronized Map<String, Object> couponGoods(Map<String, String> params) throws StoreServer.ApiError {
        Template template = templates.get(CartService.intParam(params, "coupon_id"));
        if (template == null) {
            throw new StoreServer.ApiError(NO_SUCH_COUPON, "优惠券不存在");
        }
        Map<String, String> query = new LinkedHashMap<>();
        query.put("shop_id", String.valueOf(template.shop_id));
        StringBuilder ids = new StringBuilder();
        for (int id : template.items) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        query.put("item_id", ids.toString());
        query.put("orderBy", params.get("orderBy"));
        query.put("page_no", params.get("page_no"));
        query.put("page_size", params.get("page_size"));
        Map<String, Object> found = GoodsService.of(server).search(query);
        List<Integer> itemIds = new ArrayList<>();
        for (Object row : (List<?>) found.get("list")) {
            itemIds.add(StoreServer.GSON.toJsonTree(row).getAsJsonObject().get("item_id").getAsInt());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", templateJson(template));
        data.put("list", goodsRows(template, itemIds));
        data.put("pagers", found.get("pagers"));
        return data;
    }

    /** The user's codes that a shop's goods in a checkout could use: enabled meets the limit, disabled not. */
    synchronized Map<String, List<Map<String, Object>>> codesFor(int userId, int shopId, List<GoodsService.Item> items, double subtotal) {
        List<Map<String, Object>> enabled = new ArrayList<>();
        List<Map<String, Object>> disabled = new ArrayList<>();
        long now = now();
        for (Code code : codes.values()) {
            if (code.userId != userId || code.template.shop_id != shopId || !code.usable(now) || !applies(code.template, items)) {
                continue;
            }
            Map<String, Object> json = templateJson(code.template);
            json.put("coupon_code", code.code);
            json.put("obtain_time", code.obtained);
            json.put("is_valid", "1");
            boolean canUse = subtotal >= Double.parseDouble(code.template.limit_money);
            json.put("canUse", canUse);
            (canUse ? enabled : disabled).add(json);
        }
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        lists.put("enabled", enabled);
        lists.put("disabled", disabled);
        return lists;
    }

    /** The deduction a code gives a shop's goods worth subtotal, or null when it can't be used on them. */
    synchronized Double deduction(String codeId, int userId, int shopId, List<GoodsService.Item> items, double subtotal) {
        Code code = codes.get(codeId);
        if (code == null || code.userId != userId || code.template.shop_id != shopId || !code.usable(now())
                || !applies(code.template, items) || subtotal < Double.parseDouble(code.template.limit_money)) {
            return null;
        }
        return Double.parseDouble(code.template.deduct_money);
    }

    /** The shop a code belongs to, or 0 when the user holds no such code. */
    synchronized int shopOf(String codeId, int userId) {
        Code code = codes.get(codeId);
        return code == null || code.userId != userId ? 0 : code.template.shop_id;
    }

    /** The coupons the item's shop hands out now that the item can use (its detail shows them). */
    synchronized List<Map<String, Object>> itemCoupons(GoodsService.Item item) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Template template : templates.values()) {
            if (now() <= template.end && template.appliesTo(item)) {
                list.add(templateJson(template));
            }
        }
        return list;
    }

    /** Whether the shop hands out any coupon now. */
    synchronized boolean hasCoupons(int shopId) {
        for (Template template : templates.values()) {
            if (template.shop_id == shopId && now() <= template.end) {
                return true;
            }
        }
        return false;
    }

    synchronized void use(String codeId, String tid) {
        codes.get(codeId).tid = tid;
    }

    /** Gives back the code a trade used, when the trade is cancelled before it is paid. */
    synchronized void release(String tid) {
        for (Code code : codes.values()) {
            if (tid.equals(code.tid)) {
                code.tid = null;
            }
        }
    }

    private boolean applies(Template template, List<GoodsService.Item> items) {
        for (GoodsService.Item item : items) {
            if (template.appliesTo(item)) {
                return true;
            }
        }
        return false;
    }

    private int taken(Template template, int userId) {
        int taken = 0;
        for (Code code : codes.values()) {
            if (code.template == template && code.userId == userId) {
                taken++;
            }
        }
        return taken;
    }

    private Map<String, Object> templateJson(Template template) {
        GoodsService.Shop shop = GoodsService.of(server).shop(template.shop_id);
        String shopName = shop == null ? "" : shop.shop_name;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("coupon_id", template.coupon_id);
        json.put("coupon_name", template.coupon_name);
        json.put("coupon_type", template.type());
        json.put("coupon_desc", template.coupon_desc);
        json.put("deduct_money", template.deduct_money);
        json.put("limit_money", template.limit_money);
        json.put("limit_desc", "满" + template.limit_money + "元可用");
        json.put("limit", template.items.isEmpty() ? "全店商品可用" : "限指定商品可用");
        json.put("limit_shop", shopName);
        json.put("shop_id", template.shop_id);
        json.put("shop_name", shopName);
        json.put("canuse_start_time", template.start);
        json.put("canuse_end_time", template.end);
        return json;
    }

    private List<Map<String, Object>> goodsRows(Template template, List<Integer> itemIds) {
        GoodsService goods = GoodsService.of(server);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int itemId : itemIds) {
            GoodsService.Item item = goods.item(itemId);
            if (item == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item_id", item.item_id);
            row.put("shop_id", item.shop_id);
            row.put("title", item.title);
            row.put("image_default_id", goods.imageUrl(item.image()));
            row.put("price", item.price);
            row.put("mkt_price", item.mkt_price);
            row.put("sold_quantity", String.valueOf(item.sold_quantity));
            row.put("realStore", item.store());
            row.put("coupon_id", template.coupon_id);
            List<String> couponList = new ArrayList<>();
            couponList.add(template.coupon_name);
            row.put("coupon_list", couponList);
            rows.add(row);
        }
        return rows;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
