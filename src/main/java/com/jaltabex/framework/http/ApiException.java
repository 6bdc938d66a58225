package com.jaltabex.framework.http;

/**
 * An answer the server refused: the envelope's non-zero errorcode with its msg, or the first entry
 * of an HTTP error body's "errors" list.
 */
public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
