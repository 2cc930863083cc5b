package com.evterex.voxelmap.interfaces;

import unnamed.ase;

/**
 * Receives one packet per call. Settings extends this interface.
 */
public interface Handler
{
    public void handle(ase packet);
}
