package com.evterex.voxelmap.c;

public final class c {
}
