// Stand-in for Minecraft 1.10.2's block position, for running the mod outside the game.
package unnamed;

/**
 * No equals here, so equality is identity, unlike the game.
 */
public class cj {
    private final int x;
    private final int y;
    private final int z;

    public cj(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public cj(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int p() {
        return x;
    }

    public int q() {
        return y;
    }

    public int r() {
        return z;
    }
}
