// Stand-in for Minecraft 1.10.2's player entity, for running the mod outside the game.
package unnamed;

public class zj extends sa {
    public zj(aht world, String name) {
        super(world);
        this.name = name;
    }
}
