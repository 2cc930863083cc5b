// Stand-in for Minecraft 1.10.2's block state (a block and its metadata), for running the mod outside the game.
package unnamed;

public class arc {
    private final ajt block;
    public final int meta;

    arc(ajt block, int meta) {
        this.block = block;
        this.meta = meta;
    }

    public ajt t() {
        return block;
    }

    public axe a() {
        return block.material;
    }

    /** Light opacity, 0 to 255. */
    public int c() {
        return block.opacity;
    }

    /** Light emitted, 0 to 15. */
    public int d() {
        return block.light;
    }

    /** Map colour of the state. */
    public ayf r() {
        return block.mapColor;
    }
}
