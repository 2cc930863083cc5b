package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.b.u;
import com.evterex.voxelmap.RadarSettings;

/**
 * Single access point to this instance's map, renderer, world data, waypoint manager and the other
 * components below.
 */
public interface IVoxelMap {
    com.evterex.voxelmap.MapSettings do_();

    RadarSettings do__2();

    u do__3();

    k do__4();

    n do__5();

    h do__6();

    IWaypointManager getWaypointManager();

    i do__7();

    m do__8();

    void do__9(boolean showUnderMenus, boolean zoom, boolean mobs, boolean chat);

    void do__10(String name, boolean value);

    void if_(String name);

    f do__11();
}
