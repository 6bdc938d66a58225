/*
 * Keeps trades, cancellations and after-sales applications in lists with the newest first, and
 * uploaded pictures in a map by path, which the /upload/ handler reads under the same monitor as
 * the synchronized methods. State moves lazily. settled() turns a WAIT_BUYER_PAY trade into
 * WAIT_SELLER_SEND_GOODS when PaymentService reports one of its payment ids paid, and it runs
 * whenever a trade is read through trades(), mine(), tradeOfOrder() or ship(). returned() moves an
 * agreed return on to the seller's check once LogisticsService holds its parcel, and runs when the
 * after-sales list or detail is read. Handlers that act on a trade find it through mine() or
 * tradeOfOrder(), which need the signed-in user to own it, and many then check the status with
 * requireState(). Cancelling hands stock back to GoodsService and, for an unpaid trade, the coupon
 * to CouponService. Reviews go to both GoodsService and MemberRateService.
 */
package com.jaltabex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's trades (stand-in, in memory), made by trade.create ({@link CartService}):
 * the buyer's list with the counts per state and the detail (trade.list, trade.list.count,
 * trade.get), a new payment for an unpaid trade (payment.pay.create), confirming receipt
 * (trade.confirm), cancelling (trade.cancel.*), after-sales (member.aftersales.*), reviews
 * (member.rate.add, with their pictures from image.upload) and the notes to the shop
 * (member.im.reminder, member.im.order).
 * A trade waits for its payment until {@link PaymentService} holds one of its payments paid; the
 * seller's side is {@link #ship} and {@link #agreeAftersale}, which nothing in the app calls.
 */
public class TradeService {

    public static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    public static final String WAIT_SELLER_SEND_GOODS = "WAIT_SELLER_SEND_GOODS";
    public static final String WAIT_BUYER_CONFIRM_GOODS = "WAIT_BUYER_CONFIRM_GOODS";
    public static final String TRADE_FINISHED = "TRADE_FINISHED";
    public static final String TRADE_CLOSED = "TRADE_CLOSED";

    public static final int NO_SUCH_TRADE = 20401;
    public static final int WRONG_STATE = 20402;
    public static final int BAD_IMAGE = 20403;
    public static final int NO_SUCH_CANCEL = 20404;
    public static final int NO_SUCH_AFTERSALES = 20405;
    /** The app shows the message of this code when an after-sales application is refused. */
    public static final int AFTERSALES_REFUSED = 11000;

    static final List<String> CANCEL_REASONS = Arrays.asList("不想买了", "信息填写错误，重新下单", "卖家缺货", "同城见面交易", "其他原因");
    static final List<String> AFTERSALES_REASONS = Arrays.asList("商品质量问题", "收到商品与描述不符", "商品破损", "发错货", "其他原因");
    static final Map<String, String> AFTERSALES_TYPES = new LinkedHashMap<>();

    static {
        AFTERSALES_TYPES.put("ONLY_REFUND", "仅退款");
        AFTERSALES_TYPES.put("REFUND_GOODS", "退货退款");
        AFTERSALES_TYPES.put("EXCHANGING_GOODS", "换货");
    }

    private static final Map<StoreServer, TradeService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    private final List<Trade> trades = new ArrayList<>();
    private final List<Cancel> cancels = new ArrayList<>();
    private final List<Aftersale> aftersales = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long nextTid = 1;
    private long nextBn = 1;

    /** A buyer's trade with one shop; the fields are those of the app's trade models. */
    public static class Trade {
        public String tid;
        public int user_id;
        public int shop_id;
        public String shopname;
        public String status = WAIT_BUYER_PAY;
        public long created_time;
        public long modified_time;
        public long pay_time;
        public long end_time;
        public String total_fee;
        public String discount_fee;
        public String post_fee;
        public String payment;
        public String payed_fee = "0.00";
        public String trade_memo;
        public String receiver_name;
        public String receiver_mobile;
        public String receiver_state;
        public String receiver_city;
        public String receiver_district;
        public String receiver_address;
        public int buyer_rate;
        public int cancel_id;
        public String logi_no;
        public String corp_code;
        public String logi_name;
        public final List<String> payment_ids = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        /** What the buyer sent the shop: shipping reminders and order cards. */
        public final List<String> messages = new ArrayList<>();
    }

    /** One line of a trade. */
    public static class Order {
        public String oid;
        public int item_id;
        public int sku_id;
        public String title;
        public String pic_path;
        public String price;
        public int num;
        public String spec_nature_info;
        public String total_fee;
        public String aftersales_status;
        public String aftersales_bn;
        public String complaints_status = "NOT_COMPLAINTS";
        public String complaints_id;
    }

    /** The cancellation of a trade. */
    static class Cancel {
        int cancel_id;
        Trade trade;
        String reason;
        String process;
        String refunds_status;
        String payed_fee;
        long created_time;
        long modified_time;
    }

    /** An after-sales application for one order line. */
    public static class Aftersale {
        public String aftersales_bn;
        public Trade trade;
        public Order order;
        public String aftersales_type;
        public String reason;
        public String description;
        public String evidence_pic;
        public String status = "0";
        public int process;
        public String shop_explanation = "";
        public long created_time;
        public long modified_time;
    }

    private TradeService(StoreServer server) {
        this.server = server;
    }

    public static TradeService register(StoreServer server) {
        final TradeService service = new TradeService(server);
        server.method("trade.list", service::list);
        server.method("trade.list.count", service::count);
        server.method("trade.get", service::detail);
        server.method("trade.confirm", service::confirm);
        server.method("payment.pay.create", service::newPayment);
        server.method("trade.cancel.reason.get", params -> reasons(CANCEL_REASONS));
        server.method("trade.cancel.create", service::cancel);
        server.method("trade.cancel.list", service::cancelList);
        server.method("trade.cancel.get", service::cancelDetail);
        server.method("member.im.reminder", service::remind);
        server.method("member.im.order", service::sendOrder);
        server.method("member.aftersales.applyInfo.get", service::aftersalesInfo);
        server.method("member.aftersales.apply", service::applyAftersales);
        server.method("member.aftersales.list", service::aftersalesList);
        server.method("member.aftersales.get", service::aftersalesDetail);
        server.method("member.rate.add", service::rate);
        server.method("image.upload", service::upload);
        server.handle("/upload/", exchange -> {
            byte[] image;
            synchronized (service) {
                image = service.images.get(exchange.getRequestURI().getPath());
            }
            if (image == null) {
                StoreServer.send(exchange, 404, "text/plain", new byte[0]);
            } else {
                StoreServer.send(exchange, 200, "image/jpeg", image);
            }
        });
        SERVICES.put(server, service);
        return service;
    }

    /** The trade part registered on a started server. */
    public static TradeService of(StoreServer server) {
        return SERVICES.get(server);
    }

    /** Keeps a trade made by trade.create: gives it and its lines their ids. */
    synchronized void open(Trade trade) {
        trade.created_time = CartService.now();
        trade.modified_time = trade.created_time;
        trade.tid = String.format("%d%04d", trade.created_time, nextTid++ % 10000);
        for (int i = 0; i < trade.orders.size(); i++) {
            trade.orders.get(i).oid = trade.tid + (i + 1);
        }
        trades.add(0, trade);
    }

    synchronized void addPayment(Trade trade, String paymentId) {
        trade.payment_ids.add(paymentId);
    }

    /** A user's trades, newest first, each in the state its payments put it in. */
    public synchronized List<Trade> trades(int userId) {
        List<Trade> mine = new ArrayList<>();
        for (Trade trade : trades) {
            if (trade.user_id == userId) {
                mine.add(settled(trade));
            }
        }
        return mine;
    }

    /** The after-sales application of that number, or null. */
    public synchronized Aftersale aftersale(String aftersalesBn) {
        for (Aftersale aftersale : aftersales) {
            if (aftersale.aftersales_bn.equals(aftersalesBn)) {
                return aftersale;
            }
        }
        return null;
    }

    /** The seller ships a paid trade with a carrier ({@link LogisticsService}): it waits for the buyer to confirm receipt. */
    public synchronized void ship(String tid, String corpCode, String logiNo) throws StoreServer.ApiError {
        Trade trade = settled(find(tid));
        requireState(trade, WAIT_SELLER_SEND_GOODS);
        LogisticsService.Parcel parcel = LogisticsService.of(server).ship(corpCode, logiNo, "卖家已发货");
        trade.corp_code = parcel.corp_code;
        trade.logi_name = parcel.logi_name;
        trade.logi_no = parcel.logi_no;
        trade.status = WAIT_BUYER_CONFIRM_GOODS;
        trade.modified_time = CartService.now();
    }

    /**
     * The seller agrees to an after-sale: a refund alone is done at once; goods to return wait for
     * the buyer's parcel (logistics.send), which moves it on to the seller's check.
     */
    public synchronized void agreeAftersale(String aftersalesBn) {
        Aftersale aftersale = aftersale(aftersalesBn);
        boolean refundOnly = "ONLY_REFUND".equals(aftersale.aftersales_type);
        aftersale.process = refundOnly ? 4 : 1;
        aftersale.order.aftersales_status = refundOnly ? "SUCCESS" : "WAIT_BUYER_RETURN_GOODS";
        aftersale.modified_time = CartService.now();
    }

    /** status "" all, WAIT_RATE finished and not yet reviewed, else that status. */
    synchronized Map<String, Object> list(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        String status = params.get("status") == null ? "" : params.get("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Trade trade : trades(userId)) {
            if (status.isEmpty() || status.equals(trade.status) || "WAIT_RATE".equals(status) && waitsForRate(trade)) {
                rows.add(listRow(trade));
            }
        }
        Map<String, Object> data = CartService.listPage(rows, params);
        data.put("type", counts(userId));
        return data;
    }

    synchronized Map<String, Object> count(Map<String, String> params) throws StoreServer.ApiError {
        return counts(AccountService.of(server).requireUser(params));
    }

    /** How many of the user's trades wait in each state. */
    private Map<String, Object> counts(int userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String status : Arrays.asList(WAIT_BUYER_PAY, WAIT_SELLER_SEND_GOODS, WAIT_BUYER_CONFIRM_GOODS, "WAIT_RATE")) {
            data.put(status, 0);
        }
        for (Trade trade : trades(userId)) {
            String key = waitsForRate(trade) ? "WAIT_RATE" : trade.status;
            if (data.containsKey(key)) {
                data.put(key, (Integer) data.get(key) + 1);
            }
        }
        return data;
    }

    synchronized Map<String, Object> detail(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tid", trade.tid);
        data.put("shop_id", trade.shop_id);
        data.put("shopname", trade.shopname);
        data.put("status", trade.status);
        data.put("status_desc", statusDesc(trade.status));
        String[] banner = banner(trade.status);
        Map<String, Object> orderStatus = new LinkedHashMap<>();
        orderStatus.put("status", banner[0]);
        orderStatus.put("msg", banner[1]);
        data.put("order_status", orderStatus);
        data.put("created_time", trade.created_time);
        data.put("pay_time", trade.pay_time);
        data.put("pay_type", "online");
        data.put("pay_name", trade.pay_time > 0 ? "在线支付" : "");
        data.put("payment_id", last(trade.payment_ids));
        data.put("total_fee", trade.total_fee);
        data.put("discount_fee", trade.discount_fee);
        data.put("post_fee", trade.post_fee);
        data.put("payment", trade.payment);
        data.put("payed_fee", trade.payed_fee);
        data.put("trade_memo", trade.trade_memo);
        data.put("receiver_name", trade.receiver_name);
        data.put("receiver_mobile", trade.receiver_mobile);
        data.put("receiver_state", trade.receiver_state);
        data.put("receiver_city", trade.receiver_city);
        data.put("receiver_district", trade.receiver_district);
        data.put("receiver_address", trade.receiver_address);
        data.put("buyer_rate", trade.buyer_rate);
        data.put("is_buyer_rate", trade.buyer_rate == 1);
        data.put("cancel_status", cancelStatus(trade));
        Map<String, Object> cancelInfo = new LinkedHashMap<>();
        cancelInfo.put("cancel_id", trade.cancel_id);
        data.put("cancelInfo", cancelInfo);
        if (trade.logi_no != null) {
            Map<String, Object> logi = new LinkedHashMap<>();
            logi.put("logi_no", trade.logi_no);
            logi.put("corp_code", trade.corp_code);
            logi.put("logi_name", trade.logi_name);
            logi.put("receiver_name", trade.receiver_name);
            data.put("logi", logi);
        }
        if (WAIT_BUYER_PAY.equals(trade.status)) {
            List<Map<String, Object>> payApps = new ArrayList<>();
            payApps.add(PaymentService.payItem(PaymentService.WECHAT, "微信支付", "", PaymentService.WECHAT));
            payApps.add(PaymentService.payItem(PaymentService.ALIPAY, "支付宝支付", "", PaymentService.WECHAT));
            payApps.add(PaymentService.payItem(PaymentService.WIFI, "钱包支付", "免密支付;极速到账", PaymentService.WECHAT));
            data.put("paymentList", payApps);
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Order order : trade.orders) {
            Map<String, Object> row = orderRow(trade, order);
            row.put("status", trade.status);
            row.put("total_fee", order.total_fee);
            row.put("aftersales_bn", order.aftersales_bn);
            row.put("complaints_id", order.complaints_id);
            row.put("buyer_rate", trade.buyer_rate);
            orders.add(row);
        }
        data.put("orders", orders);
        return data;
    }

    synchronized Map<String, Object> confirm(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        requireState(trade, WAIT_BUYER_CONFIRM_GOODS);
        trade.status = TRADE_FINISHED;
        trade.end_time = CartService.now();
        trade.modified_time = trade.end_time;
        return CartService.success();
    }

    /** Another payment for an unpaid trade (the one trade.create made may be for several). */
    synchronized Map<String, Object> newPayment(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        requireState(trade, WAIT_BUYER_PAY);
        String paymentId = PaymentService.of(server).createPayment(trade.user_id, trade.payment, trade.tid);
        trade.payment_ids.add(paymentId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payment_id", paymentId);
        return data;
    }

    /**
     * Cancels a trade the seller has not shipped: it closes at once, its stock goes back, and what
     * was paid is refunded; an unpaid trade also gives back its coupon.
     */
    synchronized Map<String, Object> cancel(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        if (trade.cancel_id != 0 || !WAIT_BUYER_PAY.equals(trade.status) && !WAIT_SELLER_SEND_GOODS.equals(trade.status)) {
            throw new StoreServer.ApiError(WRONG_STATE, "该订单不能取消");
        }
        String reason = params.get("cancel_reason");
        if (reason == null || reason.isEmpty()) {
            throw new StoreServer.ApiError(WRONG_STATE, "请选择取消原因");
        }
        Cancel cancel = new Cancel();
        cancel.cancel_id = cancels.size() + 1;
        cancel.trade = trade;
        cancel.reason = reason;
        cancel.process = "3";
        boolean paid = WAIT_SELLER_SEND_GOODS.equals(trade.status);
        // Done at once: what was paid goes back in full (nothing, for an unpaid trade).
        cancel.refunds_status = "SUCCESS";
        cancel.payed_fee = paid ? trade.payment : "0.00";
        cancel.created_time = CartService.now();
        cancel.modified_time = cancel.created_time;
        cancels.add(0, cancel);
        for (Order order : trade.orders) {
            GoodsService.of(server).returnStock(order.sku_id, order.num);
        }
        if (!paid) {
            CouponService.of(server).release(trade.tid);
        }
        trade.cancel_id = cancel.cancel_id;
        trade.status = TRADE_CLOSED;
        trade.end_time = cancel.created_time;
        trade.modified_time = cancel.created_time;
        Map<String, Object> tid = new LinkedHashMap<>();
        tid.put("tid", trade.tid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tid", tid);
        return data;
    }

    synchronized Map<String, Object> cancelList(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Cancel cancel : cancels) {
            if (cancel.trade.user_id == userId) {
                Map<String, Object> row = cancelJson(cancel);
                row.put("shopname", cancel.trade.shopname);
                row.put("totalItem", items(cancel.trade));
                List<Map<String, Object>> orders = new ArrayList<>();
                for (Order order : cancel.trade.orders) {
                    Map<String, Object> line = orderRow(cancel.trade, order);
                    line.put("sku_id", order.sku_id);
                    orders.add(line);
                }
                row.put("order", orders);
                rows.add(row);
            }
        }
        return CartService.listPage(rows, params);
    }

    synchronized Map<String, Object> cancelDetail(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        int cancelId = CartService.intParam(params, "cancel_id");
        for (Cancel cancel : cancels) {
            if (cancel.cancel_id == cancelId && cancel.trade.user_id == userId) {
                Map<String, Object> data = cancelJson(cancel);
                data.put("user_id", userId);
                data.put("cancel_from", "buyer");
                data.put("pay_type", "online");
                data.put("created_time", cancel.created_time);
                data.put("modified_time", cancel.modified_time);
                data.put("cur_symbol", CartService.curSymbol());
                return data;
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_CANCEL, "取消记录不存在");
    }

    synchronized Map<String, Object> remind(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        requireState(trade, WAIT_SELLER_SEND_GOODS);
        trade.messages.add("提醒发货");
        return CartService.success();
    }

    /** The order card the buyer sends the shop's service chat. */
    synchronized Map<String, Object> sendOrder(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        trade.messages.add(trade.tid + " " + (params.get("item_title") == null ? "" : params.get("item_title")));
        return CartService.success();
    }

    /** What an order line allows: a refund and an exchange once the goods were sent. */
    synchronized Map<String, Object> aftersalesInfo(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = tradeOfOrder(params);
        Order order = order(trade, params.get("oid"));
        boolean sent = WAIT_BUYER_CONFIRM_GOODS.equals(trade.status) || TRADE_FINISHED.equals(trade.status);
        Map<String, Object> info = orderRow(trade, order);
        info.put("sku_id", order.sku_id);
        info.put("status", trade.status);
        info.put("refund_enabled", sent);
        info.put("changing_enabled", sent);
        List<Map<String, Object>> logistics = new ArrayList<>();
        for (String[] corp : new String[][]{{"SF", "顺丰速运"}, {"YTO", "圆通速递"}, {"ZTO", "中通快递"}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("corp_code", corp[0]);
            row.put("corp_name", corp[1]);
            logistics.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderInfo", info);
        data.put("reason", AFTERSALES_REASONS);
        data.put("logistics", logistics);
        data.put("cur_symbol", CartService.curSymbol());
        return data;
    }

    synchronized Map<String, Object> applyAftersales(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = tradeOfOrder(params);
        Order order = order(trade, params.get("oid"));
        if (!WAIT_BUYER_CONFIRM_GOODS.equals(trade.status) && !TRADE_FINISHED.equals(trade.status)) {
            throw new StoreServer.ApiError(AFTERSALES_REFUSED, "订单当前状态不能申请售后");
        }
        if (order.aftersales_status != null && !"SELLER_REFUSE_BUYER".equals(order.aftersales_status)
                && !"CLOSED".equals(order.aftersales_status)) {
            throw new StoreServer.ApiError(AFTERSALES_REFUSED, "该商品已在售后处理中");
        }
        String type = params.get("aftersales_type");
        if (!AFTERSALES_TYPES.containsKey(type)) {
            throw new StoreServer.ApiError(AFTERSALES_REFUSED, "请选择售后类型");
        }
        String reason = params.get("reason");
        if (reason == null || reason.isEmpty()) {
            throw new StoreServer.ApiError(AFTERSALES_REFUSED, "请选择申请原因");
        }
        Aftersale aftersale = new Aftersale();
        aftersale.aftersales_bn = String.format("%d%04d", CartService.now(), nextBn++ % 10000);
        aftersale.trade = trade;
        aftersale.order = order;
        aftersale.aftersales_type = type;
        aftersale.reason = reason;
        aftersale.description = params.get("description") == null ? "" : params.get("description");
        aftersale.evidence_pic = params.get("evidence_pic") == null ? "" : params.get("evidence_pic");
        aftersale.created_time = CartService.now();
        aftersale.modified_time = aftersale.created_time;
        aftersales.add(0, aftersale);
        order.aftersales_status = "WAIT_SELLER_AGREE";
        order.aftersales_bn = aftersale.aftersales_bn;
        return CartService.success();
    }

    synchronized Map<String, Object> aftersalesList(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Aftersale aftersale : aftersales) {
            if (aftersale.trade.user_id == userId) {
                returned(aftersale);
                Map<String, Object> row = aftersaleJson(aftersale);
                row.put("created_time", String.valueOf(aftersale.created_time));
                row.put("shop_id", aftersale.trade.shop_id);
                row.put("shopname", aftersale.trade.shopname);
                row.put("totalItem", aftersale.order.num);
                rows.add(row);
            }
        }
        return CartService.listPage(rows, params);
    }

    /** By aftersales_bn when given, else the latest application of the line oid. */
    synchronized Map<String, Object> aftersalesDetail(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        String bn = params.get("aftersales_bn");
        for (Aftersale aftersale : aftersales) {
            returned(aftersale);
            boolean named = bn != null && !bn.isEmpty() ? aftersale.aftersales_bn.equals(bn) : aftersale.order.oid.equals(params.get("oid"));
            if (named && aftersale.trade.user_id == userId) {
                Map<String, Object> data = aftersaleJson(aftersale);
                data.put("created_time", aftersale.created_time);
                data.put("modified_time", aftersale.modified_time);
                data.put("process", aftersale.process);
                data.put("reason", aftersale.reason);
                data.put("description", aftersale.description);
                data.put("evidence_pic", aftersale.evidence_pic);
                data.put("shop_explanation", aftersale.shop_explanation);
                Map<String, Object> refunds = new LinkedHashMap<>();
                refunds.put("refund_fee", aftersale.order.total_fee);
                refunds.put("total_price", aftersale.order.total_fee);
                data.put("refunds", refunds);
                LogisticsService.Parcel parcel = LogisticsService.of(server).returnOf(aftersale.aftersales_bn);
                if (parcel != null) {
                    data.put("sendback_data", parcel);
                }
                return data;
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_AFTERSALES, "售后记录不存在");
    }

    /**
     * Reviews of a finished trade, one per line (rate_data: [{oid, result good/neutral/bad,
     * content, rate_pic "url,url"}]), kept with the items in the catalogue and in the buyer's own
     * list ({@link MemberRateService}).
     */
    synchronized Map<String, Object> rate(Map<String, String> params) throws StoreServer.ApiError {
        Trade trade = mine(params);
        requireState(trade, TRADE_FINISHED);
        if (trade.buyer_rate == 1) {
            throw new StoreServer.ApiError(WRONG_STATE, "该订单已评价");
        }
        String name = "true".equals(params.get("anony")) ? "匿名用户" : "用户" + trade.user_id;
        List<Object[]> rates = new ArrayList<>();
        for (JsonElement element : CartService.jsonArray(params.get("rate_data"))) {
            JsonObject rate = element.getAsJsonObject();
            Order order = order(trade, rate.has("oid") ? rate.get("oid").getAsString() : null);
            String result = rate.has("result") ? rate.get("result").getAsString() : "";
            if (!Arrays.asList("good", "neutral", "bad").contains(result)) {
                throw new StoreServer.ApiError(WRONG_STATE, "请为商品评分");
            }
            String pics = rate.has("rate_pic") ? rate.get("rate_pic").getAsString() : "";
            rates.add(new Object[]{order, result, rate.has("content") ? rate.get("content").getAsString() : "",
                    pics.isEmpty() ? new ArrayList<String>() : Arrays.asList(pics.split(","))});
        }
        for (Object[] rate : rates) {
            @SuppressWarnings("unchecked")
            List<String> pics = (List<String>) rate[3];
            Order order = (Order) rate[0];
            int rateId = GoodsService.of(server).addRate(order.item_id, name, (String) rate[1], (String) rate[2], pics);
            MemberRateService.of(server).add(trade.user_id, rateId, trade.tid, order.oid, order.item_id,
                    order.spec_nature_info, order.price, "true".equals(params.get("anony")));
        }
        trade.buyer_rate = 1;
        trade.modified_time = CartService.now();
        return CartService.success();
    }

    /** A picture sent as base64; it is served back from /upload/<image_type>/. */
    synchronized Map<String, Object> upload(Map<String, String> params) throws StoreServer.ApiError {
        AccountService.of(server).requireUser(params);
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(params.get("image") == null ? "" : params.get("image"));
        } catch (IllegalArgumentException e) {
            throw new StoreServer.ApiError(BAD_IMAGE, "图片格式错误");
        }
        if (image.length == 0) {
            throw new StoreServer.ApiError(BAD_IMAGE, "图片格式错误");
        }
        String title = params.get("image_input_title") == null ? "" : params.get("image_input_title");
        String extension = title.contains(".") ? title.substring(title.lastIndexOf('.') + 1) : "jpg";
        String imageId = String.valueOf(images.size() + 1);
        String path = "/upload/" + (params.get("image_type") == null ? "image" : params.get("image_type")) + "/" + imageId + "." + extension;
        images.put(path, image);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image_id", imageId);
        data.put("url", server.url() + path);
        data.put("t_url", server.url() + path);
        return data;
    }

    /** Goods the buyer sent back (logistics.send) wait for the seller to check them. */
    private void returned(Aftersale aftersale) {
        if (aftersale.process == 1 && LogisticsService.of(server).returnOf(aftersale.aftersales_bn) != null) {
            aftersale.process = 2;
            aftersale.order.aftersales_status = "WAIT_SELLER_CONFIRM_GOODS";
            aftersale.modified_time = CartService.now();
        }
    }

    /** A trade waiting for payment moves on once one of its payments is paid. */
    private Trade settled(Trade trade) {
        if (WAIT_BUYER_PAY.equals(trade.status)) {
            for (String paymentId : trade.payment_ids) {
                if (PaymentService.of(server).isPaid(paymentId)) {
                    trade.status = WAIT_SELLER_SEND_GOODS;
                    trade.pay_time = CartService.now();
                    trade.modified_time = trade.pay_time;
                    trade.payed_fee = trade.payment;
                }
            }
        }
        return trade;
    }

    private Map<String, Object> listRow(Trade trade) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("tid", trade.tid);
        row.put("user_id", trade.user_id);
        row.put("shop_id", trade.shop_id);
        row.put("shopname", trade.shopname);
        row.put("status", trade.status);
        row.put("status_desc", statusDesc(trade.status));
        row.put("payment", trade.payment);
        row.put("payment_id", last(trade.payment_ids));
        row.put("pay_type", "online");
        row.put("totalItem", items(trade));
        row.put("buyer_rate", trade.buyer_rate);
        row.put("is_buyer_rate", trade.buyer_rate == 1);
        row.put("cancel_status", cancelStatus(trade));
        row.put("receiver_mobile", trade.receiver_mobile);
        row.put("created_time", String.valueOf(trade.created_time));
        if (trade.logi_no != null) {
            Map<String, Object> delivery = new LinkedHashMap<>();
            delivery.put("logi_no", trade.logi_no);
            delivery.put("corp_code", trade.corp_code);
            delivery.put("logi_name", trade.logi_name);
            row.put("delivery", delivery);
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Order order : trade.orders) {
            Map<String, Object> line = orderRow(trade, order);
            line.put("gift_count", 0);
            orders.add(line);
        }
        row.put("order", orders);
        return row;
    }

    private Map<String, Object> orderRow(Trade trade, Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("tid", trade.tid);
        row.put("oid", order.oid);
        row.put("item_id", order.item_id);
        row.put("title", order.title);
        row.put("pic_path", order.pic_path);
        row.put("price", order.price);
        row.put("num", order.num);
        row.put("spec_nature_info", order.spec_nature_info);
        row.put("aftersales_status", order.aftersales_status);
        row.put("complaints_status", order.complaints_status);
        return row;
    }

    private Map<String, Object> cancelJson(Cancel cancel) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("cancel_id", cancel.cancel_id);
        json.put("tid", cancel.trade.tid);
        json.put("shop_id", cancel.trade.shop_id);
        json.put("reason", cancel.reason);
        json.put("process", cancel.process);
        json.put("refunds_status", cancel.refunds_status);
        json.put("payed_fee", cancel.payed_fee);
        json.put("status_desc", "取消成功");
        return json;
    }

    private Map<String, Object> aftersaleJson(Aftersale aftersale) {
        Map<String, Object> sku = orderRow(aftersale.trade, aftersale.order);
        sku.put("sku_id", aftersale.order.sku_id);
        sku.put("payment", aftersale.order.total_fee);
        sku.put("refund_fee", aftersale.order.total_fee);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("aftersales_bn", aftersale.aftersales_bn);
        json.put("aftersales_type", aftersale.aftersales_type);
        json.put("aftersales_type_desc", AFTERSALES_TYPES.get(aftersale.aftersales_type));
        json.put("tid", aftersale.trade.tid);
        json.put("oid", aftersale.order.oid);
        json.put("num", aftersale.order.num);
        json.put("status", aftersale.status);
        json.put("progress", String.valueOf(aftersale.process));
        json.put("status_desc", "SELLER_REFUSE_BUYER".equals(aftersale.order.aftersales_status) ? "已驳回" : "待商家处理");
        json.put("sku", sku);
        return json;
    }

    private Trade mine(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        Trade trade = find(params.get("tid"));
        if (trade.user_id != userId) {
            throw new StoreServer.ApiError(NO_SUCH_TRADE, "订单不存在");
        }
        return settled(trade);
    }

    private Trade tradeOfOrder(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        for (Trade trade : trades) {
            for (Order order : trade.orders) {
                if (order.oid.equals(params.get("oid")) && trade.user_id == userId) {
                    return settled(trade);
                }
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_TRADE, "订单不存在");
    }

    private Trade find(String tid) throws StoreServer.ApiError {
        for (Trade trade : trades) {
            if (trade.tid.equals(tid)) {
                return trade;
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_TRADE, "订单不存在");
    }

    private static Order order(Trade trade, String oid) throws StoreServer.ApiError {
        for (Order order : trade.orders) {
            if (order.oid.equals(oid)) {
                return order;
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_TRADE, "订单不存在");
    }

    private static void requireState(Trade trade, String status) throws StoreServer.ApiError {
        if (!status.equals(trade.status)) {
            throw new StoreServer.ApiError(WRONG_STATE, "订单状态已变化，请刷新");
        }
    }

    private static boolean waitsForRate(Trade trade) {
        return TRADE_FINISHED.equals(trade.status) && trade.buyer_rate == 0;
    }

    private static String cancelStatus(Trade trade) {
        return trade.cancel_id != 0 ? "SUCCESS"
                : WAIT_BUYER_PAY.equals(trade.status) || WAIT_SELLER_SEND_GOODS.equals(trade.status) ? "NO_APPLY_CANCEL" : "";
    }

    private static int items(Trade trade) {
        int items = 0;
        for (Order order : trade.orders) {
            items += order.num;
        }
        return items;
    }

    private static String last(List<String> list) {
        return list.isEmpty() ? "" : list.get(list.size() - 1);
    }

    private static Map<String, Object> reasons(List<String> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    static String statusDesc(String status) {
        switch (status) {
            case WAIT_BUYER_PAY:
                return "待付款";
            case WAIT_SELLER_SEND_GOODS:
                return "待发货";
            case WAIT_BUYER_CONFIRM_GOODS:
                return "待收货";
            case TRADE_FINISHED:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static String[] banner(String status) {
        switch (status) {
            case WAIT_BUYER_PAY:
                return new String[]{"等待买家付款", "请尽快完成支付，超时订单将被取消"};
            case WAIT_SELLER_SEND_GOODS:
                return new String[]{"买家已付款", "等待卖家发货"};
            case WAIT_BUYER_CONFIRM_GOODS:
                return new String[]{"卖家已发货", "收到商品后请确认收货"};
            case TRADE_FINISHED:
                return new String[]{"交易完成", "感谢您的购买"};
            default:
                return new String[]{"交易关闭", "订单已取消"};
        }
    }
}
