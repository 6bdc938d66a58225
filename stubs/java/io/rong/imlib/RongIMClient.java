package io.rong.imlib;

/**
 * Stand-in for RongCloud IMLib (io.rong.imlib, no registry we reach serves it; IM is a service not
 * rebuilt here): the connection callback and states the app checks.
 */
public class RongIMClient {

    /** Told how a connect ended: a bad token, the connected user's id, or an error. */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Why a connect failed. The stand-in's connect fails only on a bad token, so it has no codes. */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED
        }
    }
}
