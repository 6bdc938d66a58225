/*
 * Hands finished request results to an Executor, so each request's ResultCallback runs on a thread
 * the executor supplies rather than on the network thread. deliver forwards a ready result, while
 * deliverError first builds a failure result from the error.
 */
package com.zennora.data.open;

import java.util.concurrent.Executor;

final class CallbackDispatcher {
    private Executor executor;

    CallbackDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void deliver(final HttpRequest request, final RequestResult result) {
        executor.execute(new DeliveryTask(request, result));
    }

    public void deliverError(final HttpRequest request, final Throwable error) {
        // Any error other than an AgentException is reported with status -1; an AgentException
        // supplies its own code, for example an HTTP 500.
        int code = -1;
        if (error instanceof AgentException) {
            code = ((AgentException)error).code;
        }
        this.executor.execute(new DeliveryTask(request, RequestResult.failure(code, error)));
    }

    static class DeliveryTask implements Runnable {
        private final HttpRequest request;
        private final RequestResult result;

        DeliveryTask(HttpRequest request, RequestResult result) {
            this.request = request;
            this.result = result;
        }

        @Override
        public void run() {
            // Requests built without a callback are finished silently, with nothing delivered.
            if (request.resultCallback != null) {
                request.resultCallback.onComplete(result);
            }
        }
    }


}
