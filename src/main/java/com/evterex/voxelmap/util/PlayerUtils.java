/*
 * Static helpers that read the world, data directory and the current player's position and yaw
 * from the client object. Each player getter calls minecraft.aa() again on every call.
 */
package com.evterex.voxelmap.util;

import java.io.File;

import unnamed.aht;
import unnamed.bcf;

@SuppressWarnings({"WeakerAccess", "unused", "SameReturnValue"})
public final class PlayerUtils {

    // Captured once when the class is first loaded; every accessor below uses this same reference.
    private static bcf minecraft = bcf.z();

    public static bcf getMinecraft() {
        return minecraft;
    }

    public static aht getWorld() {
        return minecraft.f;
    }

    private static File getDataDir() {
        return minecraft.w;
    }

    public static int getPlayerBlockX() {
        // Subtracting 1 from a negative coordinate before the truncating cast moves it down a
        // block. For example, -2.3 becomes -3.3 and then -3, while 5.7 becomes 5. getPlayerBlockZ
        // does the same.
        return (int) (minecraft.aa().p < 0 ? minecraft.aa().p - 1 : minecraft.aa().p);
    }


    public static int getPlayerBlockZ() {
        return (int) (minecraft.aa().r < 0 ? minecraft.aa().r - 1 : minecraft.aa().r);
    }


    public static int getPlayerBlockYCeil() {
        // Rounds the height up, so 64.2 gives 65.
        return (int) Math.ceil(minecraft.aa().q);
    }


    public static double getPlayerX() {
        return minecraft.aa().p;
    }


    public static double getPlayerZ() {
        return minecraft.aa().r;
    }


    public static float getPlayerRotationYaw() {
        return minecraft.aa().v;
    }

}
