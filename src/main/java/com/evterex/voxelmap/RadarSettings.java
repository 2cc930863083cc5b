package com.evterex.voxelmap;

/**
 * Radar permissions the server grants (set through t.do__9); all granted until it answers.
 */
public final class RadarSettings {
    /** Radar allowed. */
    public boolean do__3 = true;
    /** Other players on the radar allowed. */
    public boolean if__2 = true;
    /** Mobs on the radar allowed. */
    public boolean for__2 = true;
}
