package com.evterex.voxelmap.b;

import com.evterex.voxelmap.interfaces.IVoxelMap;
import com.evterex.voxelmap.interfaces.IWaypointManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.aht;
import unnamed.bcf;

/**
 * Finds the subworld of a server that has several while its name is unknown: the regions the world
 * holds around the player are compared with those cached under each subworld folder, and the best
 * match above a threshold is named to the waypoint manager. A search that finds none tries again
 * after a pause.
 */
final class A {
    /**
     * A subworld must average more than 80 percent similarity to be chosen.
     */
    private static final int THRESHOLD = 80;
    private final IVoxelMap voxelMap;
    private final TileManager manager;
    private final aht world;
    /**
     * volatile, so a stop set from another thread is seen between folders.
     */
    private volatile boolean stopped = false;

    A(IVoxelMap voxelMap, TileManager manager, aht world) {
        this.voxelMap = voxelMap;
        this.manager = manager;
        this.world = world;
    }

    /** Stops the search: a subworld name arrived or the world changed. */
    final void if_() {
        this.stopped = true;
    }

    final void search() {
        IWaypointManager waypoints = this.voxelMap.getWaypointManager();
        // No search runs when there is nothing to choose between or the server already named a
        // subworld.
        if (this.stopped || !waypoints.hasSubworlds() || waypoints.hasServerSubworld()) {
            return;
        }
        String worldName = waypoints.getWorldName();
        // The region index comes from floor division, so block -1 gives region -1 and block 300
        // gives region 1.
        int centreX = (int) Math.floor(com.evterex.voxelmap.util.PlayerUtils.getPlayerBlockX() / 256.0F);
        int centreZ = (int) Math.floor(com.evterex.voxelmap.util.PlayerUtils.getPlayerBlockZ() / 256.0F);
        List<b> here = new ArrayList<b>();
        for (int regionX = centreX - 1; regionX <= centreX + 1; regionX++) {
            for (int regionZ = centreZ - 1; regionZ <= centreZ + 1; regionZ++) {
                // Subfolder "" and processChunks read the live world, not a cache.
                b region = new b(this.manager, regionX + "," + regionZ, this.world, worldName, "", regionX, regionZ);
                region.processChunks();
                if (region.getChunkCount() > 0) {
                    here.add(region);
                }
            }
        }
        File[] folders = new File(bcf.z().w, "/mods/VoxelMods/voxelMap/cache/" + com.evterex.voxelmap.c.f.for_(worldName)).listFiles();
        b best = null;
        int bestScore = THRESHOLD;
        for (int n = 0; folders != null && n < folders.length && !this.stopped; n++) {
            int total = 0;
            int compared = 0;
            b cached = null;
            for (b region : here) {
                // The same region file is looked up under each subworld folder.
                cached = new b(this.manager, region.do__9(), this.world, worldName, folders[n].getName(), region.do__10(), region.if__3());
                if (cached.cacheFile().exists()) {
                    cached.loadFromFile();
                    if (cached.do__12()) {
                        total += region.getSimilarity(cached);
                        compared++;
                    }
                }
            }
            // The average is an integer and must be strictly greater than the best so far, so a
            // tie keeps the earlier folder.
            if (compared > 0 && total / compared > bestScore) {
                bestScore = total / compared;
                // Any region of the folder will do, as only its subfolder is used.
                best = cached;
            }
        }
        // A result found after a stop or a world change is dropped.
        if (this.stopped || this.manager.world != this.world) {
            return;
        }
        if (best != null) {
            waypoints.chooseSubworld(best.getSubFolder());
        } else {
            new q(this.manager, null, null, "VoxelMap Pause for Subworld Name Thread").start();
        }
    }
}
