// Stand-in for LiteLoader's join-game listener.
package com.mumfrey.liteloader;

import com.mojang.realmsclient.dto.RealmsServer;

import unnamed.bkx;
import unnamed.ep;
import unnamed.gs;

public interface JoinGameListener extends LiteMod {
    void onJoinGame(ep netHandler, gs joinGamePacket, bkx serverData, RealmsServer realmsServer);
}
