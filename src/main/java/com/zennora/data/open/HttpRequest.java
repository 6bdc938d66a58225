/*
 * Describes one HTTP call: method code, URL, body bytes, headers, timeouts and an optional
 * callback. Subclasses turn a successful HttpResponse into a typed RequestResult through
 * parseResponse. send executes the call synchronously through RequestTask and turns every
 * exception into a failure result, so callers check the success flag instead of catching
 * exceptions.
 */
package com.zennora.data.open;

import java.io.IOException;
import java.util.HashMap;

public abstract class HttpRequest<T> {
    public final int method;
    public final String url;
    public final byte[] body;
    /**
     * Headers placed here are copied onto the connection when the request executes.
     */
    public final HashMap<String,String> headers = new HashMap<String,String>();
    /**
     * May be null, as with the three-argument constructor; CallbackDispatcher then delivers
     * nothing.
     */
    public final ResultCallback resultCallback;

    /**
     * Both timeouts are in milliseconds and are applied to the HttpURLConnection when it is
     * opened.
     */
    public int connectTimeout = 30000;
    public int readTimeout = 30000;
    /**
     * When true, the full body text is logged instead of only its byte count.
     */
    public boolean logFullResponse = false;
    public boolean logFullRequest = false;

    public HttpRequest(int method, String url, byte[] body) {
        this(method, url, body, null);
    }

    public HttpRequest(int method, String url, byte[] body, ResultCallback<T> callback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.resultCallback = callback;
    }

    /**
     * RequestTask.execute returns normally only for 2xx statuses, so implementations receive
     * successful responses only.
     */
    protected abstract RequestResult<T> parseResponse(HttpResponse response);

    /**
     * Blocks the calling thread; no callback is involved, because the task is built with a null
     * dispatcher.
     */
    public RequestResult<T> send() {
        RequestTask task = new RequestTask(this, null);
        RequestResult<T> result;

        try {
            HttpResponse response = task.execute(this);
            result = parseResponse(response);
        } catch (AgentException e) {
            Logger.error("#WKNet# HttpException", e);
            result = RequestResult.<T>failureWithMessage(e.code, e, e.detail);
        } catch (IOException e) {
            Logger.error("#WKNet# IOException", e);
            result = RequestResult.<T>failure(-1, e);
        } catch (Throwable t) {
            Logger.error("#WKNet# Exception", t);
            result = RequestResult.<T>failure(-1, t);
        }
        return result;
    }


    /**
     * Maps the method code to the verb passed to setRequestMethod; any code outside 0 to 7 yields
     * "UNKNOWN".
     */
    public String getMethodName() {
        String s = "UNKNOWN";
        switch (this.method) {
            case 0:
                s = "GET";
                break;
            case 1:
                s = "POST";
                break;
            case 2:
                s = "PUT";
                break;
            case 3:
                s = "DELETE";
                break;
            case 4:
                s = "HEAD";
                break;
            case 5:
                s = "OPTIONS";
                break;
            case 6:
                s = "TRACE";
                break;
            case 7:
                s = "PATCH";
                break;
        }
        return s;
    }
}
