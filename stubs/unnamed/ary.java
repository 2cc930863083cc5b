// Stand-in for Minecraft 1.10.2's client chunk provider, for running the mod outside the game.
package unnamed;

public class ary {
    private final aht world;

    ary(aht world) {
        this.world = world;
    }

    /** The chunk at these chunk coordinates, created empty and loaded if the world has none yet. */
    public ase d(int chunkX, int chunkZ) {
        return world.load(chunkX, chunkZ);
    }
}
