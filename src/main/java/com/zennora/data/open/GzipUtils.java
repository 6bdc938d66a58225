/*
 * Compresses and decompresses data in the gzip format using the java.util.zip streams. gzipStream
 * copies a source into a GZIPOutputStream in 1024-byte chunks. gzipBytes wraps it for in-memory
 * arrays, and gunzipBytes reverses it, returning null instead of throwing when the input cannot be
 * decoded.
 */
package com.zennora.data.open;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static void gzipStream(InputStream source, OutputStream dest) throws IOException {
        GZIPOutputStream gos = null;
        try {
            // Closing gos in the finally block also closes dest. The source is left open for the
            // caller.
            gos = new GZIPOutputStream(dest);

            byte[] buffer = new byte[1024];
            int lengthRead;
            while ((lengthRead = source.read(buffer, 0, 1024)) != -1) {
                gos.write(buffer, 0, lengthRead);
            }
            // finish writes the remaining compressed data and the gzip trailer before close.
            gos.finish();
        } finally {
            if (gos != null) {
                gos.close();
            }
        }
    }

    public static byte[] gzipBytes(byte[] data) throws IOException {
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;

        try {
            bais = new ByteArrayInputStream(data);
            baos = new ByteArrayOutputStream();
            gzipStream(bais, baos);
            // Read after gzipStream has already closed baos; a ByteArrayOutputStream still returns
            // its bytes after close.
            byte[] bytes = baos.toByteArray();
            baos.flush();
            return bytes;
        } finally {
            if (baos != null) {
                baos.close();
            }
            if (bais != null) {
                bais.close();
            }
        }
    }

    /**
     * Any exception produces null. This covers a null array, an empty array with no gzip header,
     * and a corrupt stream.
     */
    public static byte[] gunzipBytes(byte[] data) {
        GZIPInputStream iis = null;
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;

        try {
            bais = new ByteArrayInputStream(data);
            iis = new GZIPInputStream(bais);
            byte[] buffer = new byte[1024];
            baos = new ByteArrayOutputStream();

            int lengthRead;
            // Reads decompressed data in chunks of up to 1024 bytes until end of stream. The
            // output size is bounded only by available memory.
            while ((lengthRead = iis.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, lengthRead);
            }

            byte[] result = baos.toByteArray();
            baos.flush();

            return result;
        } catch (Exception e) {
            // invalid or truncated input: return null below
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ignoreException1) {
                }
            }

            if (iis != null) {
                try {
                    iis.close();
                } catch (IOException ignoreException) {
                }
            }

            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException ignoreException) {
                }
            }
        }

        return null;
    }
}
