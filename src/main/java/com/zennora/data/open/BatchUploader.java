/*
 * Turns a list of Events into a JSON array, stamps each entry with a sequence number following
 * SequenceStore's last uploaded one, and sends it with device parameters through one of three
 * request types chosen by AnalyticsFlags. Control runs uploadEvents, uploadBatch, sendWithRetry,
 * buildRequestMap, attachDeviceInfo. When sequence tracking is on, two static id sets shared
 * across calls and guarded by the class lock drop events whose seq went out in the last successful
 * batch. On success SequenceStore is told how many events were sent.
 */
package com.zennora.data.open;

import android.content.Context;
import android.util.Pair;

import com.zennora.openapi.common.utils.WkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchUploader {
    /**
     * Seqs of the last successful tracked batch plus those skipped while it was current; the whole
     * set is replaced on each success.
     */
    private static Set<String> sentIds = new HashSet<>();
    /**
     * Seqs skipped because they were already in sentIds; they are carried into the next sentIds so
     * they stay excluded for one more round.
     */
    private static Set<String> pendingIds = new HashSet<>();

    private static RequestResult<String> sendWithRetry(String appKey, JSONArray array, Context context, int retries, boolean trackSequence) {
        if (array != null && array.length() != 0) {
            // Mode 2 selects ConsoleDataRequest and also keeps buildRequestMap from encrypting the
            // parameters.
            boolean consoleMode = AnalyticsFlags.mode == 2;
            // uploadBatch starts with retries = 1, so the first attempt passes retried = false and
            // the single retry (retries = 0) passes true.
            HashMap<String, String> params = buildRequestMap(array, context, retries != 1, trackSequence, consoleMode);
            if (params != null && !params.isEmpty()) {
                RequestResult result = null;
                // markStart runs before every attempt, the retry included, while markEnd runs only
                // after a success.
                UploadTimeStats.getInstance().markStart();
                if (consoleMode) {
                    result = (new ConsoleDataRequest(context, params)).send();
                } else if (AnalyticsFlags.altProtocol) {
                    result = (new PidRequest(appKey, params)).send();
                } else {
                    result = (new UploadRequest(appKey, params)).send();
                }

                if (result.success) {
                    UploadTimeStats.getInstance().markEnd(result.success);
                } else if (retries > 0) {
                    result = sendWithRetry(appKey, array, context, retries - 1, trackSequence);
                }

                return result;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private static HashMap<String, String> buildRequestMap(JSONArray array, Context context, boolean retried, boolean trackSequence, boolean consoleMode) {
        Pair seqs = SequenceStore.getInstance().getSeqs(context);

        // number the events following the last uploaded sequence
        for (int i = 0; i < array.length(); ++i) {
            // Example: with seqs.second = 41 and three events, the entries get ss values 42, 43
            // and 44.
            String seq = "" + ((Long) seqs.second + 1L + i);

            try {
                JSONObject event = array.getJSONObject(i);
                // ext is held as a JSON string inside the event, so it is parsed, given ss and
                // written back as a string; a JSONException leaves that entry without ss.
                JSONObject ext = new JSONObject(event.optString("ext", "{}"));
                ext.putOpt("ss", seq);
                if (ext.length() > 0) {
                    event.putOpt("ext", ext.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String message = array.toString();
        HashMap<String, String> params = NetworkMonitor.getInstance().buildDeviceParams();
        params.put("pid", UrlBuilder.getEventCode());
        params.put("dcType", "005034");
        params.put("msg", message);
        attachDeviceInfo(params, context, retried, trackSequence, array.length());
        // Only the default protocol is encrypted; the alternate protocol and console mode send the
        // plain map.
        return !AnalyticsFlags.altProtocol && !consoleMode ? NetworkMonitor.getInstance().buildEncryptedParams(UrlBuilder.getEventCode(), params) : params;
    }

    /**
     * mapSP carries a JSON object as a string; an error while filling it is logged and whatever
     * was already put is still attached.
     */
    private static void attachDeviceInfo(HashMap<String, String> params, Context context, boolean retried, boolean trackSequence, int count) {
        if (params != null) {
            JSONObject info = new JSONObject();

            try {
                // lt is added only once a positive upload duration has been recorded.
                if (UploadTimeStats.getInstance().getDuration() > 0L) {
                    info.put("lt", String.valueOf(UploadTimeStats.getInstance().getDuration()));
                }

                int versionCode = WkUtils.getVersionCode(context);
                info.put("vc", String.valueOf(versionCode));
                String versionName = WkUtils.getVersionName(context);
                info.put("vn", versionName);
                info.put("ub", DeviceStatus.collectInfo(context, retried).toHex());
                if (trackSequence) {
                    info.put("us", String.valueOf(SequenceStore.getInstance().getSeqs(context).first));
                }
            } catch (Throwable e) {
                Logger.e(e);
            }

            params.put("mapSP", info.toString());
        }
    }

    /**
     * A null or empty list returns false; with trackSequence false no seqs are checked or
     * collected, and ids stays empty.
     */
    static boolean uploadEvents(List<Event> events, Context context, boolean trackSequence) {
        if (events != null && events.size() != 0) {
            List<String> ids = new ArrayList<>();
            JSONArray array = new JSONArray();
            for (Event event : events) {
                if (trackSequence) {
                    String id = "" + event.seq;
                    // skip events already sent by the previous batch
                    synchronized (BatchUploader.class) {
                        if (sentIds.contains(id)) {
                            pendingIds.add(id);
                            continue;
                        }
                    }

                    ids.add("" + event.seq);
                }

                // An event whose toJson returns null is left out of the array, although its seq
                // has already been added to ids.
                JSONObject object = event.toJson();
                if (object != null) {
                    array.put(object);
                }
            }

            // If every event was skipped as already sent, the array is empty and uploadBatch
            // returns false.
            return uploadBatch(array, ids, context, trackSequence);
        } else {
            return false;
        }
    }

    private static boolean uploadBatch(JSONArray array, List<String> ids, Context context, boolean trackSequence) {
        if (array != null && array.length() != 0) {
            // The first argument, passed on as the app key, is the value of UrlBuilder.getUrl().
            RequestResult result = sendWithRetry(UrlBuilder.getUrl(), array, context, 1, trackSequence);
            if (result.success) {
                if (trackSequence) {
                    // Advances the stored sequence by the number of events actually sent, so the
                    // next batch numbers on from there.
                    SequenceStore.getInstance().recordUpload(context, array.length());
                    synchronized (BatchUploader.class) {
                        // Clearing first makes sentIds hold only this batch's seqs and those
                        // skipped during it.
                        sentIds.clear();
                        sentIds.addAll(pendingIds);
                        sentIds.addAll(ids);
                        pendingIds.clear();
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
