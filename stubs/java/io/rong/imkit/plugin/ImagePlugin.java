package io.rong.imkit.plugin;

/**
 * Stand-in for RongCloud IMKit (io.rong.imkit, no registry we reach serves it; IM is a service not
 * rebuilt here): the plugin that sends pictures.
 */
public class ImagePlugin implements IPluginModule {
}
