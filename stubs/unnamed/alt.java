// Stand-in for Minecraft 1.10.2's leaves block class, for running the mod outside the game.
package unnamed;

public class alt extends ajt {
    public alt(int mapColor) {
        super(axe.l, 1, 0, mapColor, 16);
    }
}
