// Stand-in for Minecraft 1.10.2's living entity, for running the mod outside the game.
package unnamed;

public class sa extends rr {
    public sa(aht world) {
        super(world);
    }
}
