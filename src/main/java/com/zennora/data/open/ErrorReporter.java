/*
 * Turns assert-priority log calls into ErrorReport objects and passes them to a subclass's
 * onReport, dropping duplicates and capping the total. log builds a report and drops it if an
 * equal report is already in the recent list, or once ten have been sent. Otherwise it records the
 * report and hands it on. ErrorReport reduces a Throwable and its direct cause to one frame each
 * and keeps the first line of the message. Its equals and hashCode decide what counts as a
 * duplicate.
 */
package com.zennora.data.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ErrorReporter extends Logger.LogTree {
    private Context context;
    private List<ErrorReport> reports = new ArrayList<>();
    private AtomicInteger reportCount = new AtomicInteger(0);

    public ErrorReporter(Context context) {
        this.context = context;
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        // Only Log.ASSERT leads to a report; every other priority is ignored by this tree.
        if (priority == Log.ASSERT) {
            ErrorReport report = new ErrorReport(message, tag, t);
            // contains relies on ErrorReport.equals, which compares the tag, the hash of the full
            // message and the first line. Timestamp and throwable are not compared.
            if (reports.contains(report)) {
                Logger.d("this error event has already reported, ignore it");
            } else if (reportCount.get() >= 10) {
                Logger.d("report times run out, ignore this error");
            } else {
                // increase report count
                reportCount.incrementAndGet();
                // clear old report
                if (reports.size() > 10) {
                    reports.remove(0);
                }
                // send error
                reports.add(report);
                // onReport runs while the instance lock is held, so a slow implementation blocks
                // other log calls on this tree.
                onReport(context, report);
            }
        }
    }

    protected abstract void onReport(Context context, ErrorReport report);

    public static class ErrorReport {
        public final String tag;
        public String cause;
        public String causedBy;
        public String stack;
        public String causedByStack;
        public String message;
        public final int hash;
        public final long timestamp;

        public ErrorReport(String message, String tag, Throwable throwable) {
            this.tag = tag;
            this.timestamp = System.currentTimeMillis();
            // The hash covers the whole message, while the message field keeps only its first
            // line. Two messages that share a first line but differ later therefore stay distinct.
            this.hash = message.hashCode();

            if (throwable != null) {
                cause = throwable.toString();
                // Keeps a single frame: the first one in a com.zennora class, else the top frame.
                StackTraceElement first = findAppFrame(throwable.getStackTrace());
                if (first != null) {
                    stack = first.toString();
                }
                Throwable causedBy = throwable.getCause();
                if (causedBy != null) {
                    this.causedBy = causedBy.toString();
                    StackTraceElement firstCause = findAppFrame(causedBy.getStackTrace());
                    if (firstCause != null) {
                        causedByStack = firstCause.toString();
                    }
                }
            }
            if (!TextUtils.isEmpty(message)) {
                String[] lines = message.split("\n");
                if (lines.length > 0) {
                    this.message = lines[0];
                }
            }
        }

        /**
         * Scans frames from the top and returns the first whose class name starts with
         * com.zennora. If none matches it falls back to the top frame, and it returns null for a
         * null or empty array.
         */
        private StackTraceElement findAppFrame(StackTraceElement[] stackTraceElements) {
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                StackTraceElement first = stackTraceElements[0];
                for (StackTraceElement element : stackTraceElements) {
                    if (element.getClassName().startsWith("com.zennora")) {
                        return element;
                    }
                }
                return first;
            }
            return null;
        }

        /**
         * Adds a key only for a non-empty field; timestamp and hash are never included.
         */
        public Map<String, String> toMap() {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(tag)) {
                map.put("tag", tag);
            }
            if (!TextUtils.isEmpty(message)) {
                map.put("msg", message);
            }
            if (!TextUtils.isEmpty(cause)) {
                map.put("cause", cause);
            }
            if (!TextUtils.isEmpty(stack)) {
                map.put("stack", stack);
            }
            if (!TextUtils.isEmpty(causedBy)) {
                map.put("caused_by", causedBy);
            }
            if (!TextUtils.isEmpty(causedByStack)) {
                map.put("caused_by_stack", causedByStack);
            }

            return map;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || !(o instanceof ErrorReport)) return false;

            ErrorReport r = (ErrorReport) o;

            if (tag != null ? !tag.equals(r.tag) : r.tag != null)
                return false;
            if (hash != r.hash) return false;
            return !(message != null ? !message.equals(r.message) : r.message != null);
        }

        @Override
        public int hashCode() {
            // Equal reports share their tag, hash and message, so the concatenated string and its
            // hash match as well, which keeps hashCode consistent with equals.
            int result = (tag + hash + message).hashCode();
            return result;
        }
    }
}
