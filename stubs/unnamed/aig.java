// Stand-in for Minecraft 1.10.2's biome registry (id, name, grass and foliage colours), for running the mod outside the game.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed biome table by id, with names and colours, filled once at class load.
 */
public class aig {
    private static final Map<Integer, aig> byId = new HashMap<Integer, aig>();
    private final int id;
    private final String name;
    private final int grass;
    private final int foliage;

    private aig(int id, String name, int grass, int foliage) {
        this.id = id;
        this.name = name;
        this.grass = grass;
        this.foliage = foliage;
        byId.put(id, this);
    }

    static {
        new aig(0, "Ocean", 0x8EB971, 0x71A74D);
        new aig(1, "Plains", 0x91BD59, 0x77AB2F);
        new aig(2, "Desert", 0xBFB755, 0xAEA42A);
        new aig(3, "Extreme Hills", 0x8AB689, 0x6DA36B);
        new aig(4, "Forest", 0x79C05A, 0x59AE30);
        new aig(5, "Taiga", 0x86B783, 0x68A464);
        new aig(6, "Swampland", 0x6A7039, 0x6A7039);
        new aig(7, "River", 0x8EB971, 0x71A74D);
        new aig(8, "Hell", 0xBFB755, 0xAEA42A);
        new aig(12, "Ice Plains", 0x80B497, 0x60A17B);
        new aig(16, "Beach", 0x91BD59, 0x77AB2F);
        new aig(21, "Jungle", 0x59C93C, 0x30BB0B);
    }

    public static aig b(int id) {
        return byId.get(id);
    }

    public static int a(aig biome) {
        return biome == null ? -1 : biome.id;
    }

    public String l() {
        return name;
    }

    /** Grass colour at a position. */
    public int b(cj pos) {
        // The position is ignored here; the game varies grass colour with temperature and
        // rainfall.
        return grass;
    }

    /** Foliage colour at a position. */
    public int c(cj pos) {
        return foliage;
    }
}
