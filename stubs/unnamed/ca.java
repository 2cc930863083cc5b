// Stand-in for Minecraft 1.10.2's invalid-number command error.
package unnamed;

public class ca extends bz {
    public ca(String message, Object... args) {
        super(message, args);
    }
}
