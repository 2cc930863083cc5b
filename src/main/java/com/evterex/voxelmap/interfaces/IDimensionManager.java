/*
 * Contract for a list of dimensions: read all of them, read one by index, enter one by an int, and
 * clear.
 */
package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.p;

import java.util.ArrayList;

public interface IDimensionManager
{
    ArrayList<p> getPoints();

    p getPoint(int idx);

    void enterDimension(int idx);

    void clear();
}
