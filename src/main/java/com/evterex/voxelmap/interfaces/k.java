package com.evterex.voxelmap.interfaces;

import unnamed.aht;
import unnamed.bcf;

/**
 * Extends g, so every implementation must also accept packets.
 */
public interface k extends g
{
    void if__3(boolean enabled);

    void do__4(bcf minecraft);

    float getScale();

    float getOpacity();

    void do__3(aht mode);

    void setSmooth(boolean smooth);

    void attach(bcf minecraft);

    int[] getColors();
}
