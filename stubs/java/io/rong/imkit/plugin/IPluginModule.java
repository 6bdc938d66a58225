package io.rong.imkit.plugin;

/**
 * Stand-in for RongCloud IMKit (io.rong.imkit, no registry we reach serves it; IM is a service not
 * rebuilt here): one entry of the chat input's plugin board.
 */
public interface IPluginModule {
}
