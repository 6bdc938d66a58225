/*
 * Feeds test copies of upload results into a separate content provider when one is installed. A
 * single lazily created instance tracks in an atomic flag whether the provider's authority
 * resolves on this device. checkProvider updates that flag on a background task, so
 * isProviderAvailable reads false until the first check finishes. sendTestEvent turns an
 * EventPayload into ContentValues and inserts it at the provider's event URI, also off the calling
 * thread. The payload is built from the package, app label, version, channel and app id.
 */
package com.zennora.data.open;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.WkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TestProviderClient {

    /**
     * Uses the same authority that queryProvider resolves, so a true flag means inserts here have
     * a target.
     */
    private final static Uri CONTENT_URI = Uri.parse("content://com.zennora.opendata.test/event");

    private AtomicBoolean providerAvailable = new AtomicBoolean(false);

    private TestProviderClient() {

    }

    /**
     * The holder class is loaded on the first call, which gives a single instance without explicit
     * locking.
     */
    public static TestProviderClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Resolving returns null when no installed app exposes the authority, and that maps to false.
     */
    private boolean queryProvider(Context context) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider("com.zennora.opendata.test", PackageManager.GET_META_DATA);
        Logger.d("test provider info = %s", info);
        return info != null;
    }

    public void sendTestEvent(final Context context, final EventPayload payload) {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                Logger.d("send test event[%s]", payload.toContentValues());
                // toContentValues runs twice, once for the log line and once for the insert, which
                // produces two equal maps.
                context.getContentResolver().insert(CONTENT_URI, payload.toContentValues());
            }
        });
    }

    public boolean isProviderAvailable() {
        return providerAvailable.get();
    }

    public void checkProvider(final Context context) {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                // Overwrites any earlier result, so calling checkProvider again refreshes the flag
                // after apps are installed or removed.
                providerAvailable.set(queryProvider(context));
            }
        });
    }

    static class SingletonHolder {
        private final static TestProviderClient INSTANCE = new TestProviderClient();
    }

    public static class EventPayload {

        String packageName;
        String appName;
        String appVersion;
        String sdkVersion;
        String uploadUrl;
        long timestamp;
        String channel;
        String response;
        String appId;

        /**
         * Keeps the timestamp passed in rather than reading the clock. Channel and app id come
         * from the shared WKCommon instance at construction time.
         */
        public EventPayload(Context context, String uploadUrl, String response, long timestamp) {
            this.timestamp = timestamp;
            packageName = context.getPackageName();
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the label through the package manager, which covers both a label resource and
            // a plain string label.
            appName = info.loadLabel(context.getPackageManager()).toString();
            appVersion = WkUtils.getVersionName(context);
            // A fixed string, not read from the build.
            sdkVersion = "3.0.1";

            this.uploadUrl = uploadUrl;
            channel  = WKCommon.getInstance().getChannel();
            this.response = response;
            appId = WKCommon.getInstance().getAppId();
        }


        /**
         * Keys are the column names written to the provider. timestamp stays a long; every other
         * value is a string and may be null.
         */
        ContentValues toContentValues() {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pkg", packageName);
            contentValues.put("appName", appName);
            contentValues.put("appVersion", appVersion);
            contentValues.put("sdkVersion", sdkVersion);
            contentValues.put("uploadUrl", uploadUrl);
            contentValues.put("channel", channel);
            contentValues.put("response", response);
            contentValues.put("timestamp", timestamp);
            contentValues.put("appId", appId);
            return contentValues;
        }
    }
}
