package com.evterex.voxelmap.interfaces;

import unnamed.aht;
import unnamed.bcf;

/**
 * Extends Handler, so every implementation must also accept packets.
 */
public interface Settings extends Handler
{
    void setEnabled(boolean enabled);

    void setGame(bcf minecraft);

    float getScale();

    float getOpacity();

    void setMode(aht mode);

    void setSmooth(boolean smooth);

    void attach(bcf minecraft);

    int[] getColors();
}
