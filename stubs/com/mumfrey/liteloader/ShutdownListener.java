// Stand-in for LiteLoader's shutdown listener.
package com.mumfrey.liteloader;

public interface ShutdownListener extends LiteMod {
    void onShutDown();
}
