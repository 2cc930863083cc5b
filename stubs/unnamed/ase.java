// Stand-in for Minecraft 1.10.2's chunk: a 16x256x16 column of block states with biomes, height,
// precipitation height, sky and block light, a loaded flag and a modified flag that block changes set.
package unnamed;

import java.util.Arrays;

public class ase {
    public final int b;
    public final int c;
    private final aht world;
    private final boolean empty;
    private final arc[] states = new arc[16 * 256 * 16];
    private final byte[] biomes = new byte[256];
    private final boolean loaded;
    private boolean modified;
    private long inhabited;

    public ase(aht world, int x, int z, boolean empty) {
        this.world = world;
        this.b = x;
        this.c = z;
        this.empty = empty;
        this.loaded = !empty;
        Arrays.fill(biomes, (byte) -1);
    }

    private static int index(int x, int y, int z) {
        return (y << 8) | ((z & 15) << 4) | (x & 15);
    }

    public boolean p() {
        return loaded;
    }

    /** Whether this is the empty chunk that stands where none is loaded. */
    public boolean f() {
        return empty;
    }

    public arc a(cj pos) {
        if (empty || pos.q() < 0 || pos.q() > 255) {
            return ajt.b(0).u();
        }
        arc state = states[index(pos.p(), pos.q(), pos.r())];
        return state == null ? ajt.b(0).u() : state;
    }

    public void a(cj pos, arc state) {
        if (pos.q() >= 0 && pos.q() <= 255) {
            states[index(pos.p(), pos.q(), pos.r())] = state;
            modified = true;
        }
    }

    public void setBiome(int x, int z, int id) {
        biomes[(z & 15) << 4 | (x & 15)] = (byte) id;
    }

    public aig a(cj pos, aiq provider) {
        int id = biomes[(pos.r() & 15) << 4 | (pos.p() & 15)];
        return id < 0 ? provider.a(pos) : aig.b(id);
    }

    /** One above the highest block that takes light, 0 in an empty column. */
    public int e(cj pos) {
        for (int y = 255; y >= 0; y--) {
            if (a(new cj(pos.p(), y, pos.r())).c() > 0) {
                return y + 1;
            }
        }
        return 0;
    }

    /** One above the highest block that is solid or liquid. */
    public cj f(cj pos) {
        for (int y = 255; y >= 0; y--) {
            axe material = a(new cj(pos.p(), y, pos.r())).a();
            if (material.k() || material == axe.h || material == axe.i) {
                return new cj(pos.p(), y + 1, pos.r());
            }
        }
        return new cj(pos.p(), 0, pos.r());
    }

    /** Sky light falls by each block's opacity on its way down; block light spreads one step from what glows. */
    public int a(ahz type, cj pos) {
        int x = pos.p();
        int y = pos.q();
        int z = pos.r();
        if (type == ahz.a) {
            if (world.s.m()) {
                return 0;
            }
            // Worked out straight down on each call here; the game reads stored light, which also
            // spreads sideways.
            int light = 15;
            for (int above = 255; above > y && light > 0; above--) {
                light -= a(new cj(x, above, z)).c();
            }
            return Math.max(light, 0);
        }
        // Only glowing neighbours one step away count here; the game's block light spreads
        // further.
        int light = a(pos).d();
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] side : sides) {
            light = Math.max(light, world.o(new cj(x + side[0], y + side[1], z + side[2])).d() - 1);
        }
        return light;
    }

    public aht q() {
        return world;
    }

    public void b(long time) {
        inhabited = time;
    }

    /** Whether the chunk changed since it was last handed on. */
    public boolean a(boolean force) {
        return force || modified;
    }

    public void f(boolean modified) {
        this.modified = modified;
    }
}
