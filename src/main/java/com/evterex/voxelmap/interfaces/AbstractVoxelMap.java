package com.evterex.voxelmap.interfaces;

public abstract class AbstractVoxelMap implements IVoxelMap {
    public static AbstractVoxelMap do_;

    public static AbstractVoxelMap getInstance() {
        return do_;
    }
}
