/*
 * Immutable outcome of an HTTP request: on success a status code and typed value, on failure a
 * code, the error and an optional message. The private constructors fix the success flag, so a
 * result can only be built through the three factories.
 */
package com.zennora.data.open;

public class RequestResult<T> {
    public final boolean success;
    public final int statusCode;
    public final T result;
    public final String errorMessage;
    public final Throwable error;

    /**
     * A success never carries an error or a message.
     */
    private RequestResult(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
        this.error = null;
        this.errorMessage = null;
        this.success = true;
    }

    /**
     * A failure's result field is always null.
     */
    private RequestResult(int statusCode, Throwable error, String errorMessage) {
        this.statusCode = statusCode;
        this.result = null;
        this.error = error;
        this.errorMessage = errorMessage;
        this.success = false;
    }

    public static <T> RequestResult<T> success(int statusCode, T result) {
        return new RequestResult<T>(statusCode, result);
    }

    /**
     * Used where no readable message exists, such as IOExceptions, with -1 as the code.
     */
    public static <T> RequestResult<T> failure(int statusCode, Throwable error) {
        return new RequestResult<T>(statusCode, error, null);
    }

    /**
     * Used for HTTP error statuses, where the message is the error body text.
     */
    public static <T> RequestResult<T> failureWithMessage(int statusCode, Throwable error, String errorMessage) {
        return new RequestResult<T>(statusCode, error, errorMessage);
    }
}
