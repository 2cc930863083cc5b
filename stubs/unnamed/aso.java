// Stand-in for Minecraft 1.10.2's world provider (dimension, sky, biome provider), for running the mod outside the game.
package unnamed;

public class aso {
    private final asp type;
    private final aiq biomes;

    public aso(asp type) {
        this.type = type;
        this.biomes = new aiq(type == asp.NETHER ? 8 : 1);
    }

    public asp p() {
        return type;
    }

    /** Whether the dimension has no sky. */
    public boolean m() {
        return type == asp.NETHER;
    }

    public aiq k() {
        return biomes;
    }
}
