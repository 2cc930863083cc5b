package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.b.u;
import com.evterex.voxelmap.util.MutableBlockPos;

import unnamed.aht;
import unnamed.ase;
import unnamed.bcf;

/**
 * Core map access for rendering chunks and reading block data by x and z.
 */
public interface IPersistentMap extends IChunkProcessor
{
    void do__2(aht world);

    void do__3(bcf minecraft);

    IColorChangeListener do__7();

    void do__8(int colors[]);

    void do__9(AbstractGrid source, aht world, ase chunk, MutableBlockPos image, boolean flag, int x, int z, int offsetX, int offsetZ);

    int do__10(AbstractGrid source, aht world, MutableBlockPos image, MutableBlockPos overlay, boolean flag, int x, int z, int offsetX, int offsetZ, int width, int height);

    /**
     * Returns the blocks in the box between the two corner coordinates.
     */
    com.evterex.voxelmap.b.b[] do__11(int x1, int z1, int x2, int z2);

    boolean do__13(int x, int z);

    boolean if_(int x, int z);

    int do_(int x, int z);

    /**
     * Drops cached map data so the next render rebuilds it.
     */
    void do__5();

    void do__6(String first, String second);

    u do__4();

    void if__2();
}
