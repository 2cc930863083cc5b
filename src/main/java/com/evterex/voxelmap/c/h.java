/*
 * Loads the named waypoint icons once, in the constructor, from the given resource manager into a
 * name-keyed map; do_ then looks them up. A name whose resource fails to open or decode is logged
 * to stderr, and do_ returns null for it.
 */
package com.evterex.voxelmap.c;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.bwg;
import unnamed.kk;

/** Waypoint icons read from voxelmap:images/waypoints/, by name; an icon the resources lack is left out. */
public final class h {
    private final Map<String, BufferedImage> icons = new HashMap<String, BufferedImage>();

    public h(bwg resources, String... names) {
        for (String name : names) {
            try {
                InputStream in = resources.a(new kk("voxelmap:images/waypoints/" + name + ".png")).b();
                icons.put(name, ImageIO.read(in));
                in.close();
            } catch (Exception e) {
                System.err.println("Missing waypoint icon " + name);
            }
        }
    }

    public final BufferedImage do_(String name) {
        return icons.get(name);
    }
}
