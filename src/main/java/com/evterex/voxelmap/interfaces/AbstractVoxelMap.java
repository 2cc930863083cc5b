/*
 * Shared static handle: getInstance returns whatever was last assigned to instance, or null.
 */
package com.evterex.voxelmap.interfaces;

public abstract class AbstractVoxelMap implements IVoxelMap {
    public static AbstractVoxelMap instance;

    public static AbstractVoxelMap getInstance() {
        return instance;
    }
}
