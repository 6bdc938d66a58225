/*
 * Appends JSON log lines to a single rong_sdk.log file in the LogEntity log directory and rotates
 * it into gzip archives that are queued for upload. write appends each line and flushes it to
 * disk, then archives the file once it exceeds the configured maximum size. flush closes the
 * writer and gzips the file to start_end.gz. It then records the archive name with its sdkVer,
 * appKey, userId and token in LogEntity's upload cache list, deletes the log and reopens a fresh
 * one. The single instance opens the file on first use, so LogEntity must be initialized before
 * getInstance is called.
 */
package io.rong.common.fwlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志写入类
 */
class LogWriter {
    private static final String LOG_FILENAME = "rong_sdk.log"; // 日志名
    private File logFile; // 日志文件
    private FileWriter fileWriter; // 写入文件流的对象
    public static LogWriter instance;

    // 单例
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through the holder class, so the file is opened
         * lazily and class loading ensures creation happens once.
         */
        public static LogWriter instance = new LogWriter();
    }

    /**
     * 私有化构造方法
     */
    private LogWriter() {
        // 在构造方法中开启日志文件和对应的FileWriter实例
        openLogFile();
    }

    /**
     * 获取单例
     * @return
     */
    static LogWriter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 创建日志文件和对应的FileWriter实例
     */
    private void openLogFile() {
        // 创建日志文件
        logFile = new File(LogEntity.getInstance().getLogDir() + File.separator + LOG_FILENAME);
        try {
            // Append mode keeps lines left from an earlier run, which the first flush after init
            // then archives. If opening fails, fileWriter stays null and write skips writing.
            fileWriter = new FileWriter(logFile, true); // 打开一个新的FileWriter，不覆盖原来的项，append值为true
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭日志文件和对应的FileWriter实例
     */
    private void closeLogFile() {
        try {
            if (fileWriter != null) {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将当前日志文件压缩归档，并以指定参数记录到上传缓存列表
     */
    synchronized void flush(String sdkVer, final String appKey, final String userId, final String token) {
        // 如果不存在，就直接返回
        logFile = new File(LogEntity.getInstance().getLogDir() + File.separator + LOG_FILENAME);
        // A missing or empty file has nothing to archive, so no empty .gz is queued and the
        // current writer stays open.
        if (!logFile.exists() || logFile.length() == 0) {
            return;
        }

        // 关闭日志文件和对应的FileWriter
        closeLogFile();

        // 设置文件名
        long start_time = LogEntity.getInstance().getStartLogTime();
        // The name spans from the recorded start time to the file's last change, and falls back to
        // now when lastModified returns 0. For example, start 1000 and end 5000 give 1000_5000.gz.
        long end_time = logFile.lastModified();
        if (end_time == 0) {
            end_time = System.currentTimeMillis();
        }
        String zip_filename = start_time + "_" + end_time + ".gz";

        // 压缩日志文件成.gz文件，以便上传
        String zip_fullpath = LogEntity.getInstance().getLogDir() + File.separator + zip_filename;
        // 压缩成功后记录到上传缓存列表
        if (LogZipper.gzipFile(logFile.getAbsolutePath(), zip_fullpath)) {

            final String zip_filename_c = zip_filename;
            final String sdkVer_c = sdkVer;
            final String appKey_c = appKey;
            final String userId_c = userId;
            final String token_c = token;
            // The entry uses the parameters passed in rather than the current settings, so init
            // can tag leftover logs with values captured before it changes appKey and sdkVer.
            // After the entry is added, the old file is deleted, a new one is opened and the start
            // time is reset.
            LogEntity.getInstance().handleUploadCacheList(new LogEntity.IUploadCacheListHandler() {
                @Override
                public JSONArray process(JSONArray cacheList) {
                    if (cacheList == null) {
                        cacheList = new JSONArray();
                    }
                    JSONObject fileInfo = new JSONObject();
                    try {
                        fileInfo.put("filename", zip_filename_c);
                        fileInfo.put("sdkVer", sdkVer_c);
                        fileInfo.put("appKey", appKey_c);
                        fileInfo.put("userId", userId_c);
                        fileInfo.put("token", token_c);
                        cacheList.put(fileInfo);
                    } catch (JSONException e) {
                        FwLog.write(1, 512, "G-crash-E", "stacks", new Object[]{FwLog.stackToString(e)});
                        e.printStackTrace();
                    }
                    return cacheList;
                }
            });

            // 压缩后删除原日志文件，以便重新创建
            logFile.delete();
            // 创建日志文件和对应的FileWriter
            openLogFile();

            // 重新设置文件起始时间
            LogEntity.getInstance().setStartLogTime(System.currentTimeMillis());
        } else {
            // 压缩失败时重新打开原日志文件，继续追加写入
            openLogFile();
        }
    }


    /**
     * 将当前日志文件压缩归档，使用当前的日志参数
     */
    void flush() {
        String sdkVer = LogEntity.getInstance().getSdkVer();
        String appKey = LogEntity.getInstance().getAppKey();
        String userId = LogEntity.getInstance().getUserId();
        String token = LogEntity.getInstance().getToken();

        flush(sdkVer, appKey, userId, token);
    }


    /**
     * 供外部向日志文件写入内容的接口
     * @param message
     */
    void write(String message) {
        try {
            if(fileWriter != null) {
                // Flushing each line puts it on disk at once, so the length check below sees it.
                fileWriter.write(message + "\n");
                fileWriter.flush();
            }
            // 如果超过最大尺寸，就进行归档
            if (logFile.length() > LogEntity.getInstance().getFileMaxSize()) {
                // Size is checked after each line, so a file can exceed the maximum by one line
                // before it rotates. flush is synchronized, so a rotation here and one started by
                // the upload timer do not run at the same time.
                flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
