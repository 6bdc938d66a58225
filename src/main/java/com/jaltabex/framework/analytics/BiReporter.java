/*
 * Collects analytics display events per numeric instance id and sends them later, alongside a few
 * events that are sent at once. Most report methods build a BIData and pass it to cacheEvent,
 * which files it under the instance id with a string key so that each key is stored only once.
 * enterPath marks an id as active and adds page info to events already cached for it. flushPath
 * then sends the cached events of an active id whose keys have not been sent before, and
 * removeInstanceOn drops them. pendingEvents, activePaths and reportedKeys are static and shared
 * by every caller, and clearAll empties all three together.
 */
package com.jaltabex.framework.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.jaltabex.common.task.TaskExecutor;
import com.jaltabex.framework.taichi.TaiChiManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BiReporter {

    /**
     * Set by the first reportAppStart call and read by later ones; nothing in this class resets
     * it, clearAll included.
     */
    public static boolean appStarted = false;
    /**
     * Cached events, keyed first by instance id and then by the dedup key each report method
     * builds; enterPath, flushPath and removeInstanceOn look up the same int as a path.
     */
    public static Map<Integer, Map<String, BIData>> pendingEvents = new ConcurrentHashMap<>();

    /**
     * Ids passed to enterPath; flushing and removal act only on ids in this list, and entries
     * leave it only through clearAll.
     */
    private static List<Integer> activePaths = new CopyOnWriteArrayList<>();
    /**
     * Keys already sent by flushPath, across all instances; a key listed here is skipped on every
     * later flush until clearAll runs.
     */
    private static List<String> reportedKeys = new CopyOnWriteArrayList<>();

    /**
     * After this, every key can be sent again, and each id must be entered again with enterPath
     * before it can be flushed.
     */
    public static void clearAll() {
        pendingEvents.clear();
        activePaths.clear();
        reportedKeys.clear();
    }

    /**
     * Hands the removal to the background executor, so it happens after this call returns.
     */
    public static void removeInstance(int instanceId) {
        removeInstanceOn(false, instanceId);
    }

    public static void reportCouponShow(final int instanceId, final int couponId) {
        // The key holds only the instance and function id, so one instance keeps only its first
        // coupon show; a later call with another couponId is dropped by cacheEvent.
        final String key = instanceId + "_" + BIFunId.CARTSHOW_COUPON;
        final BIData biData = new BIData(BIFunId.CARTSHOW_COUPON).put("couponid", String.valueOf(couponId));
        cacheEvent(instanceId, key, biData);
    }

    public static void reportLizardShow(final int instanceId, final int couponId, final int couponPos, final int itemId, final int pos) {
        // Every argument is in the key, so each distinct combination of coupon, coupon position,
        // item and position is cached separately.
        final String key = instanceId + "_" + BIFunId.SHOW_LIZARD + "_" + couponId + "_" + couponPos + "_" + itemId+"_"+pos;
        final BIData biData = new BIData(BIFunId.SHOW_LIZARD)
                .put("couponid", String.valueOf(couponId))
                .put("couponpos", String.valueOf(couponPos))
                .put("item_id", String.valueOf(itemId))
                .put("pos", String.valueOf(pos));
        cacheEvent(instanceId, key, biData);
    }

    public static void reportDetailCoupon(int instanceId, int couponId, String promotionId, String cid) {
        // Same one-per-instance key shape as reportCouponShow; couponId, promotionId and cid play
        // no part in deduplication.
        final String key = instanceId + "_" + BIFunId.DETAILSHOW_COUPON;
        final BIData biData = new BIData(BIFunId.DETAILSHOW_COUPON)
                .withCid(cid)
                .put("promotionId", promotionId)
                .put("couponid", String.valueOf(couponId));
        cacheEvent(instanceId, key, biData);
    }

    public static void reportCouponLizard(int instanceId, String cid, int couponId, int couponPos) {
        final String key = instanceId + "_" + BIFunId.COUPONSHOW_LIZARD + "_" + cid + "_" + couponId + "_" + couponPos;
        final BIData biData = new BIData(BIFunId.COUPONSHOW_LIZARD)
                .put("cid", cid)
                .put("couponid", String.valueOf(couponId))
                .put("couponpos", String.valueOf(couponPos));
        cacheEvent(instanceId, key, biData);
    }

    public static void reportNemoShow(int shopId, String shopName, int pos, int itemId, BIExtData extData) {
        // Sent right away instead of cached, so paths and deduplication do not apply; extData must
        // be non-null because its getters are called.
        final BIData biData = new BIData(BIFunId.SHOW_NEMO).withSource("nemo").withPos(String.valueOf(pos))
                .put("shopid", String.valueOf(shopId)).withCid(extData.getCid()).put("promotionId", extData.getPromotionId())
                .put("requestId", extData.getRequestId()).put("keyword", extData.getKeyword())
                .put("shopname",shopName).put("item_id",String.valueOf(itemId));
        biData.send();
    }

    public static void reportShopItem(int shopId, String shopName, int num, BIExtData extData) {
        // Also sent at once; extData is dereferenced, so it must not be null.
        final BIData biData = new BIData(BIFunId.DETAILSHOW_SHOPITEM).put("shopid", String.valueOf(shopId))
                .put("shopname", shopName).put("num", String.valueOf(num)).put("requestId", extData.getRequestId())
                .withCid(extData.getCid()).put("keyword", extData.getKeyword()).put("promotionId", extData.getPromotionId());
        biData.send();
    }

    /**
     * Keeps the first event stored under a key and discards later ones with the same key, so the
     * earliest showTime wins. For example, two calls for instance 5 with key "5_x" leave only the
     * first BIData in the inner map. A new inner map is created when the instance has none yet.
     */
    private static void cacheEvent(int instanceId, String key, BIData event) {
        if (!pendingEvents.containsKey(instanceId)) {
            final Map<String, BIData> biDatas = new ConcurrentHashMap<>();
            biDatas.put(key, event);
            pendingEvents.put(instanceId, biDatas);
        } else {
            if (!pendingEvents.get(instanceId).containsKey(key)) {
                pendingEvents.get(instanceId).put(key, event);
            }
        }
    }

    public static void reportDetailLizard(int instanceId, String cid, String orderNo) {
        // Deduplicated per cid and order number within the instance.
        final String key = instanceId + "_" + BIFunId.DETAILSHOW_DETAIL + "_" + cid +"_" + orderNo;
        final BIData biData = new BIData(BIFunId.SHOW_LIZARD).withSource("lizard")
                .put("showTime", String.valueOf(System.currentTimeMillis()))
                .withCid(cid).put("orderno",orderNo);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportBannerAd(int instanceId, String pos, String pageurl, String promotionId) {
        final String key = instanceId + "_" + BIFunId.ADCLICK_BANNER + "_" + pos + "_" + promotionId;
        // cid is fixed to "10000" for this ad, as it is in the icon, waist and double ad reports.
        final BIData biData = new BIData(BIFunId.ADSHOW_BANNER).withSource("banner").withCid("10000").withPos(pos)
                .put("pageurl",pageurl).put("showTime", String.valueOf(System.currentTimeMillis())).put("promotionId",promotionId);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportReview(int instanceId, String type, String pos, String commentId, BIExtData extData) {
        // Type, comment id and position are all in the key, so each review shown at each position
        // is cached once.
        final String key = instanceId + "_" + BIFunId.DETAILSHOW_REVIEW + "_" + type + "_" + commentId + "_" + pos;
        final BIData biData = new BIData(BIFunId.DETAILSHOW_REVIEW).withSource("detail").put("pos", pos)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("comment_id",commentId).withCid(extData.getCid())
                .put("requestId", extData.getRequestId()).put("promotionId", extData.getPromotionId()).put("keyword",extData.getKeyword())
                .put("type",type);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportIconAd(int instanceId, String pageurl, String pos, String name, String promotionId) {
        final String key = instanceId + "_" + BIFunId.ADSHOW_ICON + "_" + pos + "_" + promotionId+"_"+name;
        final BIData biData = new BIData(BIFunId.ADSHOW_ICON).withSource("icon").withCid("10000").withPos(pos)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("pageurl", pageurl).put("name", name)
                .put("promotionId", promotionId);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportDetailItem(int instanceId, String itemId, String picamt, String sold, String commentCount, String commentamt, BIExtData extData) {
        // The key uses the item id and extData's promotion id, giving one detail event per item
        // and promotion per instance; extData must be non-null.
        final String key = instanceId + "_" + BIFunId.DETAILSHOW_DETAIL + "_" + itemId + "_" + extData.getPromotionId();
        final BIData biData = new BIData(BIFunId.DETAILSHOW_DETAIL).withSource("detail")
                .put("item_id", itemId).put("picamt", picamt)
                .put("showTime", String.valueOf(System.currentTimeMillis()))
                .put("sold", sold).put("commentCount", commentCount)
                .put("commentamt",commentamt).withCid(extData.getCid())
                .put("requestId", extData.getRequestId()).put("keyword", extData.getKeyword())
                .put("promotionId",extData.getPromotionId());
        cacheEvent(instanceId, key, biData);
    }

    public static void reportLizardItem(int instanceId, String pos, String promotionId, String cid, String itemId, String requestid, String keyword) {
        // requestid and keyword are left out of the key, so a repeat show of the same item at the
        // same position is dropped even when those two differ.
        final String key = instanceId + "_" + BIFunId.SHOW_LIZARD + "_" + pos + "_" + promotionId + "_" + cid + "_" + itemId;
        final BIData biData = new BIData(BIFunId.SHOW_LIZARD).withSource("lizard").withCid(cid)
                .put("showTime", String.valueOf(System.currentTimeMillis())).withPos(pos).put("item_id", itemId)
                .put("dataType", TaiChiManager.getDaguanValue()).put("keyword", keyword).put("promotionId", promotionId);
        // requestid is attached only when it is non-null and non-empty, since TextUtils.isEmpty
        // treats null as empty.
        if (!TextUtils.isEmpty(requestid)) {
            biData.put("requestid", requestid);
        }
        cacheEvent(instanceId, key, biData);
    }

    public static void reportPulldown(String cid) {
        new BIData(BIFunId.REFRESH_PULLDOWN).withSource("pulldown").withCid(cid).send();
    }

    public static void reportRevolving(String itemId, String picUrl) {
        new BIData(BIFunId.REVOLVINGSHOW).put("mobile",itemId).put("title",picUrl).send();
    }

    public static void reportDetailSlide(String itemId, String mobile, String picUrl) {
        new BIData(BIFunId.DETAILSLIDE_DETAIL).withSource("detail")
                .put("item_id",itemId).withPos(mobile).put("pic_url",picUrl).send();
    }

    /**
     * Drops the cached events of an instance whose path is active, either right away or on a background executor.
     */
    public static void removeInstanceOn(final boolean immediate, final int instanceId) {
        final Runnable removePending = new Runnable() {
                @Override
                public void run() {
                    // The check runs when the task runs, so with immediate false an id is judged
                    // by its state at that later moment; events of an id never passed to enterPath
                    // are kept.
                    if (pendingEvents.containsKey(instanceId) && activePaths.contains(instanceId)) {
                        pendingEvents.remove(instanceId);
                    }
                }
            };
        // With immediate true the removal finishes on the calling thread before this method
        // returns.
        if (immediate) {
            removePending.run();
            return;
        }
        TaskExecutor.execute(removePending);
    }

    public static void reportBackground() {
        new BIData(BIFunId.APPSTART_NORMAL).withSource("background").send();
    }

    public static void flushPath(final int path) {
        // Does nothing for an id that was never entered or has no cached events.
        if (pendingEvents.containsKey(path) && activePaths.contains(path)) {
            Set<Map.Entry<String, BIData>> entries = pendingEvents.get(path).entrySet();
            // Sent events stay in pendingEvents; only reportedKeys stops them from going out
            // again, so each key is sent at most once until clearAll.
            for (Map.Entry<String, BIData> entry : entries) {
                if (!reportedKeys.contains(entry.getKey())) {
                    entry.getValue().send();
                    reportedKeys.add(entry.getKey());
                }
            }
        }
    }

    public static void reportNemoLizard(int instanceId, String pos, String itemId) {
        // The key combines position and item id within the instance.
        final String key = instanceId + "_" + BIFunId.SHOW_NEMO + "_" + pos + "_" + itemId;
        Log.d("CartShowNemo", "showLizard: getKey=>" + key);
        final BIData biData = new BIData(BIFunId.SHOW_NEMO).withSource("nemo")
                .put("showTime", String.valueOf(System.currentTimeMillis())).withPos(pos)
                .put("dataType", TaiChiManager.getDaguanValue()).put("item_id", itemId);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportWaistAd(int instanceId, String pageurl, String pos, String name, String promotionId) {
        // pageurl and name are left out of the key, so only position and promotion id tell apart
        // two waist ads of one instance.
        final String key = instanceId + "_" + BIFunId.ADSHOW_WAIST + "_" + pos + "_" + promotionId;
        final BIData biData = new BIData(BIFunId.ADSHOW_WAIST).withSource("waist").withCid("10000").withPos(pos)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("pageurl", pageurl).put("promotionId", promotionId);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportDetailSpec(int instanceId, String itemId, String promotionId, String cid, String spec, String requestId, String keyword) {
        // Deduplicated per item and promotion; spec, cid, requestId and keyword do not enter the
        // key.
        final String key = instanceId + "_" + BIFunId.DETAILSHOW_SPEC+"_"+itemId+"_"+promotionId;
        final BIData biData = new BIData(BIFunId.DETAILSHOW_SPEC).withSource("detail").put("item_id", itemId)
                .put("promotionId", promotionId).withCid(cid).put("requestId",requestId)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("keyword", keyword).put("spec", spec);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportPopScreen(String popcode, String cid) {
        // cid is sent under the field name userId.
        final BIData biData = new BIData(BIFunId.POPSCREEN_SHOW).put("popId", popcode).put("userId", cid);
        biData.send();
    }

    public static void reportShopSales(String shopId, String shopName, String sales) {
        final BIData data = new BIData(BIFunId.SHOPSHOW_SALES).put("shopid", shopId).put("shopname", shopName).put("num", sales);
        data.send();
    }

    /**
     * The first call only sets appStarted; every later call sends an event with source background.
     */
    public static void reportAppStart() {
        if (appStarted) {
            new BIData(BIFunId.APPSTART_BACKGROUND).withSource("background").send();
        }
        appStarted = true;
    }

    public static void enterPath(int path) {
        Log.d("Yuupo","addInPath: hashCode:"+path);
        // Only the first entry of an id adds page info; repeat calls do nothing.
        if (!activePaths.contains(path)) {
            activePaths.add(path);
            if (pendingEvents.containsKey(path)) {
                // Only events cached before this call get withPageInfo here; events cached for the
                // id afterwards are not touched by this method.
                Set<Map.Entry<String, BIData>> entries = pendingEvents.get(path).entrySet();
                for (Map.Entry<String, BIData> entry : entries) {
                    entry.getValue().withPageInfo();
                }
            }
        }
    }

    public static void reportDoubleAd(int instanceId, String pageurl, String pos, String name, String promotionId) {
        // Same key shape as the waist ad: pageurl and name do not separate two entries.
        final String key = instanceId + "_" + BIFunId.ADSHOW_DOUBLE_AD + "_" + pos + "_" + promotionId;
        final BIData biData = new BIData(BIFunId.ADSHOW_DOUBLE_AD).withSource("double_ad").withCid("10000").withPos(pos)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("pageurl", pageurl).put("promotionId", promotionId);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportShopLizard(int instanceId, String pos, String promotionId, String cid, String itemId, String shopId, String shopName) {
        // Same key shape as reportLizardItem, so a lizard item and a shop lizard with equal
        // position, promotion, cid and item id in one instance share one cache slot, and only the
        // first is kept.
        final String key = instanceId + "_" + BIFunId.SHOW_LIZARD + "_" + pos + "_" + promotionId + "_" + cid + "_" + itemId;
        final BIData biData = new BIData(BIFunId.SHOW_LIZARD).withSource("lizard").withCid(cid)
                .put("showTime", String.valueOf(System.currentTimeMillis())).withPos(pos).put("shopid", shopId)
                .put("shopname",shopName).put("item_id", itemId).put("promotionId", promotionId);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportCatShow(int instanceId, String pos, String lvl1catid, String lvl2catid, String name) {
        // lvl1catid is also passed to withCid, so the first-level category id is sent as cid too;
        // name is part of the key.
        final String key = instanceId + "_" + BIFunId.SHOW_CAT + "_" + pos + "_" + lvl1catid + "_" + lvl2catid + "_" + name;
        final BIData biData = new BIData(BIFunId.SHOW_CAT).withSource("detail").put("lvl1catid",lvl1catid)
                .put("pos",pos).withCid(lvl1catid).put("showTime", String.valueOf(System.currentTimeMillis()))
                .put("lvl2catid",lvl2catid).put("name", name);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportShopCoupon(int instanceId, String id, String shopName, String couponid, String pos) {
        // The key is the shop id and coupon id; pos does not enter it.
        final String key = instanceId + "_" + BIFunId.SHOPSHOW_COUPON + "_"+id+"_"+couponid;
        final BIData biData = new BIData(BIFunId.SHOPSHOW_COUPON).put("shopid",id).put("shopname",shopName)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("couponid", couponid).put("couponpos",pos);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportShopBanner(int instanceId, String shopId, String shopName, String picUrl, String pos) {
        // picUrl is in the key, so two banners of one shop at the same position with different
        // images are cached separately.
        final String key = instanceId + "_" + BIFunId.SHOPSHOW_BANNER + "_"+shopId+"_"+picUrl+"_"+pos;
        final BIData biData = new BIData(BIFunId.SHOPSHOW_BANNER).withPos(pos).put("shopid",shopId)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("shopname",shopName).put("imgurl", picUrl);
        cacheEvent(instanceId, key, biData);
    }

    public static void reportShopSingleAd(int instanceId, String shopId, String shopName, String picUrl, String pos) {
        // Same key shape as reportShopBanner, under its own function id.
        final String key = instanceId + "_" + BIFunId.SHOPSHOW_SINGLEAD + "_"+shopId+"_"+picUrl+"_"+pos;
        final BIData biData = new BIData(BIFunId.SHOPSHOW_SINGLEAD).withPos(pos).put("shopid", shopId)
                .put("showTime", String.valueOf(System.currentTimeMillis())).put("shopname",shopName).put("imgurl", picUrl);
        cacheEvent(instanceId, key, biData);
    }
}
