/*
 * Builds and connects the map's settings, colour, waypoint, dimension, tile and rendering
 * components in the constructor, then passes itself to the bwe cast of bcf.z().O() as a bwh.
 * a(bwg) reloads waypoint icons, radar icons when a radar exists, and colours. onRenderHUD draws
 * the minimap on each call, and when the LiteMod class is absent it also drives onTick itself.
 * onTick spots a world change by comparing PlayerUtils.getWorld() with currentWorld and resets
 * waypoints, dimension and renderers for the new world before the per-tick updates. The other
 * methods expose the components or pass subworld and permission calls through to them.
 */
package com.evterex.voxelmap;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture$Type;
import com.evterex.voxelmap.interfaces.AbstractVoxelMap;
import com.evterex.voxelmap.interfaces.IWaypointManager;
import com.evterex.voxelmap.util.PlayerUtils;
import com.evterex.voxelmap.util.b;
import com.evterex.voxelmap.util.z;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import unnamed.aht;
import unnamed.bcf;
import unnamed.bcl;
import unnamed.bwe;
import unnamed.bwg;
import unnamed.bwh;
import unnamed.em;
import unnamed.iq;

public final class VoxelMap extends AbstractVoxelMap implements bwh {
    private MapSettings mapOptions = null;
    private RadarSettings radarOptions = null;
    private com.evterex.voxelmap.b.u persistentMapSettings = null;
    private com.evterex.voxelmap.interfaces.IMinimap mapRenderer = null;
    private com.evterex.voxelmap.interfaces.IRadar optionalModule = null;
    private com.evterex.voxelmap.b.TileManager mapUpdater = null;
    private com.evterex.voxelmap.interfaces.IColorChangeListener colorChangeNotifier = null;
    private com.evterex.voxelmap.interfaces.IColorManager colorManager = null;
    private IWaypointManager waypointManager = null;
    private com.evterex.voxelmap.interfaces.IDimensionManager mapInfo = null;
    private aht currentWorld;
    private bcl worldSettings = null;
    // true when the LiteMod entry class is not available
    private boolean liteModMissing = !com.evterex.voxelmap.c.ReflectionUtil.classExists("com.evterex.voxelmap.litemod.LiteModVoxelMap");

    /**
     * The order matters: the radar and persistent settings are attached to mapOptions before
     * mapOptions.load(), and the managers receive this instance while mapRenderer and
     * colorChangeNotifier are still null.
     */
    public VoxelMap(boolean textureAtlas, boolean offline) {
        instance = this;
        z.do__3 = bcf.z().N();
        // When the collection from bcf.z().O().a() lacks "voxelmap", a b for that name is appended
        // to the list read by reflection, and bcf.z().f() is called afterwards.
        boolean voxelMapServerResources = bcf.z().O().a().contains("voxelmap");
        if (!voxelMapServerResources) {
            b res = new b("voxelmap");
            // resource pack list of the game instance, read by reflection
            List resourcePackList = (List) com.evterex.voxelmap.c.ReflectionUtil.getValueByTypeIndex(bcf.z(), bcf.class, List.class, 1);
            resourcePackList.add(res);
            bcf.z().f();
            System.out.println("Manually adding voxelmap domain to resource manager!");
        }

        mapOptions = new MapSettings();
        mapOptions.do__2 = true;
        radarOptions = new RadarSettings();
        mapOptions.setRadarSettings(radarOptions);
        persistentMapSettings = new com.evterex.voxelmap.b.u();
        mapOptions.setPersistentMapSettings(persistentMapSettings);
        com.evterex.voxelmap.util.d.do_();
        colorManager = new ColorManager(this);
        waypointManager = new WaypointManager(this);
        mapInfo = new com.evterex.voxelmap.util.q(this);
        mapUpdater = new com.evterex.voxelmap.b.TileManager(this);
        mapOptions.load();

        // A failure here is tolerated; optionalModule stays null, and callers such as a(bwg) and
        // getRadar must allow for that.
        try {
            optionalModule = new Radar(this);
        } catch (Exception e) {
            optionalModule = null;
        }

        mapRenderer = new Minimap(this);
        colorChangeNotifier = new ColorChangeNotifier();
        // Done last, after every field has been assigned.
        bwe res = (bwe) bcf.z().O();
        res.a(this);
    }

    public final void a(bwg resourceManager) {
        waypointManager.loadIcons(resourceManager);
        if (optionalModule != null) {
            optionalModule.loadIcons(resourceManager);
        }

        colorManager.reload();
    }

    /**
     * worldSettings is read by reflection once and cached; after that, onTick(minecraft, true)
     * runs only while its b field is above zero.
     */
    public final void onRenderHUD(bcf minecraft) {
        if (liteModMissing) {
            if (worldSettings == null) {
                worldSettings = (bcl) com.evterex.voxelmap.c.ReflectionUtil.getValueByTypeIndex(bcf.z(), bcf.class, bcl.class, 0);
            }

            if (worldSettings.b > 0) {
                onTick(minecraft, true);
            }
        }

        mapRenderer.draw(minecraft);
    }

    public final void onTick(bcf minecraft, boolean clock) {
        // True when the world has changed, including null to a world, one world to another, or a
        // world to null; when both are equal or both are null, the reset is skipped and only the
        // per-tick updates run.
        if (PlayerUtils.getWorld() != null && !PlayerUtils.getWorld().equals(currentWorld) || currentWorld != null && !currentWorld.equals(PlayerUtils.getWorld())) {
            currentWorld = PlayerUtils.getWorld();
            // Leaving a world only tells the waypoint manager; the renderer keeps its last world.
            if (currentWorld == null) {
                waypointManager.leaveWorld();
            } else {
                // Runs before the packets are sent; it takes this instance's lock, shared with
                // chooseSubworld.
                setServerSubworld("", false);
                // Each 4-byte buffer holds a single int and is wrapped into an iq with its own
                // channel name before being passed to minecraft.h.d.a.
                ByteBuf bb = Unpooled.buffer(4);
                bb.writeInt(42);
                em buffer = new em(bb);
                iq packet = new iq("world_id", buffer);
                minecraft.h.d.a(packet);
                bb = Unpooled.buffer(4);
                bb.writeInt(43);
                buffer = new em(bb);
                packet = new iq("world_info", buffer);
                minecraft.h.d.a(packet);
                minecraft.h.o();
                // The skin is requested only when the returned map has a SKIN entry.
                Map map = minecraft.Y().a(minecraft.h.cK());
                if (map.containsKey(MinecraftProfileTexture$Type.SKIN)) {
                    minecraft.Y().a((MinecraftProfileTexture) map.get(MinecraftProfileTexture$Type.SKIN), MinecraftProfileTexture$Type.SKIN);
                }

                waypointManager.loadWorld();
                // One dimension value, computed from currentWorld.s, is given to both the waypoint
                // manager and mapInfo so that they agree.
                int world = com.evterex.voxelmap.util.q.do__6(currentWorld.s);
                waypointManager.setDimension(world);
                mapInfo.enterDimension(world);
                mapRenderer.setWorld(currentWorld);
            }

            // Runs for null as well, so the tile manager also learns when the world is left.
            mapUpdater.setWorld(currentWorld);
        }

        // Runs on every call, whether or not the world changed.
        mapRenderer.update(clock);
        mapUpdater.onTick(minecraft);
    }

    public final void setRealmsName(String name) {
        waypointManager.setRealmsName(name);
    }

    @Override
    public final MapSettings getMapSettings() {
        return mapOptions;
    }

    @Override
    public final RadarSettings getRadarSettings() {
        return radarOptions;
    }

    @Override
    public final com.evterex.voxelmap.b.u getPersistentMapSettings() {
        return persistentMapSettings;
    }

    @Override
    public final com.evterex.voxelmap.interfaces.IMinimap getMinimap() {
        return mapRenderer;
    }

    @Override
    public final com.evterex.voxelmap.interfaces.IColorChangeListener getColorChangeNotifier() {
        return colorChangeNotifier;
    }

    @Override
    public final com.evterex.voxelmap.interfaces.IRadar getRadar() {
        return optionalModule;
    }

    @Override
    public final com.evterex.voxelmap.interfaces.IColorManager getColorManager() {
        return colorManager;
    }

    @Override
    public final IWaypointManager getWaypointManager() {
        return waypointManager;
    }

    @Override
    public final com.evterex.voxelmap.interfaces.IDimensionManager getDimensionManager() {
        return mapInfo;
    }

    @Override
    public final com.evterex.voxelmap.interfaces.IPersistentMap getPersistentMap() {
        return mapUpdater;
    }

    @Override
    public final void setPermissions(boolean radarAllowed, boolean radarPlayersAllowed, boolean radarMobsAllowed, boolean cavesAllowed) {
        radarOptions.radarAllowed = radarAllowed;
        radarOptions.radarPlayersAllowed = radarPlayersAllowed;
        radarOptions.radarMobsAllowed = radarMobsAllowed;
        mapOptions.cavesAllowed = cavesAllowed;
    }

    @Override
    public final synchronized void setServerSubworld(String name, boolean fromServer) {
        waypointManager.setServerSubworld(name, fromServer);
    }

    @Override
    public final synchronized void chooseSubworld(String name) {
        waypointManager.chooseSubworld(name);
    }
}
