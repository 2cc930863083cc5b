// Stand-in for Minecraft 1.10.2's biome provider: the biome a world gives where a chunk has none stored.
package unnamed;

public class aiq {
    private final int defaultBiome;

    public aiq(int defaultBiome) {
        this.defaultBiome = defaultBiome;
    }

    public aig a(cj pos) {
        // Every position gets the one default biome here, unlike the game's, which lays biomes out
        // from the world seed.
        return aig.b(defaultBiome);
    }
}
