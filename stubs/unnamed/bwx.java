// Stand-in for Minecraft 1.10.2's language manager.
package unnamed;

public class bwx {
    private final bwv current = new bwv("en_US");

    public bwv c() {
        return current;
    }
}
