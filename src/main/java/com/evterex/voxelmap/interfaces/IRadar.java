package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.D;

import unnamed.bcf;
import unnamed.bwg;

public interface IRadar
{

    /**
     * Loads the marker icons again, as after a resource reload.
     */
    void loadIcons(bwg resources);

    /**
     * context fixes the on-screen square, the centre and the scale, as described on D.
     */
    void draw(bcf minecraft, D context);

}
