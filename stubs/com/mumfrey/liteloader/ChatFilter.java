// Stand-in for LiteLoader's received-chat filter.
package com.mumfrey.liteloader;

import com.mumfrey.liteloader.core.LiteLoaderEventBroker;

import unnamed.eu;

public interface ChatFilter extends LiteMod {
    boolean onChat(eu chat, String message, LiteLoaderEventBroker.ReturnValue<eu> newMessage);
}
