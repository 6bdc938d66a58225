/*
 * Static front end for the framework log. Once init has created an FwLogImp instance, writes and
 * settings go to it and to the LogEntity singleton. While no instance exists, which the code
 * treats as a sub process, they go to the ILogEventCallback set through setCallbackInSubProcess,
 * or are dropped if none is set; setConsoleLogLevel throws instead. The structured write overload
 * stamps entries with pid and thread id and builds a JSON line through formatMetaJson, and
 * onProtocolLog parses protocol strings into such entries.
 */
package io.rong.common.fwlog;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class FwLog {
    static final String TAG = "FwLog";
    public static final int LOG = 0x200;
    public static final int DEB = 0x400;

    public static final int DET = 0x8;
    public static final int NONE = 0x0;
    public static final int F = 0x1;
    public static final int E = 0x2;
    public static final int W = 0x3;
    public static final int I = 0x4;
    public static final int D = 0x5;
    public static final int V = 0x6;

    /**
     * Each type is a distinct power of two, so types can be OR-ed into the type mask that
     * setLogMonitor stores.
     */
    public static final int APP = 1;  // 行为
    public static final int PTC = 2; // 协议
    public static final int ENV = 4; // 环境
    public static final int CRM = 64; // 资源管理
    public static final int CON = 16; // 连接
    public static final int RCO = 32;//通话
    public static final int MED = 256;  //媒体
    public static final int MSG = 128;  //消息  文本消息
    public static final int CRS = 2048;  //缓存

    public static final int EXCEPTION_THROWN = -1000;
    public static final int CONNECT_TOKEN_INCORRECT = -1001;
    public static final int CONNECT_SERVICE_DISCONNECT = -1002;
    public static final int CONNECT_IS_CONNECTING = -1002;

    private static FwLogImp instance;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    protected FwLog() {
    }

    private static ILogListener logListener;
    private static ILogEventCallback logEventCallback;

    /**
     * Before init the listener is only remembered here; init takes the same class lock when it
     * hands the listener to LogEntity.
     */
    public static synchronized void setLogListener(ILogListener listener) {
        if (instance != null) {
            LogEntity.getInstance().setLogListener(listener);
        } else {
            logListener = listener;
        }

    }

    /**
     * Returns 2 when LogEntity's log mode is non-zero or the monitor level is V, 1 when the level
     * is F through D, and 0 otherwise; in a sub process the callback answers, and 0 is returned if
     * there is none.
     */
    public static int getProtocolLogStatus() {
        if (instance != null) {
            if (LogEntity.getInstance().getLogMode() != 0 || LogEntity.getInstance()
                    .getMonitorLevel() == V) {
                return 2;
            } else if (LogEntity.getInstance()
                    .getMonitorLevel() >= F && LogEntity.getInstance()
                    .getMonitorLevel() <= D) {
                return 1;
            }
        } else {
            if (logEventCallback != null) {
                return logEventCallback.onGetProtocolLogStatus();
            }
        }
        return 0;
    }

    public static void write(long ptid, @Level int level, @Type int type, String subTag,
            String content) {

        if (instance != null) {
            instance.writeLog(ptid, level, type, subTag, content);

        } else {
            if (logEventCallback != null) {
                logEventCallback.onLogEventFromSubProcess(ptid, level, type, subTag, content);
            }
        }

    }

    public static void write(@Level int level, @Type int type, String key, String keyName,
            Object... args) {
        // Stamps the entry with process and thread ids and passes the current time as the first
        // argument of the other overload.
        int pid = android.os.Process.myPid();
        long threadlongId = Thread.currentThread()
                .getId();
        long mainThreadId = Looper.getMainLooper()
                .getThread()
                .getId();
        String json = formatMetaJson(pid, threadlongId, mainThreadId, keyName, args);
        write(System.currentTimeMillis(), level, type, key, json);
    }

    protected static String formatMetaJson(int pid, long threadlongId, long mainThreadId,
            String keyName, Object... args) {
        // keyName lists field names separated by "|"; a null keyName means no names.
        String[] key;
        if (keyName != null) {
            key = keyName.split("\\|");
        } else {
            key = new String[0];
        }

        // When names and values don't pair up, the values are joined with "|" under keyName as one
        // string, e.g. keyName "content" with args 1 and 2 gives "content":"1|2"; with no args
        // this path returns the empty string.
        if (key.length != args.length) {
            StringBuilder value_log = new StringBuilder();
            for (Object obj : args) {
                value_log.append(obj != null ? obj.toString()
                        : "null")
                        .append("|");
            }
            if (args.length > 0) {
                value_log.deleteCharAt(value_log.length() - 1);
                // The ptid field is pid-threadId, with a trailing asterisk when the call runs on
                // the main thread.
                return "{\"ptid\":\"" + String.valueOf(pid) + "-" + String.valueOf(threadlongId) + (
                        threadlongId == mainThreadId ? "*" : "") + "\"" + ",\"" + keyName + "\":\""
                        + value_log + "\"}";
            }
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject();
                for (int i = 0; i < key.length; i++) {
                    jsonObject.put(key[i], args[i] != null ? args[i] : "null");
                }
                // JSONObject escapes slashes as \/, so they are turned back into plain slashes.
                String value = jsonObject.toString()
                        .replace("\\/", "/");
                // The object's opening brace is dropped and its fields are appended after ptid:
                // pid 100, thread 1 on the main thread, keyName "action|code" and args "a", 5 give
                // {"ptid":"100-1*","action":"a","code":5}; with no names the comma is left out.
                return "{\"ptid\":\"" + String.valueOf(pid) + "-"
                        + String.valueOf(threadlongId) + (
                        threadlongId == mainThreadId ? "*" : "") + "\"" + (
                        key.length > 0 ? "," : "") + value.substring(1, value.length());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 接收当前日志
     */
    public interface ILogListener {
        void onLogEvent(String entity);
    }

    /**
     * Only allowed once init has run; without an instance it throws instead of forwarding.
     */
    public static void setConsoleLogLevel(int consoleLogLevel) {
        if (instance != null) {
            LogEntity.getInstance().setConsoleLogLevel(consoleLogLevel);
        } else {
            throw new RuntimeException("Cannot be set in sub process.");
        }
    }

    public static void setToken(String token) {
        if (token != null) {
            if (instance != null) {
                LogEntity.getInstance().setToken(token);
            } else {
                if (logEventCallback != null) {
                    logEventCallback.onSetTokenEventFromSubProcess(token);
                }
            }
        }
    }

    public static void setUserId(String userId) {
        if (userId != null) {
            if (instance != null) {
                LogEntity.getInstance().setUserId(userId);
            } else {
                if (logEventCallback != null) {
                    logEventCallback.onSetUserIdEventFromSubProcess(userId);
                }
            }
        }
    }


    public static void setLogMonitor(int monitor) {

        if (instance != null) {
            Log.d(TAG, "setLogMonitor = " + monitor);
            // Modes 1 and 2 are replaced by preset packed values; any other value is taken as
            // already packed.
            if (monitor == 1) {
                monitor = 1610611711;
            } else if (monitor == 2) {
                monitor = 1879048191;
            }

            // high 4 bits: level, low 28 bits: type mask
            LogEntity.getInstance().setMonitorLevel(monitor >> 28);
            // For example, 0x50000003 yields monitor level 5 (D) and type mask 3, which is APP
            // plus PTC.
            LogEntity.getInstance().setMonitorType(monitor & 0x0fffffff);
        } else {
            if (logEventCallback != null) {
                // In a sub process the raw value, before modes 1 or 2 are expanded, goes to the
                // callback.
                logEventCallback.onSetLogMonitorEventFromSubProcess(monitor);
            }
        }

    }

    public static void init(Context context, String logDir, String rtmp) {
        FwLogImp.init(context, logDir, rtmp);
        // From here on every call in this process is handled locally instead of through the
        // callback.
        instance = FwLogImp.getInstance();

        synchronized (FwLog.class) { // hand over a listener set before init to LogEntity
            LogEntity.getInstance()
                    .setLogListener(logListener);
        }
    }

    public static void onProtocolLog(String content, boolean verbose) {
        // fields are separated by ";;;", the first one is the event name
        String[] strings = content.split(";;;");
        int level;
        // split returns an empty array only when content consists of separators alone, such as
        // ";;;".
        if (strings.length > 0) {
            String eventName = strings[0];
            if (eventName.equals("P-code-C") && strings.length == 3) {
                level = verbose ? I : D;
                write(level, FwLog.PTC, eventName, "action|code", strings[1], strings[2]);
            } else if (eventName.equals("P-reason-C") && strings.length == 3) {
                level = verbose ? I : D;
                write(level, FwLog.PTC, eventName, "action|reason", strings[1], strings[2]);
            } else if (eventName.equals("P-more-C") && strings.length == 4) {
                level = verbose ? I : D;
                write(level, FwLog.PTC, eventName, "action|code|reason", strings[1], strings[2],
                        strings[3]);
            } else {
                write(F, PTC, "P-parse_error-S", "content", content);
            }
        } else {
            write(F, PTC, "P-parse_error-S", "content", content);
        }
    }

    public static String stackToString(Throwable e) {
        // Newlines become a literal backslash-n so the whole trace stays on one log line.
        return Log.getStackTraceString(e)
                .replaceAll("\n", "\\\\n");
    }


    /**
     * 接收传递出来的日志
     */
    public interface ILogEventCallback {
        void onLogEventFromSubProcess(long ptid, @FwLog.Level int level, @FwLog.Type int type,
                String subTag, String entity);

        void onSetTokenEventFromSubProcess(String token);

        void onSetUserIdEventFromSubProcess(String userId);

        void onSetLogMonitorEventFromSubProcess(int monitor);

        int onGetProtocolLogStatus();
    }

    public static void setCallbackInSubProcess(Context content, ILogEventCallback callback) {
        // Stores the callback that write, setToken, setUserId, setLogMonitor and
        // getProtocolLogStatus fall back to while instance is null.
        logEventCallback = callback;
    }

}
