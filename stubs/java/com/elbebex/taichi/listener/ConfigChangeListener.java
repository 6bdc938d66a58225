package com.elbebex.taichi.listener;

/**
 * Stand-in for the remote-config SDK (a service not rebuilt here): told when a config fetch has
 * ended, and whether it got anything.
 */
public interface ConfigChangeListener {

    void onConfigChanged(boolean success);
}
