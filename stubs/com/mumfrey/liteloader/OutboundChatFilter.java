// Stand-in for LiteLoader's sent-chat filter.
package com.mumfrey.liteloader;

public interface OutboundChatFilter extends LiteMod {
    boolean onSendChatMessage(String message);
}
