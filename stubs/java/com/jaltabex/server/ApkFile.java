package com.jaltabex.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A small real apk for the upgrade stand-in to serve: a zip holding a binary AndroidManifest.xml
 * that names the package, versionCode and versionName, as aapt would write it. A package manager
 * parses it; it holds no code.
 */
final class ApkFile {

    private static final int ATTR_VERSION_CODE = 0x0101021b;
    private static final int ATTR_VERSION_NAME = 0x0101021c;
    private static final int TYPE_STRING = 0x03;
    private static final int TYPE_INT_DEC = 0x10;

    static byte[] build(String packageName, int versionCode, String versionName) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(apk);
        // The only entry in the zip. Unlike an apk from the Android build tools, this one has no
        // resources.arsc and no signature entries beside the manifest.
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(manifest(packageName, versionCode, versionName));
        zip.closeEntry();
        zip.close();
        return apk.toByteArray();
    }

    /** <manifest xmlns:android=... android:versionCode android:versionName package/> in binary XML. */
    static byte[] manifest(String packageName, int versionCode, String versionName) {
        // The first two strings are the attributes that the resource map names.
        String[] strings = {"versionCode", "versionName", "android",
                "http://schemas.android.com/apk/res/android", "package", "manifest", packageName, versionName};
        byte[] pool = stringPool(strings);
        ByteBuffer xml = ByteBuffer.allocate(8 + pool.length + 16 + 24 + 96 + 24 + 24).order(ByteOrder.LITTLE_ENDIAN);
        xml.putShort((short) 0x0003).putShort((short) 8).putInt(xml.capacity());
        xml.put(pool);
        xml.putShort((short) 0x0180).putShort((short) 8).putInt(16).putInt(ATTR_VERSION_CODE).putInt(ATTR_VERSION_NAME);
        node(xml, 0x0100, 24, 1).putInt(2).putInt(3);
        node(xml, 0x0102, 96, 1).putInt(-1).putInt(5)
                .putShort((short) 20).putShort((short) 20).putShort((short) 3)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        attribute(xml, 3, 0, -1, TYPE_INT_DEC, versionCode);
        attribute(xml, 3, 1, 7, TYPE_STRING, 7);
        attribute(xml, -1, 4, 6, TYPE_STRING, 6);
        node(xml, 0x0103, 24, 1).putInt(-1).putInt(5);
        node(xml, 0x0101, 24, 1).putInt(2).putInt(3);
        return xml.array();
    }

    private static ByteBuffer node(ByteBuffer xml, int type, int size, int line) {
        return xml.putShort((short) type).putShort((short) 16).putInt(size).putInt(line).putInt(-1);
    }

    private static void attribute(ByteBuffer xml, int ns, int name, int raw, int type, int data) {
        xml.putInt(ns).putInt(name).putInt(raw).putShort((short) 8).put((byte) 0).put((byte) type).putInt(data);
    }

    /** A UTF-16 string pool, padded to 4 bytes. */
    private static byte[] stringPool(String[] strings) {
        int dataSize = 0;
        for (String s : strings) {
            dataSize += 2 + 2 * s.length() + 2;
        }
        int size = 28 + 4 * strings.length + ((dataSize + 3) & ~3);
        ByteBuffer pool = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        pool.putShort((short) 0x0001).putShort((short) 28).putInt(size)
                .putInt(strings.length).putInt(0).putInt(0).putInt(28 + 4 * strings.length).putInt(0);
        int offset = 0;
        for (String s : strings) {
            pool.putInt(offset);
            offset += 2 + 2 * s.length() + 2;
        }
        for (String s : strings) {
            pool.putShort((short) s.length());
            for (char c : s.toCharArray()) {
                pool.putChar(c);
            }
            pool.putShort((short) 0);
        }
        return pool.array();
    }
}
