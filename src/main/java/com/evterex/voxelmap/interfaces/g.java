package com.evterex.voxelmap.interfaces;

import unnamed.ase;

/**
 * Receives one packet per call. k extends this interface.
 */
public interface g
{
    public void do__12(ase packet);
}
