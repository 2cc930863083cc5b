// Stand-in for authlib's profile texture type.
package com.mojang.authlib.minecraft;

public enum MinecraftProfileTexture$Type {
    /**
     * Only SKIN here; authlib also has CAPE.
     */
    SKIN
}
