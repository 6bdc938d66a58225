/*
 * Routes SDK log records to the Android console, an optional listener and a log file, and
 * schedules archiving and upload of that file. init starts two named handler threads, one for
 * writing and one for uploading, and loads the LogEntity settings. Unless the log mode is 1, it
 * also starts a timer that periodically posts a flush-then-upload job to the upload thread.
 * writeLog uses the log mode, console level, monitor level and monitor type bit mask to decide
 * whether to print a record and whether to keep it. Kept records are built as one-line JSON and
 * handed to LogWriter on the writer thread. init must run before writeLog, because the handlers
 * and the instance are created there.
 */
package io.rong.common.fwlog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @说明 FwLog的实现类
 * @依赖 @{LogEntity}, @{LogWriter}, @{LogUploader}
 */
class FwLogImp extends FwLog {

    /**
     * Both handlers stay null until init runs, and writeLog posts to writeHandler, so init must
     * come first.
     */
    private static Handler writeHandler;
    private static Handler uploadHandler;
    private static FwLogImp instance;


    private FwLogImp() {}

    /**
     * Returns null until init has run.
     */
    static FwLogImp getInstance() {
        return instance;
    }

    /**
     * FwLog实现类的初始化
     * @param context
     * @param appKey
     * @param sdkVer
     */
    public static void init(Context context, final String appKey, final String sdkVer) {
        // 初始化实现类
        if (instance == null) {
            // 初始化处理写日志和上传日志的线程
            HandlerThread writerThread = new HandlerThread("cn.rongcloud.fwLogWriter");
            // writeLog compares the current thread's name with the writer thread's name, so that
            // name must stay unique and match the string checked there.
            HandlerThread uploaderThread = new HandlerThread("cn.rongcloud.fwLogUploade");
            writerThread.start();
            uploaderThread.start();
            // getLooper waits until each started thread has prepared its looper, which is why
            // start() is called first.
            writeHandler = new Handler(writerThread.getLooper());
            uploadHandler = new Handler(uploaderThread.getLooper());

            // 初始化日志参数
            LogEntity.init(context);

            // 实例化FwLog实现类
            instance = new FwLogImp();

            // 日志模式不为1时，需要定时上传日志
            if (LogEntity.getInstance().getLogMode() != 1) {
                // The first run comes one upload interval after init and then repeats at that
                // interval. It only posts to uploadHandler, so the flush and the upload run one
                // after the other on the upload thread, not on the timer thread.
                Timer timer = new Timer();
                // 定时器，定时运行uploadHandler的上传任务
                timer.schedule(new TimerTask() {
                    public void run() {
                        uploadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 上传前先将当前日志文件压缩归档
                                LogWriter.getInstance().flush();
                                // 上传已归档的日志
                                LogUploader.upload();
                            }
                        });
                    }
                }, LogEntity.getInstance().getUploadTimeInterval(), LogEntity.getInstance().getUploadTimeInterval());
            }
        }

        Log.i("FwLog", "LogMode = " + LogEntity.getInstance().getLogMode() + ", monitorLevel = " + LogEntity.getInstance().getMonitorLevel() +
                ", monitorType = " + LogEntity.getInstance().getMonitorType());

        // 按日志模式处理初始化时写入的第一条日志
        if (LogEntity.getInstance().getLogMode() == 1) {
            // 日志模式为1时，直接写入第一条日志
            {
                // Level 4 maps to "I" and type 512 (0x200) maps to "LOG" in the tables below.
                // writeLog still queues this record to the writer thread unless init is called
                // from that thread.
                String meta = FwLog.formatMetaJson(android.os.Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), null);
                FwLogImp.getInstance().writeLog(
                        System.currentTimeMillis(),
                        4,
                        512,
                        "Log-Opened",
                        meta
                );
            }
        } else {
            // In other modes the opening record is written only when monitoring is enabled at all.
            // This block sits outside the instance check, so it runs on every init call, not just
            // the first.
            if (LogEntity.getInstance().getMonitorLevel() > 0 && LogEntity.getInstance().getMonitorType() > 0) {
                // 在writeHandler线程中写入第一条消息
                final String appKey_c = LogEntity.getInstance().getAppKey();
                final String userId_c = LogEntity.getInstance().getUserId();
                final String token_c = LogEntity.getInstance().getToken();
                final String sdkVer_c = LogEntity.getInstance().getSdkVer();
                writeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 1.在增加日志之前，先将之前的日志处理完成
                        LogWriter.getInstance().flush(sdkVer_c, appKey_c, userId_c, token_c);
                        // This runs on the writer thread, so writeLog writes the record at once
                        // into the fresh file left by the flush above, and only after that is the
                        // upload queued.
                        String meta = FwLog.formatMetaJson(android.os.Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), null);
                        FwLogImp.getInstance().writeLog(
                                System.currentTimeMillis(),
                                4,
                                512,
                                "Log-Opened",
                                meta
                        );
                        // 2.写入第一条日志后，开启一次日志上传
                        uploadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUploader.upload();
                            }
                        });
                    }
                });
            }
        }

        // 初始化appkey和sdkVer
        LogEntity.getInstance().setAppKey(appKey);
        LogEntity.getInstance().setSdkVer(sdkVer);
    }

    /**
     * 方法功能：在控制台上输出日志（输出内容要tag+meta）
     */
    private static void showConsoleLog(int level, String tag, String meta) {
        // The same [RC:tag] prefix is put on the message that writeLog passes to the listener.
        tag = "[RC:" + tag + "]";

        // Levels outside 1..6, including 0 ("N"), match no case and print nothing.
        switch (level) {
            case 1:
                android.util.Log.wtf(tag, meta); // F
                break;
            case 2:
                android.util.Log.e(tag, meta); // E
                break;
            case 3:
                android.util.Log.w(tag, meta); // W
                break;
            case 4:
                android.util.Log.i(tag, meta); // I
                break;
            case 5:
                android.util.Log.d(tag, meta); // D
                break;
            case 6:
                android.util.Log.v(tag, meta); // V
                break;
        }
    }


    /**
     * levelArray is indexed by level, so a level written to the file must be in 0..6. typeArray is
     * keyed by a single bit, so a type gets a name only if it is exactly one of these bits.
     */
    private static ArrayList<String> levelArray = new ArrayList<>();
    private static SparseArray<String> typeArray = new SparseArray<>();


    static {
        // 下标即日志级别的值，在writeLog()中使用
        levelArray.add("N");
        levelArray.add("F");
        levelArray.add("E");
        levelArray.add("W");
        levelArray.add("I");
        levelArray.add("D");
        levelArray.add("V");

        // 键即日志类型的位值，在writeLog()中使用
        typeArray.put(0x00000001, "APP");
        typeArray.put(0x00000002, "PTC");
        typeArray.put(0x00000004, "ENV");
        typeArray.put(0x00000008, "DET");
        typeArray.put(0x00000010, "CON");
        typeArray.put(0x00000020, "RCO");
        typeArray.put(0x00000040, "CRM");
        typeArray.put(0x00000080, "MSG");
        typeArray.put(0x00000100, "MED");
        typeArray.put(0x00000200, "LOG");
        typeArray.put(0x00000400, "DEB");
        typeArray.put(0x00000800, "CRS");
    }


    /**
     * 方法功能：写入一条日志
     * @param time 时间
     * @param level 日志级别
     * @param type 日志类型：APP，ENV，DET等
     * @param tag 标签
     * @param meta json格式的内容
     */
    public void writeLog(long time, int level, int type, String tag, final String meta) {


        // 1.在控制台上输出日志，并通知日志监听
        if (LogEntity.getInstance().getLogMode() == 0 && level <= LogEntity.getInstance().getConsoleLogLevel()
                || LogEntity.getInstance().getLogMode() != 0) {
            // Mode 0 prints only levels at or below the console level; for example, console level
            // 3 shows F, E and W but not I (4). Every other mode prints all records.
            showConsoleLog(level, tag, meta); // 在控制台上输出日志
            // 获取日志输出监听
            if (LogEntity.getInstance().getLogListener() != null) {
                LogEntity.getInstance().getLogListener().onLogEvent("[RC:" + tag + "]" + meta);
            }
        }


        // 2.写入日志：日志模式不为0，或者级别不超过监控等级且监控类型已打开
        if (LogEntity.getInstance().getLogMode() == 0 && level <= LogEntity.getInstance().getMonitorLevel() && (LogEntity.getInstance().getMonitorType() & type) != 0
                || LogEntity.getInstance().getLogMode() != 0) {
            // json类型，用于写日志
            String json = "";

            // 日志模式为1时时间格式化为字符串，否则写入毫秒值
            if (LogEntity.getInstance().getLogMode() == 1) {
                // In mode 0 a record is kept only if its level is at or below the monitor level
                // and its type bit is in the monitor mask. For example, mask 0x280 accepts MSG
                // (0x80) and LOG (0x200) but not APP (0x01). Mode 1 stores time as a GMT string in
                // yy-MM-dd HH:mm:ss.SSS form; other modes store raw epoch milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
                String time_str = sdf.format(new Date(time));
                // meta goes in unquoted and tag goes in unescaped, so meta must already be JSON
                // and tag must hold no quotes for the line to parse.
                json = "{\"time\":" + "\"" + time_str + "\"" + ",\"level\":\"" + levelArray.get(level) + "\",\"type\":\"" + typeArray.get(type) + "\",\"tag\":\"" + tag + "\",\"meta\":" + meta + "}";
            } else {
                json = "{\"time\":" + time + ",\"level\":\"" + levelArray.get(level) + "\",\"type\":\"" + typeArray.get(type) + "\",\"tag\":\"" + tag + "\",\"meta\":" + meta + "}";
            }

            // 3.1 将封装好的json日志放入日志写入队列
            // 3.1.1 处于日志写入线程时直接写入
            final String json_c = json;
            // Writing directly when already on the writer thread places the record right after the
            // work running there, such as the flush in init, instead of queuing it behind later
            // jobs.
            if (Thread.currentThread().getName().equals("cn.rongcloud.fwLogWriter")) {
                LogWriter.getInstance().write(json_c);
            }
            // 3.1.2 不处于日志写入线程，则通过handler投递异步任务
            else {
                writeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogWriter.getInstance().write(json_c);
                    }
                });
            }
        }
    }

}
