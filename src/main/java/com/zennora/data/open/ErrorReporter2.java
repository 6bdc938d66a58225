package com.zennora.data.open;

import android.content.Context;

/**
 * The error reporter every mode adds (AnalyticsFlags.applyMode): an exception the SDK logs is
 * sent as a "$sdk_err" event, on the same separate path the upload errors ("$u_err") take, so a
 * report never waits on the upload that may have failed.
 */
class ErrorReporter2 extends ErrorReporter {

    ErrorReporter2(Context context) {
        super(context);
    }

    @Override
    protected void onReport(Context context, ErrorReport report) {
        EventSender2.trackEvent("$sdk_err", report.toMap(), report.timestamp, -1L);
    }
}
