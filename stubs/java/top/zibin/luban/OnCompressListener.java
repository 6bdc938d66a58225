package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban (top.zibin.luban, no registry we reach serves it): told, on the main thread,
 * when each image starts, and then its result file or why it failed.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
