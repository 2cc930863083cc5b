package com.evterex.voxelmap.interfaces;

import unnamed.aht;
import unnamed.bcf;

/**
 * Extends IChunkProcessor, so every implementation is also handed chunks.
 */
public interface IMinimap extends IChunkProcessor
{
    void update(boolean clock);

    void draw(bcf minecraft);

    float getScale();

    float getOpacity();

    /**
     * IPersistentMap declares the same setWorld(aht), so a class implementing both needs only one
     * method.
     */
    void setWorld(aht world);

    void setSmooth(boolean smooth);

    void attach(bcf minecraft);

    int[] getColors();
}
