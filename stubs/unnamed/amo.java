// Stand-in for Minecraft 1.10.2's liquid block class, for running the mod outside the game.
package unnamed;

public class amo extends ajt {
    public amo(axe material, int opacity, int light, int mapColor) {
        super(material, opacity, light, mapColor, 16);
    }
}
