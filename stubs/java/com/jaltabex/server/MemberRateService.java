package com.jaltabex.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's record of who rated what (stand-in, in memory): member.rate.list answers
 * the user's own reviews, newest first, 20 a page unless page_size says otherwise. The review
 * itself (result, words, pictures, the shop's reply) is the one the catalogue keeps
 * ({@link GoodsService#addRate}); the part that takes a trade's reviews tells this one whose it
 * is, on which order line, through {@link #add}.
 */
public class MemberRateService {

    private static final Map<StoreServer, MemberRateService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    private final Map<Integer, List<Entry>> rates = new HashMap<>();

    /** One review of an order line. */
    static class Entry {
        int rateId;
        String tid;
        String oid;
        int itemId;
        String specInfo;
        String price;
        boolean anony;
    }

    private MemberRateService(StoreServer server) {
        this.server = server;
    }

    public static MemberRateService register(StoreServer server) {
        final MemberRateService service = new MemberRateService(server);
        server.method("member.rate.list", params -> service.list(AccountService.of(server).requireUser(params), params));
        SERVICES.put(server, service);
        return service;
    }

    public static MemberRateService of(StoreServer server) {
        return SERVICES.get(server);
    }

    /** The review rateId (made by GoodsService.addRate) is the user's, of that trade's order line. */
    public synchronized void add(int userId, int rateId, String tid, String oid, int itemId, String specInfo, String price, boolean anony) {
        Entry entry = new Entry();
        entry.rateId = rateId;
        entry.tid = tid;
        entry.oid = oid;
        entry.itemId = itemId;
        entry.specInfo = specInfo;
        entry.price = price;
        entry.anony = anony;
        List<Entry> mine = rates.get(userId);
        if (mine == null) {
            mine = new ArrayList<>();
            rates.put(userId, mine);
        }
        mine.add(0, entry);
    }

    synchronized Map<String, Object> list(int userId, Map<String, String> params) {
        GoodsService goods = GoodsService.of(server);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Entry> mine = rates.get(userId);
        for (Entry entry : mine == null ? new ArrayList<Entry>() : mine) {
            GoodsService.Item item = goods.item(entry.itemId);
            GoodsService.Rate rate = null;
            for (GoodsService.Rate candidate : item.rates) {
                if (candidate.rate_id == entry.rateId) {
                    rate = candidate;
                }
            }
            if (rate == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rate_id", rate.rate_id);
            row.put("user_id", userId);
            row.put("tid", entry.tid);
            row.put("oid", entry.oid);
            row.put("shop_id", item.shop_id);
            row.put("item_id", item.item_id);
            row.put("item_title", item.title);
            row.put("item_pic", goods.imageUrl(item.image()));
            row.put("item_price", entry.price);
            row.put("spec_nature_info", entry.specInfo);
            row.put("result", rate.result);
            row.put("content", rate.content);
            List<String> pics = new ArrayList<>();
            for (String pic : rate.pics) {
                pics.add(goods.imageUrl(pic));
            }
            row.put("rate_pic", pics);
            row.put("anony", entry.anony ? 1 : 0);
            row.put("created_time", rate.created_time);
            boolean replied = rate.reply != null && !rate.reply.isEmpty();
            row.put("is_reply", replied ? 1 : 0);
            row.put("reply_content", replied ? rate.reply : "");
            row.put("reply_time", rate.reply_time);
            rows.add(row);
        }
        return FavoriteService.page(rows, params);
    }
}
