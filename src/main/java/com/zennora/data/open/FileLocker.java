/*
 * Holds an exclusive OS-level lock on a file so that only one holder at a time, across processes,
 * runs between lock and release. lock creates the file if needed, blocks until the lock is granted
 * and keeps the file, channel and lock in fields; release frees the lock and closes them. Both
 * methods are synchronized on the instance. A lock call that fails leaves the fields untouched.
 */
package com.zennora.data.open;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class FileLocker {

    private RandomAccessFile randomAccessFile;
    private FileChannel fileChannel;
    private FileLock fileLock;

    private final File lockFile;

    public FileLocker(String filePath) {
        lockFile = new File(filePath);
    }

    public synchronized void lock() {
        RandomAccessFile file = null;
        try {
            if (!lockFile.exists()) {
                if (!lockFile.createNewFile()) {
                    Logger.warn("create new lock file failed");
                    return;
                }
            }

            file = new RandomAccessFile(lockFile, "rw");
            FileChannel channel = file.getChannel();
            // Blocks until no other process holds the lock. The fields are assigned only after
            // this returns, so a failure cannot leave them half set.
            FileLock lock = channel.lock();
            randomAccessFile = file;
            fileChannel = channel;
            fileLock = lock;
            // Cleared so that the finally block does not close the file whose channel now backs
            // the held lock.
            file = null;
        } catch (OverlappingFileLockException e) {
            // the lock is already held within this process
        } catch (Throwable t) {
            Logger.error(t);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Throwable t) {
                    Logger.error(t);
                }
            }
        }
    }

    public synchronized void release() {
        // Does nothing unless a lock is held, so calling release twice, or without a prior lock,
        // is a no-op.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (Throwable t) {
                Logger.logError(t, "release lock error");
            } finally {
                try {
                    if (randomAccessFile != null) {
                        // Closing the RandomAccessFile also closes its channel, so the later
                        // fileChannel.close finds the channel already closed.
                        randomAccessFile.close();
                        randomAccessFile = null;
                    }

                    if (fileChannel != null) {
                        fileChannel.close();
                        fileChannel = null;
                    }
                } catch (Throwable t) {
                    Logger.error(t);
                }
                fileLock = null;
            }
        }
    }
}
