// Stand-in for Minecraft 1.10.2's moving piston block class, for running the mod outside the game.
package unnamed;

public class aqw extends ajt {
    public aqw() {
        super(axe.e, 0, 0, 0x707070, 16);
    }
}
