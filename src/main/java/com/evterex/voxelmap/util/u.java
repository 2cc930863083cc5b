package com.evterex.voxelmap.util;

public final class u {
}
