package com.jaltabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's carts and checkout (stand-in, in memory): each user's cart (cart.get, add,
 * update, del, move.items), the single line a "buy now" puts in its own fastbuy cart, the
 * checkout of the checked lines or of that line (cart.checkout, cart.total) with a coupon per
 * shop (promotion.coupon.use, promotion.coupon.cancel), and trade.create, which turns a checkout
 * into one trade per shop (kept by {@link TradeService}) and one payment for them all (made by
 * {@link PaymentService}). Items, SKUs and stock are the catalogue's ({@link GoodsService}),
 * addresses the member's ({@link MemberService}), favourites the user's ({@link FavoriteService}).
 */
public class CartService {

    public static final int NO_SUCH_LINE = 20301;
    public static final int NOTHING_TO_BUY = 20302;
    public static final int CART_CHANGED = 20303;
    public static final int NO_ADDRESS = 20304;
    public static final int BAD_COUPON = 20305;
    public static final int BAD_PARAMS = 10004;
    /** The app's code for a coupon that no longer holds when the trade is made. */
    public static final int COUPON_INVALID = 40005;

    /** A shop's goods of at least this much ship free; below it the post fee is POST_FEE. */
    static final double FREE_SHIPPING_FROM = 99;
    static final double POST_FEE = 10;

    private static final Map<StoreServer, CartService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    private final Map<Integer, List<Line>> carts = new HashMap<>();
    private final Map<Integer, Line> fastbuy = new HashMap<>();
    /** The coupon code chosen for a shop, by user:mode:shop ("" when the buyer chose none). */
    private final Map<String, String> chosenCodes = new HashMap<>();
    private int nextLine = 1;

    /** One line of a cart: a SKU and how many. */
    static class Line {
        int cartId;
        int skuId;
        int quantity;
        boolean checked = true;
        long created;
        long modified;
    }

    private CartService(StoreServer server) {
        this.server = server;
    }

    public static CartService register(StoreServer server) {
        final CartService service = new CartService(server);
        server.method("cart.get", service::cart);
        server.method("cart.add", service::add);
        server.method("cart.update", service::update);
        server.method("cart.del", service::delete);
        server.method("cart.move.items", service::moveToFavorites);
        server.method("cart.checkout", service::checkout);
        server.method("cart.total", service::total);
        server.method("promotion.coupon.use", service::useCoupon);
        server.method("promotion.coupon.cancel", service::cancelCoupon);
        server.method("trade.create", service::createTrade);
        SERVICES.put(server, service);
        return service;
    }

    /** The cart part registered on a started server. */
    public static CartService of(StoreServer server) {
        return SERVICES.get(server);
    }

    synchronized Map<String, Object> cart(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        GoodsService goods = GoodsService.of(server);
        Map<Integer, List<Line>> byShop = byShop(cartOf(userId));
        List<Map<String, Object>> shops = new ArrayList<>();
        int number = 0;
        double total = 0;
        for (Map.Entry<Integer, List<Line>> entry : byShop.entrySet()) {
            int shopId = entry.getKey();
            List<Map<String, Object>> rows = new ArrayList<>();
            int shopNumber = 0;
            double shopTotal = 0;
            boolean allChecked = true;
            for (Line line : entry.getValue()) {
                rows.add(cartRow(line, goods.sku(line.skuId)));
                allChecked &= line.checked;
                if (line.checked) {
                    shopNumber += line.quantity;
                    shopTotal += amount(goods.sku(line.skuId).price, line.quantity);
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("promotion", null);
            group.put("discount_price", 0);
            group.put("cartitemlist", rows);
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(group);
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("itemnum", shopNumber);
            count.put("total_fee", round(shopTotal));
            count.put("total_discount", 0);
            count.put("total_coupon_discount", "0.00");
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("shop_id", shopId);
            shop.put("shop_name", shopName(shopId));
            shop.put("shop_type", "self");
            shop.put("hasCoupon", CouponService.of(server).hasCoupons(shopId) ? 1 : 0);
            shop.put("nocheckedall", allChecked ? 0 : 1);
            shop.put("cartCount", count);
            shop.put("promotion_cartitems", groups);
            shops.add(shop);
            number += shopNumber;
            total += shopTotal;
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("number", number);
        totals.put("totalPrice", round(total));
        totals.put("totalAfterDiscount", money(total));
        totals.put("totalDiscount", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cartlist", shops);
        data.put("totalCart", totals);
        return data;
    }

    /** mode "cart" adds to the line of that SKU; "fastbuy" makes the SKU the one line bought now. */
    synchronized Map<String, Object> add(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        GoodsService.Sku sku = requireSku(intParam(params, "sku_id"));
        int quantity = intParam(params, "quantity");
        boolean buyNow = "fastbuy".equals(params.get("mode"));
        Line line = buyNow ? null : lineOfSku(cartOf(userId), sku.sku_id);
        int wanted = (line == null ? 0 : line.quantity) + quantity;
        if (quantity <= 0 || wanted > sku.store || !"onsale".equals(sku.item().approve_status)) {
            throw new StoreServer.ApiError(GoodsService.SOLD_OUT, "库存不足");
        }
        if (line == null) {
            line = newLine(sku.sku_id, 0);
            if (buyNow) {
                fastbuy.put(userId, line);
            } else {
                cartOf(userId).add(line);
            }
        }
        line.quantity = wanted;
        line.checked = true;
        line.modified = now();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cart_id", line.cartId);
        data.put("user_id", userId);
        data.put("shop_id", sku.item().shop_id);
        data.put("item_id", sku.item().item_id);
        data.put("sku_id", String.valueOf(sku.sku_id));
        data.put("title", sku.item().title);
        data.put("image_default_id", GoodsService.of(server).imageUrl(sku.item().image()));
        data.put("quantity", line.quantity);
        data.put("is_checked", "1");
        data.put("obj_type", "item");
        data.put("obj_ident", "item_" + sku.sku_id);
        data.put("created_time", line.created);
        data.put("modified_time", line.modified);
        return data;
    }

    /** cart_params: [{cart_id, is_checked 0/1, totalQuantity}]; a quantity past the stock is refused. */
    synchronized List<Map<String, Object>> update(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        List<Line> lines = "fastbuy".equals(params.get("mode")) ? fastbuyOf(userId) : cartOf(userId);
        JsonArray changes = jsonArray(params.get("cart_params"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            Line line = requireLine(lines, change.get("cart_id").getAsInt());
            int quantity = change.has("totalQuantity") ? change.get("totalQuantity").getAsInt() : line.quantity;
            if (quantity <= 0 || quantity > GoodsService.of(server).sku(line.skuId).store) {
                throw new StoreServer.ApiError(GoodsService.SOLD_OUT, "库存不足");
            }
            line.quantity = quantity;
            if (change.has("is_checked")) {
                line.checked = change.get("is_checked").getAsInt() == 1;
            }
            line.modified = now();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cart_id", line.cartId);
            row.put("is_checked", line.checked ? "1" : "0");
            row.put("totalQuantity", line.quantity);
            row.put("selected_promotion", 0);
            data.add(row);
        }
        return data;
    }

    /** cart_id: "3,5". */
    synchronized Map<String, Object> delete(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        List<Line> lines = cartOf(userId);
        List<Line> gone = new ArrayList<>();
        for (String id : String.valueOf(params.get("cart_id")).split(",")) {
            gone.add(requireLine(lines, intOf(id.trim())));
        }
        lines.removeAll(gone);
        return new LinkedHashMap<>();
    }

    /** cart_params: [{cart_id, item_id}]: each item goes to the user's favourites, then leaves the cart. */
    synchronized Map<String, Object> moveToFavorites(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        List<Line> lines = cartOf(userId);
        List<Line> moved = new ArrayList<>();
        for (JsonElement element : jsonArray(params.get("cart_params"))) {
            JsonObject entry = element.getAsJsonObject();
            Line line = requireLine(lines, entry.get("cart_id").getAsInt());
            FavoriteService.of(server).addItem(userId, GoodsService.of(server).sku(line.skuId).item().item_id);
            moved.add(line);
        }
        lines.removeAll(moved);
        return success();
    }

    synchronized Map<String, Object> checkout(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        String mode = mode(params);
        Checkout checkout = new Checkout(userId, mode, linesToBuy(userId, mode));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("md5_cart_info", checkout.digest());
        data.put("default_address", address(userId, params));
        List<Map<String, Object>> shops = new ArrayList<>();
        for (ShopPart part : checkout.shops) {
            shops.add(part.json());
        }
        Map<String, Object> cartInfo = new LinkedHashMap<>();
        cartInfo.put("resultCartData", shops);
        data.put("cartInfo", cartInfo);
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("allPayment", money(checkout.payment()));
        total.put("allPostfee", money(checkout.postFee()));
        total.put("allCostFee", money(checkout.goodsFee()));
        total.put("disCountfee", money(checkout.discount()));
        data.put("total", total);
        Map<String, Object> payType = new LinkedHashMap<>();
        payType.put("pay_type", "online");
        payType.put("name", "在线支付");
        data.put("payType", payType);
        data.put("userPoint", userPoint());
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("invoice_type", "notuse");
        invoice.put("invoice_title", "");
        invoice.put("invoice_content", "");
        data.put("invoice", invoice);
        List<Map<String, Object>> payApps = new ArrayList<>();
        payApps.add(PaymentService.payItem(PaymentService.WECHAT, "微信支付", "", PaymentService.WECHAT));
        payApps.add(PaymentService.payItem(PaymentService.ALIPAY, "支付宝支付", "", PaymentService.WECHAT));
        payApps.add(PaymentService.payItem(PaymentService.WIFI, "钱包支付", "免密支付;极速到账", PaymentService.WECHAT));
        data.put("paymentList", payApps);
        data.put("cur_symbol", curSymbol());
        data.put("isSelfShop", true);
        return data;
    }

    synchronized Map<String, Object> total(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        Checkout checkout = new Checkout(userId, mode(params), linesToBuy(userId, mode(params)));
        List<Map<String, Object>> shops = new ArrayList<>();
        for (ShopPart part : checkout.shops) {
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("shop_id", part.shopId);
            shop.put("total_fee", round(part.goodsFee));
            shop.put("discount_fee", round(part.discount));
            shop.put("post_fee", money(part.postFee()));
            shop.put("payment", money(part.payment()));
            shops.add(shop);
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("allPayment", money(checkout.payment()));
        total.put("allPostfee", money(checkout.postFee()));
        total.put("disCountfee", money(checkout.discount()));
        total.put("catItemPrice", money(checkout.goodsFee()));
        total.put("shop", shops);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("userPoint", userPoint());
        return data;
    }

    /** Chooses a code for its shop's goods in this checkout; refused when they don't meet it. */
    synchronized Map<String, Object> useCoupon(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        String mode = mode(params);
        String code = params.get("coupon_code");
        int shopId = CouponService.of(server).shopOf(code, userId);
        ShopPart part = new Checkout(userId, mode, linesToBuy(userId, mode)).shop(shopId);
        if (part == null || CouponService.of(server).deduction(code, userId, shopId, part.items(), part.goodsFee) == null) {
            throw new StoreServer.ApiError(BAD_COUPON, "该优惠券不可用");
        }
        chosenCodes.put(userId + ":" + mode + ":" + shopId, code);
        return success();
    }

    synchronized Map<String, Object> cancelCoupon(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        int shopId = intParam(params, "shop_id");
        chosenCodes.put(userId + ":cart:" + shopId, "");
        chosenCodes.put(userId + ":fastbuy:" + shopId, "");
        return success();
    }

    /**
     * One trade per shop of the checkout, in WAIT_BUYER_PAY, their stock taken and their lines out
     * of the cart, and one payment for all of them. md5_cart_info must be the checkout's the user
     * saw; a chosen coupon that no longer holds fails the whole order (40005).
     */
    synchronized Map<String, Object> createTrade(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        String mode = mode(params);
        Checkout checkout = new Checkout(userId, mode, linesToBuy(userId, mode));
        if (!checkout.digest().equals(params.get("md5_cart_info"))) {
            throw new StoreServer.ApiError(CART_CHANGED, "购物车已变化，请重新确认订单");
        }
        if (intParam(params, "addr_id") <= 0) {
            throw new StoreServer.ApiError(NO_ADDRESS, "请选择收货地址");
        }
        MemberService.Address address = address(userId, params);
        if (address == null) {
            throw new StoreServer.ApiError(NO_ADDRESS, "请选择收货地址");
        }
        for (ShopPart part : checkout.shops) {
            if (part.code != null && part.discount == 0) {
                chosenCodes.remove(userId + ":" + mode + ":" + part.shopId);
                throw new StoreServer.ApiError(COUPON_INVALID, "优惠券已失效");
            }
        }
        Map<Integer, String> memos = new HashMap<>();
        if (params.get("mark") != null && !params.get("mark").isEmpty()) {
            for (JsonElement element : jsonArray(params.get("mark"))) {
                JsonObject mark = element.getAsJsonObject();
                // One memo per shop: a mark that names a shop twice is malformed.
                if (memos.put(mark.get("shop_id").getAsInt(), mark.has("memo") ? mark.get("memo").getAsString() : "") != null) {
                    throw new StoreServer.ApiError(BAD_PARAMS, "参数格式错误");
                }
            }
        }
        GoodsService goods = GoodsService.of(server);
        List<Line> taken = new ArrayList<>();
        try {
            for (Line line : checkout.lines) {
                goods.takeStock(line.skuId, line.quantity);
                taken.add(line);
            }
        } catch (StoreServer.ApiError e) {
            for (Line line : taken) {
                goods.returnStock(line.skuId, line.quantity);
            }
            throw e;
        }
        TradeService trades = TradeService.of(server);
        List<TradeService.Trade> made = new ArrayList<>();
        StringBuilder tids = new StringBuilder();
        double money = 0;
        for (ShopPart part : checkout.shops) {
            TradeService.Trade trade = new TradeService.Trade();
            trade.user_id = userId;
            trade.shop_id = part.shopId;
            trade.shopname = shopName(part.shopId);
            trade.total_fee = money(part.goodsFee);
            trade.discount_fee = money(part.discount);
            trade.post_fee = money(part.postFee());
            trade.payment = money(part.payment());
            trade.trade_memo = memos.containsKey(part.shopId) ? memos.get(part.shopId) : "";
            trade.receiver_name = address.name;
            trade.receiver_mobile = address.mobile;
            String[] area = address.area.split("/");
            trade.receiver_state = area.length > 0 ? area[0] : "";
            trade.receiver_city = area.length > 1 ? area[1] : "";
            trade.receiver_district = area.length > 2 ? area[2] : "";
            trade.receiver_address = address.addr;
            for (Line line : part.lines) {
                GoodsService.Sku sku = goods.sku(line.skuId);
                TradeService.Order order = new TradeService.Order();
                order.item_id = sku.item().item_id;
                order.sku_id = sku.sku_id;
                order.title = sku.item().title;
                order.pic_path = goods.imageUrl(sku.item().image());
                order.price = money(Double.parseDouble(sku.price));
                order.num = line.quantity;
                order.spec_nature_info = sku.specInfo();
                order.total_fee = money(amount(sku.price, line.quantity));
                trade.orders.add(order);
            }
            trades.open(trade);
            if (part.code != null) {
                CouponService.of(server).use(part.code, trade.tid);
                chosenCodes.remove(userId + ":" + mode + ":" + part.shopId);
            }
            made.add(trade);
            tids.append(tids.length() > 0 ? "," : "").append(trade.tid);
            money += part.payment();
        }
        if ("fastbuy".equals(mode)) {
            fastbuy.remove(userId);
        } else {
            cartOf(userId).removeAll(checkout.lines);
        }
        String paymentId = PaymentService.of(server).createPayment(userId, money(money), tids.toString());
        for (TradeService.Trade trade : made) {
            trades.addPayment(trade, paymentId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tid", tids.toString());
        data.put("payment_id", paymentId);
        data.put("payment_type", "online");
        data.put("count", made.size());
        String payApp = params.get("pay_app_id");
        if (payApp != null && !payApp.isEmpty()) {
            Map<String, String> pay = new HashMap<>();
            pay.put("accessToken", params.get("accessToken"));
            pay.put("payment_id", paymentId);
            pay.put("pay_app_id", payApp);
            data.put("pay_params", PaymentService.of(server).doPay(pay));
        }
        return data;
    }

    /** The lines a checkout in this mode buys: the cart's checked ones, or the fastbuy line. */
    private List<Line> linesToBuy(int userId, String mode) throws StoreServer.ApiError {
        List<Line> lines = new ArrayList<>();
        for (Line line : "fastbuy".equals(mode) ? fastbuyOf(userId) : cartOf(userId)) {
            if (line.checked) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new StoreServer.ApiError(NOTHING_TO_BUY, "请选择要结算的商品");
        }
        return lines;
    }

    /** A checkout: the lines grouped by shop, each with its goods fee, coupon and post fee. */
    private class Checkout {
        final String mode;
        final List<Line> lines;
        final List<ShopPart> shops = new ArrayList<>();

        Checkout(int userId, String mode, List<Line> lines) {
            this.mode = mode;
            this.lines = lines;
            for (Map.Entry<Integer, List<Line>> entry : byShop(lines).entrySet()) {
                ShopPart part = new ShopPart(userId, entry.getKey(), entry.getValue());
                // Until the buyer picks a coupon, none applies (the first usable entry, 不使用优惠券).
                part.code = chosenCodes.get(userId + ":" + mode + ":" + part.shopId);
                if (part.code != null && part.code.isEmpty()) {
                    part.code = null;
                }
                Double deduction = part.code == null ? null
                        : CouponService.of(server).deduction(part.code, userId, part.shopId, part.items(), part.goodsFee);
                part.discount = deduction == null ? 0 : Math.min(deduction, part.goodsFee);
                shops.add(part);
            }
        }

        ShopPart shop(int shopId) {
            for (ShopPart part : shops) {
                if (part.shopId == shopId) {
                    return part;
                }
            }
            return null;
        }

        double goodsFee() {
            double sum = 0;
            for (ShopPart part : shops) {
                sum += part.goodsFee;
            }
            return sum;
        }

        double discount() {
            double sum = 0;
            for (ShopPart part : shops) {
                sum += part.discount;
            }
            return sum;
        }

        double postFee() {
            double sum = 0;
            for (ShopPart part : shops) {
                sum += part.postFee();
            }
            return sum;
        }

        double payment() {
            return goodsFee() - discount() + postFee();
        }

        /** What the checkout holds: its lines and amounts (not the coupons, which the app changes after); a trade is made only from the same. */
        String digest() {
            StringBuilder text = new StringBuilder(mode);
            for (ShopPart part : shops) {
                text.append('|').append(part.shopId);
                for (Line line : part.lines) {
                    text.append(',').append(line.skuId).append('x').append(line.quantity);
                }
            }
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private class ShopPart {
        final int userId;
        final int shopId;
        final List<Line> lines;
        double goodsFee;
        double discount;
        String code;

        ShopPart(int userId, int shopId, List<Line> lines) {
            this.userId = userId;
            this.shopId = shopId;
            this.lines = lines;
            for (Line line : lines) {
                goodsFee += amount(GoodsService.of(server).sku(line.skuId).price, line.quantity);
            }
        }

        List<GoodsService.Item> items() {
            List<GoodsService.Item> items = new ArrayList<>();
            for (Line line : lines) {
                items.add(GoodsService.of(server).sku(line.skuId).item());
            }
            return items;
        }

        double postFee() {
            return goodsFee >= FREE_SHIPPING_FROM ? 0 : POST_FEE;
        }

        double payment() {
            return goodsFee - discount + postFee();
        }

        Map<String, Object> json() {
            GoodsService goods = GoodsService.of(server);
            List<Map<String, Object>> items = new ArrayList<>();
            int quantity = 0;
            for (Line line : lines) {
                items.add(cartRow(line, goods.sku(line.skuId)));
                quantity += line.quantity;
            }
            Map<String, List<Map<String, Object>>> coupons = CouponService.of(server).codesFor(userId, shopId, items(), goodsFee);
            if (!coupons.get("enabled").isEmpty()) {
                // The way back to no coupon: an entry with an empty code, shown by its name only.
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("coupon_code", "");
                none.put("coupon_name", "不使用优惠券");
                none.put("deduct_money", "0");
                none.put("shop_id", shopId);
                none.put("canUse", true);
                coupons.get("enabled").add(0, none);
            }
            Map<String, Object> shipping = new LinkedHashMap<>();
            shipping.put("shipping_type", "express");
            shipping.put("shipping_name", "快递");
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("shop_id", shopId);
            count.put("total_fee", money(goodsFee));
            count.put("discount_fee", round(discount));
            count.put("post_fee", money(postFee()));
            count.put("payment", money(payment()));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("shop_id", shopId);
            json.put("shop_name", shopName(shopId));
            json.put("shop_type", "self");
            json.put("totalItem", quantity);
            json.put("use_coupon", !coupons.get("enabled").isEmpty() || !coupons.get("disabled").isEmpty());
            json.put("ziti", false);
            json.put("shipping", shipping);
            json.put("cartCount", count);
            json.put("couponlist", coupons);
            json.put("items", items);
            return json;
        }
    }

    private Map<String, Object> cartRow(Line line, GoodsService.Sku sku) {
        GoodsService.Item item = sku.item();
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("price", sku.price);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cart_id", line.cartId);
        row.put("obj_type", "item");
        row.put("item_id", item.item_id);
        row.put("sku_id", sku.sku_id);
        row.put("cat_id", item.cat_id);
        row.put("title", item.title);
        row.put("image_default_id", GoodsService.of(server).imageUrl(item.image()));
        row.put("spec_info", sku.specInfo());
        row.put("quantity", line.quantity);
        row.put("store", sku.store);
        row.put("status", item.approve_status);
        row.put("valid", "onsale".equals(item.approve_status) && sku.store > 0);
        row.put("is_checked", line.checked ? 1 : 0);
        row.put("price", price);
        return row;
    }

    /** The address the request names (addr_id), else the user's default one; null when there is none. */
    private MemberService.Address address(int userId, Map<String, String> params) {
        MemberService members = MemberService.of(server);
        int addrId = intParam(params, "addr_id");
        if (addrId > 0) {
            return members.address(userId, addrId);
        }
        @SuppressWarnings("unchecked")
        List<MemberService.Address> list = (List<MemberService.Address>) members.listAddresses(userId).get("list");
        return list.isEmpty() ? null : list.get(0);
    }

    private Map<Integer, List<Line>> byShop(List<Line> lines) {
        Map<Integer, List<Line>> shops = new LinkedHashMap<>();
        for (Line line : lines) {
            int shopId = GoodsService.of(server).sku(line.skuId).item().shop_id;
            if (!shops.containsKey(shopId)) {
                shops.put(shopId, new ArrayList<Line>());
            }
            shops.get(shopId).add(line);
        }
        return shops;
    }

    private List<Line> cartOf(int userId) {
        if (!carts.containsKey(userId)) {
            carts.put(userId, new ArrayList<Line>());
        }
        return carts.get(userId);
    }

    private List<Line> fastbuyOf(int userId) {
        List<Line> lines = new ArrayList<>();
        if (fastbuy.containsKey(userId)) {
            lines.add(fastbuy.get(userId));
        }
        return lines;
    }

    private Line newLine(int skuId, int quantity) {
        Line line = new Line();
        line.cartId = nextLine++;
        line.skuId = skuId;
        line.quantity = quantity;
        line.created = now();
        line.modified = line.created;
        return line;
    }

    private static Line lineOfSku(List<Line> lines, int skuId) {
        for (Line line : lines) {
            if (line.skuId == skuId) {
                return line;
            }
        }
        return null;
    }

    private static Line requireLine(List<Line> lines, int cartId) throws StoreServer.ApiError {
        for (Line line : lines) {
            if (line.cartId == cartId) {
                return line;
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_LINE, "购物车中没有该商品");
    }

    private GoodsService.Sku requireSku(int skuId) throws StoreServer.ApiError {
        GoodsService.Sku sku = GoodsService.of(server).sku(skuId);
        if (sku == null) {
            throw new StoreServer.ApiError(GoodsService.NO_SUCH_ITEM, "商品不存在");
        }
        return sku;
    }

    private String shopName(int shopId) {
        GoodsService.Shop shop = GoodsService.of(server).shop(shopId);
        return shop == null ? "" : shop.shop_name;
    }

    private static String mode(Map<String, String> params) {
        return "fastbuy".equals(params.get("mode")) ? "fastbuy" : "cart";
    }

    private static Map<String, Object> userPoint() {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("points", 0);
        point.put("open_point_deduction", "0");
        return point;
    }

    static Map<String, Object> success() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "success");
        return data;
    }

    static Map<String, Object> curSymbol() {
        Map<String, Object> symbol = new LinkedHashMap<>();
        symbol.put("sign", "￥");
        symbol.put("decimals", 2);
        return symbol;
    }

    static Map<String, Object> pagers(int total) {
        Map<String, Object> pagers = new LinkedHashMap<>();
        pagers.put("total", total);
        return pagers;
    }

    /** A list answer: the page of rows asked for, how many rows there are, the currency. */
    static Map<String, Object> listPage(List<Map<String, Object>> rows, Map<String, String> params) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page(rows, params));
        data.put("pagers", pagers(rows.size()));
        data.put("cur_symbol", curSymbol());
        return data;
    }

    /** The page page_no (from 1) of page_size rows (20 when not given). */
    static <T> List<T> page(List<T> rows, Map<String, String> params) {
        int size = intParam(params, "page_size") > 0 ? intParam(params, "page_size") : 20;
        int from = (Math.max(1, intParam(params, "page_no")) - 1) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    static int intParam(Map<String, String> params, String name) {
        return intOf(params.get(name));
    }

    static int intOf(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray jsonArray(String text) throws StoreServer.ApiError {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StoreServer.ApiError(BAD_PARAMS, "参数格式错误");
        }
    }

    static double amount(String price, int quantity) {
        return new BigDecimal(price).multiply(BigDecimal.valueOf(quantity)).doubleValue();
    }

    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
