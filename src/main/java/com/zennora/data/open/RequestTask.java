/*
 * Executes an HttpRequest over HttpURLConnection and returns the response or throws. execute opens
 * the connection with the request's timeouts, copies the headers, sets the method, writes the body
 * for methods 1, 2 and 7, and then reads the status. A 2xx status returns an HttpResponse; -1
 * throws IOException; any other status throws AgentException with the error body. HttpRequest.send
 * calls execute directly with no dispatcher, while run executes on a background thread and hands
 * results to CallbackDispatcher.
 */
package com.zennora.data.open;

import android.os.Process;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

final class RequestTask implements Runnable {
    private HttpRequest request;
    /**
     * Null when created by HttpRequest.send; run dereferences it, so run needs a non-null
     * dispatcher.
     */
    private CallbackDispatcher callback ;

    RequestTask(HttpRequest request, CallbackDispatcher callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Caching is turned off, so every request goes to the server.
     */
    private  HttpURLConnection openConnection(URL url, HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(request.connectTimeout);
        connection.setReadTimeout(request.readTimeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    private static void configureConnection(HttpURLConnection connection, HttpRequest request) throws IOException {

        connection.setRequestMethod(request.getMethodName());
        // Body for POST, PUT and PATCH.
        switch (request.method) {
            case 1:
            case 2:
            case 7:
                writeRequestBody(connection, request);
                break;
        }
    }

    /**
     * Reads in 1024-byte chunks until end of stream and closes the input stream in every case.
     */
    private byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = null;
        try {
            final int READ_BUFFER_SIZE = 1024;
            byte[] buffer = new byte[READ_BUFFER_SIZE];
            int count;
            bytes = new ByteArrayOutputStream();
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            if (in != null) {
                in.close();
            }
            if (bytes != null) {
                bytes.close();
            }
        }
    }

    /**
     * HttpURLConnection throws from getInputStream for error statuses; the error stream is read
     * instead in that case.
     */
    private byte[] readResponseBody(HttpURLConnection connection) throws IOException {
        InputStream stream;
        try {
            stream = connection.getInputStream();
        } catch (IOException e) {
            stream = connection.getErrorStream();
        }
        return readStream(stream);
    }

    /**
     * With a null body nothing is written and doOutput stays false. The body is copied in
     * 1024-byte chunks, and the stream is closed even if writing fails.
     */
    private static void writeRequestBody(HttpURLConnection connection, HttpRequest request)
            throws IOException {
        if (request.body != null) {
            connection.setDoOutput(true);
            byte[] buffer = new byte[1024];
            DataOutputStream stream = null;
            try {
                InputStream bis = new ByteArrayInputStream(request.body);
                stream = new DataOutputStream(connection.getOutputStream());
                int count = 0;
                while ((count = bis.read(buffer, 0, buffer.length)) != -1) {
                    stream.write(buffer, 0, count);
                }
                stream.flush();
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
    }

    /**
     * Logging is wrapped in its own try block, so a failure while formatting the log cannot stop
     * the request.
     */
    public HttpResponse execute(HttpRequest request) throws IOException {
        try {
            if (request.body == null) {
                Logger.trace("#WKNet# [%s] >>>> %s %s", Thread.currentThread().getId(), request.getMethodName(), request.url);
            } else {
                if (request.logFullRequest) {
                    Logger.trace("#WKNet# [%s] >>>> %s %s\n%s", Thread.currentThread().getId(), request.getMethodName(), request.url, new String(request.body));
                } else {
                    Logger.trace("#WKNet# [%s] >>>> %s %s request[%s byte]", Thread.currentThread().getId(), request.getMethodName(), request.url, request.body.length);
                }
            }
        } catch (Throwable e) {
        }

        HashMap<String, String> headers = new HashMap<String, String>(request.headers);
        URL parsedUrl = new URL(request.url);
        HttpURLConnection connection = openConnection(parsedUrl, request);
        // Headers are added before configureConnection, because writing the body opens the output
        // stream and starts the request, after which request properties can no longer be set.
        for (String headerName : headers.keySet()) {
            connection.addRequestProperty(headerName, headers.get(headerName));
        }
        configureConnection(connection, request);
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            try {
                String text = new String(readStream(connection.getErrorStream()));
                Logger.trace("#WKNet# [%s] <<<< [%s] %s %s\n%s", Thread.currentThread().getId(), responseCode, request.getMethodName(), request.url, text);
            } catch (Throwable e) {
            }
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // Any status from 200 to 299 counts as success; 204 returns an empty body array.
        if (responseCode >= 200 && responseCode <= 299) {
            byte[] responseBody = readResponseBody(connection);

            try {
                if (request.logFullResponse) {
                    Logger.trace("#WKNet# [%s] <<<< [%s] %s %s\n%s", Thread.currentThread().getId(), responseCode, request.getMethodName(), request.url, new String(responseBody));
                } else {
                    Logger.trace("#WKNet# [%s] <<<< [%s] %s %s response[%s byte]", Thread.currentThread().getId(), responseCode, request.getMethodName(), request.url, responseBody.length);
                }
            } catch (Throwable e) {
            }
            return new HttpResponse(responseCode, responseBody);

        } else {
            // Stays null if the error stream cannot be read, so the AgentException then carries no
            // body text.
            String response = null;
            try {
                response = new String(readStream(connection.getErrorStream()));
                Logger.trace("#WKNet# [%s] <<<< %s %s\n%s", Thread.currentThread().getId(), responseCode, request.getMethodName(), request.url, response);
            } catch (Throwable e) {
            }
            // A 404, for example, becomes AgentException(404, body text), which send turns into
            // failureWithMessage.
            throw new AgentException(responseCode, response);
        }
    }

    @Override
    public void run() {
        // Lowers the priority of the thread running the task, so network work yields to foreground
        // threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            HttpResponse response = execute(request);
            RequestResult result = request.parseResponse(response);
            // Parsing errors land in the Throwable branch and are delivered as failures rather
            // than thrown.
            this.callback.deliver(request, result);
        } catch (IOException e) {
            Logger.error("#WKNet# IOExeception", e);
            this.callback.deliverError(request, e);
        } catch (Throwable t) {
            Logger.error("#WKNet# Fatal Error", t);
            this.callback.deliverError(request, t);
        }
    }
}
