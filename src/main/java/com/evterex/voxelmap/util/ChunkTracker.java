package com.evterex.voxelmap.util;

import unnamed.ase;
import unnamed.bcf;

/**
 * Watches one chunk column at fixed coordinates and passes it to a renderer when its loaded state
 * flips, or on a big update while it stays loaded.
 */
public final class ChunkTracker
{
    private int x = 0;
    private int z = 0;
    private ase chunk;

    private boolean loaded = false;

    public ChunkTracker(int x, int z)
    {
        this.x = x;
        this.z = z;

        this.chunk = bcf.z().f.a(x, z);
        this.loaded = this.chunk.p();

    }

    public final void update(com.evterex.voxelmap.interfaces.IChunkProcessor renderer, boolean big)
    {
        boolean reset = false;

        // check if this chunk has changed loaded status
        if (!this.loaded)
        {
            // Re-fetched on every pass while unloaded, so a later load is seen through a fresh
            // object rather than the stale one.
            this.chunk = bcf.z().f.a(this.x, this.z);

            if (this.chunk.p())
            {
                this.loaded = true;
                reset = true;
            }
        }
        else if (this.loaded)
        {
            if (!this.chunk.p())
            {
                this.loaded = false;
                reset = true;
            }
        }

        // a status change is always passed on; otherwise only a big update checks the chunk
        if (!reset)
        {
            if (!big)
            {
                return;
            }

            // bump the chunk loading checker
            if (this.chunk.p())
            {
                // Ten ticks ahead of the world time held by the chunk.
                this.chunk.b(this.chunk.q().P() + 10L);
            }

            // if the chunk is no longer there, there is nothing to process
            if (!(this.chunk.p() && this.chunk.a(false)))
            {
                return;
            }
        }

        // process it with the caller provided renderer
        renderer.processChunk(this.chunk);

        if (big)
        {
            // Only a big update clears this flag, so a small update after a status change leaves
            // it as it was.
            this.chunk.f(false);
        }
    }
}
