/*
 * Handles the "ztp" command. It joins the arguments into one waypoint name and looks that name up,
 * ignoring case, among the manager's waypoints, keeping only those flagged inDimension and
 * inWorld. It clamps the chosen waypoint's coordinates and finds a Y level with findSafeY, then
 * passes the block-centred position to the sender's a method. The list method at the end supplies
 * completions for the first two arguments.
 */
package com.evterex.voxelmap.util;

import com.evterex.voxelmap.interfaces.IWaypointManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import unnamed.aht;
import unnamed.ajt;
import unnamed.alj;
import unnamed.arc;
import unnamed.ase;
import unnamed.axe;
import unnamed.cd;
import unnamed.cf;
import unnamed.cj;
import unnamed.lr;

/**
 * The waypoint manager is fixed at construction and read on every run of the command.
 */
public final class CommandZtp extends unnamed.i {
    private IWaypointManager waypointManager;

    public CommandZtp(IWaypointManager waypointManager) {
        this.waypointManager = waypointManager;
    }

    public final String c() {
        return "ztp";
    }

    public final String b(unnamed.m sender) {
        return "/ztp [waypointName]";
    }

    public final void a(MinecraftServer server, unnamed.m sender, String[] args) {
        if (args.length > 0) {
            lr playerMP;
            if ((playerMP = a(sender)) != null) {
                String waypointName = args[0];
                Waypoint targetWaypoint = null;
                // Later arguments are joined back with single spaces, so a name such as "Old Base"
                // arrives as two arguments and is matched as one string.
                for (int i = 1; i < args.length; i++) {
                    waypointName = waypointName + " " + args[i];
                }
                ArrayList<Waypoint> waypoints = this.waypointManager.getWaypoints();
                Iterator<Waypoint> waypointIt = waypoints.iterator();
                Waypoint foundWaypoint;
                // The loop never breaks early, so if several waypoints match, the last one in the
                // list wins.
                for (; waypointIt.hasNext(); ) {
                    if ((foundWaypoint = waypointIt.next()).name.equalsIgnoreCase(waypointName)) {
                        if (foundWaypoint.inDimension) {
                            if (foundWaypoint.inWorld) {
                                targetWaypoint = foundWaypoint;
                            }
                        }
                    }
                }
                // If nothing matches, or the sender's l field is null, the command silently does
                // nothing.
                if (targetWaypoint != null && playerMP.l != null) {
                    // The coordinate is turned into text and parsed by a with bounds of ±30000000.
                    int waypointX = a("" + targetWaypoint.if_(), -30000000, 30000000);
                    int waypointZ = a("" + targetWaypoint.for_(), -30000000, 30000000);
                    int teleportY = findSafeY(waypointX, targetWaypoint.y, waypointZ, playerMP.l);
                    // findSafeY returns -1 when the search finds no spot, so a result of zero or
                    // below aborts the command.
                    if (teleportY <= 0) {
                        return;
                    }
                    // Adding 0.5 to X and Z puts the target in the middle of the block column.
                    playerMP.a((float) waypointX + 0.5F, teleportY, (float) waypointZ + 0.5F);
                }
            } else {
                throw new cd();
            }
        } else {
            throw new cf("/ztp [waypointName]", new Object[0]);
        }
    }

    // In worlds without sky, searches up and down for a solid block with two free blocks above it
    public static int findSafeY(int x, int y, int z, aht world) {
        boolean noSky = world.s.m();
        cj pos = new cj(x, y, z);
        ase chunk = world.f(pos);
        // The position's coordinates shifted right by 4 are floor divisions by 16, which gives the
        // 16-block chunk indices.
        world.z().d(pos.p() >> 4, pos.r() >> 4);
        if (noSky) {
            int safeY = -1;
            // Each offset first tests upward and then downward, and setting offset to 128 ends the
            // loop. If both directions match at the same offset, the downward result overwrites
            // the upward one. For y=64 with solid ground at 60 and open blocks at 61 and 62,
            // offset 4 yields 61, which is one block above the solid one.
            for (int offset = 0; offset < 127; offset++) {
                if (y + offset < 127 && isSolid(world, x, y + offset, z) && isPassable(world, x, y + offset + 1, z)
                        && isPassable(world, x, y + offset + 2, z)) {
                    safeY = y + offset + 1;
                    offset = 128;
                }
                if (y - offset > 0 && isSolid(world, x, y - offset, z) && isPassable(world, x, y - offset + 1, z)
                        && isPassable(world, x, y - offset + 2, z)) {
                    safeY = y - offset + 1;
                    offset = 128;
                }
            }
            y = safeY;
        } else if (y <= 0) {
            y = chunk.e(pos);
        }
        return y;
    }

    private static boolean isSolid(aht world, int x, int y, int z) {
        arc state = world.o(new cj(x, y, z));
        ajt block = state.t();
        // isSolid and isPassable give opposite answers for axe.a material, where only the alj
        // block type counts.
        if (state.a() == axe.a) {
            return block instanceof alj;
        }
        if (block == null) {
            return false;
        }
        return state.a().k();
    }

    private static boolean isPassable(aht world, int x, int y, int z) {
        arc state = world.o(new cj(x, y, z));
        ajt block = state.t();
        if (state.a() == axe.a) {
            return !(block instanceof alj);
        }
        if (block == null) {
            return true;
        }
        // Anything that is not axe.a material and has a block counts as passable only when the
        // state's c value is zero.
        return state.c() == 0;
    }

    public final List a(MinecraftServer server, unnamed.m sender, String[] args, cj pos) {
        // Completions are offered for one or two arguments and null is returned otherwise.
        if (args.length == 1 || args.length == 2) {
            return a(args, server.J());
        }
        return null;
    }
}
