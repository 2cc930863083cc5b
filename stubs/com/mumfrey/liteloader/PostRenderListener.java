// Stand-in for LiteLoader's post-render listener.
package com.mumfrey.liteloader;

public interface PostRenderListener extends LiteMod {
    void onPostRenderEntities(float partialTicks);

    void onPostRender(float partialTicks);
}
