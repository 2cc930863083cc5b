// Stand-in for a Minecraft 1.10.2 mob; its type (zombie, cow, ...) is its name.
package unnamed;

public class sb extends sa {
    public sb(aht world, String type) {
        super(world);
        this.name = type;
    }
}
