// Stand-in for the Minecraft 1.10.2 client (the game instance): its player, world, screen, game
// folder, resources, lightmap, fonts and integrated server, for running the mod outside the game.
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class bcf {
    private static bcf instance;
    /** Tasks for the game thread; the first List field, as the game declares it. */
    private final List scheduledTasks = new ArrayList();
    /** The resource packs added to the default one; the second List field. */
    private final List resourcePacks = new ArrayList();
    private final bcl options = new bcl();
    private final bwk resourceManager = new bwk();
    private final bvi textureManager = new bvi();
    private final bwx languageManager = new bwx();
    private final bxf skinManager = new bxf();
    private MinecraftServer integratedServer;
    private bkx currentServer;

    public bps h;
    public aht f;
    public bho m;
    public final File w;
    public final bct k = new bct();
    public final bnz o = new bnz();
    /** Display width and height. */
    public int d;
    public int e;

    public bcf(File gameDir, int width, int height) {
        instance = this;
        this.w = gameDir;
        this.d = width;
        this.e = height;
        f();
    }

    public static bcf z() {
        return instance;
    }

    public bvi N() {
        return textureManager;
    }

    public bwg O() {
        return resourceManager;
    }

    /** Reloads the resources: the default pack, then the added packs. */
    public void f() {
        List<bwi> packs = new ArrayList<bwi>();
        packs.add(new bwr());
        packs.addAll(resourcePacks);
        resourceManager.a(packs);
    }

    /** The entity the view follows. */
    public rr aa() {
        return h;
    }

    /** Whether an integrated (singleplayer) server runs. */
    public boolean D() {
        return integratedServer != null;
    }

    public MinecraftServer E() {
        return integratedServer;
    }

    public bkx C() {
        return currentServer;
    }

    public bwx Q() {
        return languageManager;
    }

    public bxf Y() {
        return skinManager;
    }

    public void setIntegratedServer(MinecraftServer server) {
        this.integratedServer = server;
    }

    public void setCurrentServer(bkx server) {
        this.currentServer = server;
    }
}
