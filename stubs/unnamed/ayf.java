// Stand-in for Minecraft 1.10.2's map colour, for running the mod outside the game.
package unnamed;

public class ayf {
    /** The colour as 0xRRGGBB. */
    public final int L;

    public ayf(int rgb) {
        this.L = rgb;
    }
}
