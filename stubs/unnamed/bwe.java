// Stand-in for Minecraft 1.10.2's reloadable resource manager.
package unnamed;

public interface bwe extends bwg {
    void a(bwh listener);
}
