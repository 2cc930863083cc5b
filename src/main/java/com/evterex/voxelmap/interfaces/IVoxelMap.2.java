package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.b.u;
import com.evterex.voxelmap.util.H;

import unnamed.aht;
import unnamed.ase;
import unnamed.bcf;

/**
 * Core map access for rendering chunks and reading block data by x and z.
 */
public interface IVoxelMap extends g
{
    void setWorld(aht world);

    void setMinecraft(bcf minecraft);

    f getRenderSettings();

    void setColors(int colors[]);

    void renderChunk(a source, aht world, ase chunk, H image, boolean flag, int x, int z, int offsetX, int offsetZ);

    int calculateColor(a source, aht world, H image, H overlay, boolean flag, int x, int z, int offsetX, int offsetZ, int width, int height);

    /**
     * Returns the blocks in the box between the two corner coordinates.
     */
    com.evterex.voxelmap.b.b[] getBlocks(int x1, int z1, int x2, int z2);

    boolean isBlockVisible(int x, int z);

    boolean isBlockSolid(int x, int z);

    int getHeight(int x, int z);

    /**
     * Drops cached map data so the next render rebuilds it.
     */
    void clearCache();

    void setMapName(String first, String second);

    u getOptions();

    void reloadData();
}
