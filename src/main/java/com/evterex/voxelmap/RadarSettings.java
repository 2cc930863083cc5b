package com.evterex.voxelmap;

/**
 * Radar permissions the server grants (set through VoxelMap.setPermissions); all granted until it
 * answers.
 */
public final class RadarSettings {
    /** Radar allowed. */
    public boolean radarAllowed = true;
    /** Other players on the radar allowed. */
    public boolean radarPlayersAllowed = true;
    /** Mobs on the radar allowed. */
    public boolean radarMobsAllowed = true;
}
