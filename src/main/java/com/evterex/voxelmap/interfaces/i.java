package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.p;

import java.util.ArrayList;

/**
 * Points are available both as a whole list and by integer index.
 */
public interface i
{
    ArrayList<p> getPoints();

    p getPoint(int idx);

    void do__3(int idx);

    void clear();
}
