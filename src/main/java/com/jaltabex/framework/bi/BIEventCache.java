/*
 * Buffers show events per group id until the group is active and flushed, and sends other events
 * at once. Each add method builds a BIEvent with a showTime stamp and files it under a key made of
 * the group id, an enum constant name and its arguments; put keeps only the first event per key.
 * activateGroup marks a group and refreshes its cached events' page fields, flushGroup then sends
 * each entry not sent before, and removeGroup drops an active group's entries. Sent keys are
 * remembered until clearAll.
 */
package com.jaltabex.framework.bi;

import android.util.Log;

import com.jaltabex.common.task.TaskExecutor;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BIEventCache {

    /**
     * Set to true by the first sendAppStartBackground call, so only later calls send an event.
     */
    public static boolean appStarted = false;
    /**
     * Maps a group id to its event keys and cached events; entries stay until removeGroup,
     * clearGroup or clearAll.
     */
    public static Map<Integer, Map<String, BIEvent>> eventCache = new ConcurrentHashMap<Integer, Map<String, BIEvent>>();
    /**
     * Groups that flushGroup and removeGroup act on; activateGroup adds each id once, and only
     * clearAll removes ids.
     */
    private static List<Integer> activeGroups = new CopyOnWriteArrayList<Integer>();
    /**
     * Keys already sent by flushGroup; because each key starts with its group id, a flushed event
     * is not sent again even after its group is removed and refilled, until clearAll.
     */
    private static List<String> sentKeys = new CopyOnWriteArrayList<String>();

    public static void clearAll() {
        eventCache.clear();
        activeGroups.clear();
        sentKeys.clear();
    }

    /**
     * Removal runs on TaskExecutor, so the group may still be present right after this returns.
     */
    public static void clearGroup(int groupId) {
        removeGroup(false, groupId);
    }

    /**
     * The first event wins: a repeat key leaves the cached event, and its showTime, unchanged.
     */
    private static void put(int groupId, String key, BIEvent event) {
        Map<String, BIEvent> eventMap;
        if (!eventCache.containsKey(groupId)) {
            eventMap = new ConcurrentHashMap<String, BIEvent>();
            eventMap.put(key, event);
            eventCache.put(groupId, eventMap);
        } else {
            if (!eventCache.get(groupId).containsKey(key)) {
                eventCache.get(groupId).put(key, event);
            }
        }
    }

    public static void addLizardOrderShow(int groupId, String itemId, String orderId) {
        // Joining an enum with + uses its constant name; for example, group 3, item 7 and order 9
        // give "3_DETAILSHOW_DETAIL_7_9".
        final String key = groupId + "_" + BIFunId.DETAILSHOW_DETAIL + "_" + itemId + "_" + orderId;
        put(groupId, key,
                new BIEvent(BIFunId.SHOW_LIZARD).withSource("lizard")
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .withCid(itemId).putParam("orderno", orderId));
    }

    public static void addBannerShow(int groupId, String pos, String url,
                                     String promotionId) {
        // The key holds ADCLICK_BANNER, the pos and the promotion id, so the same banner at the
        // same pos is cached once per group; the url is not part of it.
        String key = groupId + "_" + BIFunId.ADCLICK_BANNER + "_" + pos + "_"
                + promotionId;
        put(groupId, key, new BIEvent(BIFunId.ADSHOW_BANNER)
                .withSource("banner").withCid("10000").withPos(pos)
                .putParam("pageurl", url)
                .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                .putParam("promotionId", promotionId));
    }

    public static void addIconShow(int groupId, String itemId, String pos, String name,
                                   String promotionId) {
        String key = groupId + "_" + BIFunId.ADSHOW_ICON + "_" + pos + "_"
                + promotionId + "_" + name;
        put(groupId, key, new BIEvent(BIFunId.ADSHOW_ICON).withSource("icon")
                .withCid("10000")
                .withPos(pos)
                .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                .putParam("pageurl", itemId).putParam("name", name)
                .putParam("promotionId", promotionId));
    }

    public static void addDetailShow(int groupId, String id, String promotionId,
                                     String picamt, String sold, String commentCount) {
        // The item id and promotion id identify a detail show, so the picamt, sold and
        // commentCount of a repeat show are dropped along with it.
        String key = groupId + "_" + BIFunId.DETAILSHOW_DETAIL + "_" + id
                + "_" + promotionId;
        put(
                groupId,
                key,
                new BIEvent(BIFunId.DETAILSHOW_DETAIL).withSource("detail")
                        .putParam("item_id", id).putParam("picamt", picamt)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .putParam("sold", sold)
                        .putParam("commentCount", commentCount)
                        .putParam("promotionId", promotionId));
    }

    /**
     * Sent at once, not cached.
     */
    public static void sendPulldownRefresh(String cid) {
        new BIEvent(BIFunId.REFRESH_PULLDOWN).withSource("pulldown")
                .withCid(cid).send();
    }

    public static void sendDetailSlide(String item_ID, String pos, String pic_URL){
        new BIEvent(BIFunId.DETAILSLIDE_DETAIL)
                .withSource("detail")
                .putParam("item_id", item_ID)
                .withPos(pos)
                .putParam("pic_url", pic_URL).send();
    }

    /**
     * With sync false, the check and removal run later on TaskExecutor; either way, a group that
     * was never activated keeps its entries.
     */
    public static void removeGroup(boolean sync, final int groupId) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                if (eventCache.containsKey(groupId)
                        && activeGroups.contains(groupId)) {
                    eventCache.remove(groupId);
                }
            }
        };
        if (sync) {
            job.run();
        } else {
            TaskExecutor.execute(job);
        }
    }

    public static void sendBackgroundStart() {
        new BIEvent(BIFunId.APPSTART_NORMAL).withSource("background").send();
    }

    /**
     * Does nothing for inactive groups; sent entries stay cached, so only keys added since the
     * last flush go out on the next call.
     */
    public static void flushGroup(int groupId) {
        if (eventCache.containsKey(groupId) && activeGroups.contains(groupId)) {
            Set<Map.Entry<String, BIEvent>> eventSet = eventCache.get(groupId)
                    .entrySet();
            for (Map.Entry<String, BIEvent> ent : eventSet) {
                // The key is recorded only after send returns, so a send that throws leaves it to
                // be tried again on a later flush.
                if (!sentKeys.contains(ent.getKey())) {
                    BIEvent biEvent = ent.getValue();
                    biEvent.send();
                    sentKeys.add(ent.getKey());
                }
            }
        }
    }

    public static void addNemoShow(int groupId, String cmsItemId, String streamKey) {
        String key = groupId + "_" + BIFunId.SHOW_NEMO + "_" + cmsItemId + "_"
                + streamKey;
        Log.d("CartShowNemo", "showLizard: key=>" + key);
        put(groupId,
                key,
                new BIEvent(BIFunId.SHOW_NEMO)
                        .withSource("nemo")
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .withPos(cmsItemId).putParam("item_id", streamKey));
    }

    public static void addSpecShow(int groupId, String itemId, String pos, String color) {
        // The pos goes into both the key and the promotionId parameter; the color is stored as
        // spec.
        String key = groupId + "_" + BIFunId.DETAILSHOW_SPEC + "_" + itemId + "_" + pos;
        put(groupId, key,
                new BIEvent(BIFunId.DETAILSHOW_SPEC).withSource("detail")
                        .putParam("item_id", itemId)
                        .putParam("promotionId", pos)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .putParam("spec", color));
    }

    public static void addWaistShow(int groupId, String id, String pos,
                                    String name, String productId) {
        String key = groupId + "_" + BIFunId.ADSHOW_WAIST + "_" + pos + "_"
                + productId;
        put(groupId, key,
                new BIEvent(BIFunId.ADSHOW_WAIST).withSource("waist")
                        .withCid("10000").withPos(pos)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .putParam("pageurl", id).putParam("promotionId", productId));
    }

    public static void sendAppStartBackground() {
        // The first call only sets the flag, so the initial start sends no background event.
        if (appStarted) {
            new BIEvent(BIFunId.APPSTART_BACKGROUND).withSource("background").send();
        }
        appStarted = true;
    }

    public static void activateGroup(int groupId) {
        // Ids already active are skipped, so page fields refresh only on the first activation;
        // events cached later keep the values read when they were built.
        if (!activeGroups.contains(groupId)) {
            activeGroups.add(groupId);
            if (eventCache.containsKey(groupId)) {
                Set<Map.Entry<String, BIEvent>> eventSet = eventCache.get(groupId)
                        .entrySet();
                for (Map.Entry<String, BIEvent> entry : eventSet) {
                    BIEvent biEvent = entry.getValue();
                    biEvent.withPage();
                }
            }
        }
    }

    public static void addReviewShow(int groupId, String pos, String imgPos, String cmtId) {
        // Here the show type arrives as pos and goes out as the type parameter, while imgPos is
        // sent as pos.
        String key = groupId + "_" + BIFunId.DETAILSHOW_REVIEW + "_" + pos + "_" + cmtId + "_" + imgPos;
        put(groupId,
                key,
                new BIEvent(BIFunId.DETAILSHOW_REVIEW).withSource("detail")
                        .putParam("pos", imgPos)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .putParam("comment_id", cmtId)
                        .putParam("type", pos));
    }

    public static void addDoubleAdShow(int groupId, String id, String pos, String name,
                                       String productId) {
        // Same shape as addWaistShow, but filed under ADSHOW_DOUBLE_AD with source double_ad.
        String key = groupId + "_" + BIFunId.ADSHOW_DOUBLE_AD + "_" + pos
                + "_" + productId;
        put(groupId, key,
                new BIEvent(BIFunId.ADSHOW_DOUBLE_AD).withSource("double_ad")
                        .withCid("10000").withPos(pos)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .putParam("pageurl", id).putParam("promotionId", productId));
    }

    public static void addLizardFullShow(int groupId, String cmsItemId, String promotionId, String cid,
                                         String itemId) {
        // The cid and item id are in the key too, so the same slot with a different item caches a
        // separate event.
        String key = groupId + "_" + BIFunId.SHOW_LIZARD + "_" + cmsItemId
                     + "_" + promotionId + "_" + cid + "_" + itemId;
        put(groupId, key,
                new BIEvent(BIFunId.SHOW_LIZARD).withSource("lizard")
                        .withCid(cid)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .withPos(cmsItemId).putParam("item_id", itemId)
                        .putParam("promotionId", promotionId));

    }

    public static void addCatShow(int groupId, String pos, String level, String secondLevel,
                                  String itemId) {
        // Both category levels and the name are in the key, so each listed category is cached once
        // per group.
        String key = groupId + "_" + BIFunId.SHOW_CAT + "_" + pos + "_"
                + level + "_" + secondLevel + "_" + itemId;

        put(groupId, key,
                new BIEvent(BIFunId.SHOW_CAT).withSource("detail")
                        .putParam("lvl1catid", level)
                        .putParam("pos", pos)
                        .putParam("showTime", String.valueOf(System.currentTimeMillis()))
                        .putParam("lvl2catid", secondLevel)
                        .putParam("name", itemId));
    }


}
