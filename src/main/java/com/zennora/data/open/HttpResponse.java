/*
 * Holds the HTTP status code and raw body bytes that RequestTask.execute returns for a 2xx reply.
 */
package com.zennora.data.open;

public class HttpResponse {
    public final int statusCode;
    public final byte[] data;

    public HttpResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
