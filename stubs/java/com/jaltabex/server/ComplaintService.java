package com.jaltabex.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's complaints (stand-in, in memory): a buyer complains about an order line
 * whose after-sale the shop refused (member.complaints.create), lists them newest first
 * (member.complaints.list), reads one (member.complaints.get) and withdraws it with a reason
 * (member.complaints.close). The order line ({@link TradeService}) shows the complaint's state:
 * WAIT_SYS_AGREE while it waits for the platform, CLOSED once withdrawn. No platform works here,
 * so a complaint waits until its buyer withdraws it.
 */
public class ComplaintService {

    public static final String WAIT_SYS_AGREE = "WAIT_SYS_AGREE";
    public static final String BUYER_CLOSED = "BUYER_CLOSED";
    public static final List<String> TYPES = Arrays.asList("商品问题", "配送问题", "支付问题", "促销活动问题",
            "账户问题", "发票问题", "系统问题", "退货/换货问题", "其他");

    public static final int NO_SUCH_ORDER = 20601;
    public static final int NOT_ALLOWED = 20602;
    public static final int NO_SUCH_COMPLAINT = 20603;
    public static final int BAD_PARAM = 20604;

    private static final Map<StoreServer, ComplaintService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    private final List<Complaint> complaints = new ArrayList<>();
    private int nextId = 1;

    static class Complaint {
        int complaints_id;
        int user_id;
        TradeService.Trade trade;
        TradeService.Order order;
        String complaints_type;
        String tel;
        String content;
        String status = WAIT_SYS_AGREE;
        String buyer_close_reasons = "";
        long created_time;
    }

    private ComplaintService(StoreServer server) {
        this.server = server;
    }

    public static ComplaintService register(StoreServer server) {
        final ComplaintService service = new ComplaintService(server);
        server.method("member.complaints.create", params -> {
            service.create(service.user(params), params);
            return MemberService.success();
        });
        server.method("member.complaints.list", params -> service.list(service.user(params), params));
        server.method("member.complaints.get", params -> service.detail(service.find(service.user(params), params.get("complaints_id"))));
        server.method("member.complaints.close", params -> {
            service.close(service.find(service.user(params), params.get("complaints_id")), params.get("buyer_close_reasons"));
            return MemberService.success();
        });
        SERVICES.put(server, service);
        return service;
    }

    public static ComplaintService of(StoreServer server) {
        return SERVICES.get(server);
    }

    private int user(Map<String, String> params) throws StoreServer.ApiError {
        return AccountService.of(server).requireUser(params);
    }

    synchronized void create(int userId, Map<String, String> params) throws StoreServer.ApiError {
        String oid = params.get("oid");
        TradeService.Trade trade = null;
        TradeService.Order order = null;
        for (TradeService.Trade candidate : TradeService.of(server).trades(userId)) {
            for (TradeService.Order line : candidate.orders) {
                if (line.oid.equals(oid)) {
                    trade = candidate;
                    order = line;
                }
            }
        }
        if (order == null) {
            throw new StoreServer.ApiError(NO_SUCH_ORDER, "订单不存在");
        }
        if (!"SELLER_REFUSE_BUYER".equals(order.aftersales_status) || !"NOT_COMPLAINTS".equals(order.complaints_status)) {
            throw new StoreServer.ApiError(NOT_ALLOWED, "该商品不能投诉");
        }
        String type = params.get("complaints_type");
        String tel = params.get("tel");
        String content = params.get("content");
        if (!TYPES.contains(type) || tel == null || !tel.matches("1\\d{10}") || content == null || content.trim().isEmpty()) {
            throw new StoreServer.ApiError(BAD_PARAM, "请填写投诉类型、联系电话和问题描述");
        }
        Complaint complaint = new Complaint();
        complaint.complaints_id = nextId++;
        complaint.user_id = userId;
        complaint.trade = trade;
        complaint.order = order;
        complaint.complaints_type = type;
        complaint.tel = tel;
        complaint.content = content.trim();
        complaint.created_time = System.currentTimeMillis() / 1000;
        complaints.add(0, complaint);
        order.complaints_status = WAIT_SYS_AGREE;
        order.complaints_id = String.valueOf(complaint.complaints_id);
    }

    synchronized void close(Complaint complaint, String reason) throws StoreServer.ApiError {
        if (!WAIT_SYS_AGREE.equals(complaint.status)) {
            throw new StoreServer.ApiError(NOT_ALLOWED, "投诉已结束");
        }
        if (reason == null || reason.trim().length() < 5 || reason.trim().length() > 200) {
            throw new StoreServer.ApiError(BAD_PARAM, "撤销原因为5-200个字");
        }
        complaint.status = BUYER_CLOSED;
        complaint.buyer_close_reasons = reason.trim();
        complaint.order.complaints_status = "CLOSED";
    }

    synchronized Complaint find(int userId, String complaintsId) throws StoreServer.ApiError {
        for (Complaint complaint : complaints) {
            if (complaint.user_id == userId && String.valueOf(complaint.complaints_id).equals(complaintsId)) {
                return complaint;
            }
        }
        throw new StoreServer.ApiError(NO_SUCH_COMPLAINT, "投诉不存在");
    }

    synchronized Map<String, Object> list(int userId, Map<String, String> params) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Complaint complaint : complaints) {
            if (complaint.user_id == userId) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("complaints_id", complaint.complaints_id);
                row.put("complaints_type", complaint.complaints_type);
                row.put("oid", Long.parseLong(complaint.order.oid));
                row.put("title", complaint.order.title);
                row.put("pic_path", complaint.order.pic_path);
                row.put("price", complaint.order.price);
                row.put("num", String.valueOf(complaint.order.num));
                row.put("spec", complaint.order.spec_nature_info);
                row.put("status", complaint.status);
                row.put("status_desc", statusDesc(complaint.status));
                row.put("created_time", complaint.created_time);
                rows.add(row);
            }
        }
        return FavoriteService.page(rows, params);
    }

    synchronized Map<String, Object> detail(Complaint complaint) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("complaints_id", complaint.complaints_id);
        data.put("complaints_type", complaint.complaints_type);
        data.put("content", complaint.content);
        data.put("tel", complaint.tel);
        data.put("created_time", complaint.created_time);
        data.put("oid", Long.parseLong(complaint.order.oid));
        data.put("tid", Long.parseLong(complaint.trade.tid));
        data.put("user_id", complaint.user_id);
        data.put("shop_id", complaint.trade.shop_id);
        data.put("shop_name", complaint.trade.shopname);
        data.put("status", complaint.status);
        data.put("status_desc", statusDesc(complaint.status));
        data.put("buyer_close_reasons", complaint.buyer_close_reasons);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("item_id", complaint.order.item_id);
        order.put("title", complaint.order.title);
        order.put("pic_path", complaint.order.pic_path);
        data.put("order", order);
        return data;
    }

    private static String statusDesc(String status) {
        return BUYER_CLOSED.equals(status) ? "已撤销" : "等待平台处理";
    }
}
