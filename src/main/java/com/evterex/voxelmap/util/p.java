package com.evterex.voxelmap.util;

/**
 * A dimension the player has entered.
 */
public final class p {
    public final int id;
    public final String name;

    /**
     * Package-private, so only this package makes these; q does so in enterDimension.
     */
    p(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
