/*
 * A cj whose coordinates can change after construction: p, q and r return this object's own
 * fields, which setPos and set overwrite.
 */
package com.evterex.voxelmap.util;

import unnamed.cj;

/**
 * Mutable BlockPos
 */
public final class MutableBlockPos extends cj
{
    private int x;
    private int y;
    private int z;

    public MutableBlockPos(int x, int y, int z)
    {
        // The parent only ever holds zeros; values read through the overrides below come from the
        // fields here.
        super(0, 0, 0);

        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final MutableBlockPos setPos(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public final void set(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final int p()
    {
        return this.x;
    }

    @Override
    public final int q()
    {
        return this.y;
    }

    @Override
    public final int r()
    {
        return this.z;
    }
}
