// Stand-in for authlib's profile texture (a skin or cape address).
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private String url;

    /**
     * Nothing sets url here, so this throws; authlib's constructor takes the url.
     */
    public String getHash() {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
