/*
 * Reads and writes whole text files by path. writeText and writeFile first create missing parent
 * directories through ensureParentDirs, which finds the parent with getParentPath, and then write
 * with FileWriter. readFile and readText read a file line by line and join the lines with a
 * newline. Streams are closed in finally blocks through closeQuietly, which ignores close errors.
 */
package com.zennora.data.open;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Ignores only an IOException from close, and a null argument does nothing, so callers can
     * pass a stream that was never opened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean writeText(String filename, String text, boolean append) throws IOException {
        // Null or empty text writes nothing, leaves any existing file untouched and returns false.
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        FileWriter writer = null;

        try {
            // The result is not checked here; if the directories cannot be made, the FileWriter
            // below fails with an IOException.
            ensureParentDirs(filename);
            writer = new FileWriter(filename, append);
            writer.write(text);
        } catch (IOException e) {
            // Rewraps the exception, so callers see the original IOException as the cause.
            throw new IOException(e);
        } finally {
            closeQuietly(writer);
        }

        return true;
    }

    public static String readFile(String filename) throws IOException {
        return readText(filename, "UTF-8");
    }

    public static boolean ensureParentDirs(String filename) {
        String dir = getParentPath(filename);

        if (TextUtils.isEmpty(dir)) {
            return false;
        } else {
            File dirFile = new File(dir);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                // mkdirs returns false if any directory cannot be made, for example when a regular
                // file already occupies that path.
                return dirFile.mkdirs();
            }

            return true;
        }
    }

    public static String getParentPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(File.separator);
            // Cuts at the last separator: "a/b/c.txt" gives "a/b", a bare "c.txt" gives "", and
            // null or "" is returned unchanged.
            return index == -1 ? "" : path.substring(0, index);
        } else {
            return path;
        }
    }

    public static String readText(String filename, String encode) throws IOException {
        String content = null;
        File file = new File(filename);
        // A missing path or a directory gives null rather than an exception; an empty file gives
        // "".
        if (file.isFile()) {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = null;

            String line;
            boolean firstLine = true;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encode));

                while ((line = reader.readLine()) != null) {
                    // A newline is added before every line except the first, so leading
                    // empty lines are kept. For example, "\n\nabc" reads back as "\n\nabc".
                    if (!firstLine) {
                        builder.append("\n");
                    }

                    firstLine = false;
                    builder.append(line);
                }

                // readLine drops each line terminator, so a trailing newline is lost and CRLF
                // becomes a single newline: "ab\r\ncd\n" reads back as "ab\ncd".
                content = builder.toString();
            } catch (IOException e) {
                throw new IOException(e);
            } finally {
                closeQuietly(reader);
            }
        }

        return content;
    }

    public static boolean writeFile(String filename, String content) throws IOException {
        return writeText(filename, content, false);
    }

}
