package com.evterex.voxelmap.b;

/**
 * Persistent map settings, loaded and saved with the map settings (com.evterex.voxelmap.MapSettings).
 */
public final class u {
    /** Map centre x and z in blocks. */
    public int centreX;
    /**
     * s measures region distance from this point, so changing it reorders which regions load
     * first.
     */
    public int centreZ;
    /** Most regions kept in memory. */
    public int regionsInMemory = 30;
    /** Region images are kept compressed between uploads, else dropped. */
    public boolean compressRegionImages = true;
}
