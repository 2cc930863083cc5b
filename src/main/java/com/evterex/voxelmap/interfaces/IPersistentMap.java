/*
 * Contract for a map that is also handed chunks. It follows the world and ticks, takes a lightmap,
 * fills columns with do__9 and reads their colours with getBlockColor, and serves region tiles,
 * heights and load state. It also manages subworld names, settings and idle tiles. CoreTest
 * processes every column of a chunk with do__9 before reading any pixel.
 */
package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.b.u;
import com.evterex.voxelmap.util.MutableBlockPos;

import unnamed.aht;
import unnamed.ase;
import unnamed.bcf;

public interface IPersistentMap extends IChunkProcessor
{
    void setWorld(aht world);

    void onTick(bcf minecraft);

    IColorChangeListener getColorChangeListener();

    /**
     * MinimapTest expects the implementation to keep its own copy, so later writes to the caller's
     * array do not show.
     */
    void setLightmap(int[] lightmap);

    void do__9(AbstractGrid column, aht world, ase chunk, MutableBlockPos pos, boolean hasCeiling, int x, int z, int localX, int localZ);

    int getBlockColor(AbstractGrid column, aht world, MutableBlockPos pos, MutableBlockPos regionPos, boolean hasCeiling, int index, int x, int z, int localX, int localZ, int scale);

    /**
     * Returns the region tiles from minX to maxX and minZ to maxZ, row by row.
     */
    com.evterex.voxelmap.b.b[] getTiles(int minX, int maxX, int minZ, int maxZ);

    boolean isRegionLoaded(int x, int z);

    boolean hasBlock(int x, int z);

    int getHeight(int x, int z);

    void clearTiles();

    void renameSubworld(String oldName, String newName);

    u getPersistentMapSettings();

    void compressIdleTiles();
}
