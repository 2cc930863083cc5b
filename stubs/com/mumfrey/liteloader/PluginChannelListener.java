// Stand-in for LiteLoader's plugin channel listener.
package com.mumfrey.liteloader;

import java.util.List;

import unnamed.em;

public interface PluginChannelListener extends LiteMod {
    List<String> getChannels();

    void onCustomPayload(String channel, em data);
}
