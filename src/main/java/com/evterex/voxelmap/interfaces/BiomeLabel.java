/*
 * Plain holder of a biome id, name, cell count and centre; the constructor ignores its grid
 * argument.
 */
package com.evterex.voxelmap.interfaces;

public final class BiomeLabel {
    public int id;
    public String name;
    public int cellCount;
    public int centerX;
    public int centerZ;

    public BiomeLabel(AbstractGrid grid) {
    }
}
