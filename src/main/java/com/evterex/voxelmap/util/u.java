package com.evterex.voxelmap.util;

/**
 * Kind of radar contact: the icon file under images/radar/ and the colour its marker is drawn in.
 */
public enum u {
    /**
     * Declaration order sets ordinal(): PLAYER is 0, MOB is 1.
     */
    PLAYER("player", 80, 160, 255),
    MOB("mob", 230, 60, 60);

    public final String icon;
    public final int red;
    public final int green;
    public final int blue;

    u(String icon, int red, int green, int blue) {
        this.icon = icon;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
