// Stand-in for Minecraft 1.10.2's wrong-usage command error.
package unnamed;

public class cf extends bz {
    public cf(String usage, Object... args) {
        super("Usage: " + usage, args);
    }
}
