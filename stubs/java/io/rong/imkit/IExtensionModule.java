package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Stand-in for RongCloud IMKit (io.rong.imkit, no registry we reach serves it; IM is a service not
 * rebuilt here): an extension of the chat input, which names the plugins (picture, ...) that a
 * conversation of a given type offers.
 */
public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
