package com.elbebex.taichi.log;

/**
 * Stand-in for the remote-config SDK (a service not rebuilt here): where the SDK would hand its
 * log lines for upload.
 */
public interface TaiChiLogCallback {

    void upload(String log);
}
