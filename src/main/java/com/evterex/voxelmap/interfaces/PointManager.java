package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.p;

import java.util.ArrayList;

/**
 * Points are available both as a whole list and by integer index.
 */
public interface PointManager
{
    ArrayList<p> getPoints();

    p getPoint(int idx);

    void removePoint(int idx);

    void clear();
}
