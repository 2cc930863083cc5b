// Stand-in for LiteLoader's HUD render listener.
package com.mumfrey.liteloader;

public interface HUDRenderListener extends LiteMod {
    void onPreRenderHUD(int screenWidth, int screenHeight);

    void onPostRenderHUD(int screenWidth, int screenHeight);
}
