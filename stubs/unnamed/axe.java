// Stand-in for Minecraft 1.10.2's block material, for running the mod outside the game.
package unnamed;

public class axe {
    public static final axe a = new axe(false);  // air
    public static final axe b = new axe(false);  // plants
    public static final axe e = new axe(true);   // rock, earth and wood
    public static final axe h = new axe(false);  // water
    public static final axe i = new axe(false);  // lava
    public static final axe j = new axe(true);   // packed ice
    public static final axe w = new axe(true);   // ice
    public static final axe y = new axe(false);  // snow layer
    public static final axe I = new axe(true);   // glass
    public static final axe l = new axe(true);   // leaves

    private final boolean solid;

    private axe(boolean solid) {
        this.solid = solid;
    }

    /** Whether the material blocks movement. */
    public boolean k() {
        return solid;
    }
}
