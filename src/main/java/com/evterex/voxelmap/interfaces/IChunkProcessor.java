package com.evterex.voxelmap.interfaces;

import unnamed.ase;

/**
 * Receives one chunk per call. IMinimap extends this interface.
 */
public interface IChunkProcessor
{
    /**
     * Both IMinimap and IPersistentMap extend this interface.
     */
    public void processChunk(ase chunk);
}
