/*
 * Creates directories and files on demand and extracts file extensions. ensureDirectory clears any
 * regular file that blocks the directory path before calling mkdirs, and createFile relies on it
 * to prepare the parent directory. Both methods synchronize on the class, so they never run at the
 * same time.
 */
package com.jaltabex.common.util;

import android.text.TextUtils;

import java.io.File;

@SuppressWarnings("SpellCheckingInspection")
public class FileUtils {
    // The file separator string
    private static String fileSeparator = File.separator;
    private static char separatorChar = File.separatorChar;

    /**
     * Returns dir even when mkdirs fails, so callers cannot tell success from the return value
     * alone.
     */
    public static synchronized File ensureDirectory(File dir) {
        if (null == dir)
            return null;

        if (!dir.isDirectory()) {
            File parentFile = dir;
            // Walks from dir up toward the root and deletes the first regular file it finds. That
            // file would otherwise stop mkdirs, because a path segment is occupied by a file.
            while (null != parentFile) {
                if (parentFile.isFile()) {
                    parentFile.delete();
                    break;
                }
                parentFile = parentFile.getParentFile();
            }
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * 创建指定路径的文件，如果创建失败则返回null
     *
     * @param path 文件路径
     * @return 创建成功则返回文件，失败则返回null
     */
    public static synchronized File createFile(String path) {
        // Returns null when the path is empty, when createNewFile reports false (for example, a
        // directory already sits at the path), or when creation throws.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile()) {
                return file;
            }
            // A bare name such as "x.txt" has no parent, so ensureDirectory gets null and creation
            // is skipped.
            File dir = ensureDirectory(file.getParentFile());
            if (dir != null) {
                try {
                    if (file.createNewFile()) {
                        return file;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The part of the file name after its last '.', without the dot; "" when the name has none.
     */
    public static String getExtension(String path) {
        // Only the last path segment is looked at, so "dir.v2/file" gives "". "archive.tar.gz"
        // gives "gz", and ".nomedia" gives "nomedia".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
