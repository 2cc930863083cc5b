// Stand-in for Minecraft 1.10.2's skin manager; the stand-in host has no skin server, so profiles have no textures.
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture$Type;

import java.util.HashMap;
import java.util.Map;

public class bxf {
    public Map a(Object profile) {
        return new HashMap();
    }

    public kk a(MinecraftProfileTexture texture, MinecraftProfileTexture$Type type) {
        return new kk("skins/" + texture.getHash());
    }
}
