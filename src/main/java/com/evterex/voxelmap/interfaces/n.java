package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.D;

import unnamed.bcf;
import unnamed.bwg;

public interface n
{

    /**
     * Called with the event source whenever a map event happens.
     */
    void do_(bwg source);

    void draw(bcf minecraft, D context);

}
