// Stand-in for Minecraft 1.10.2's resource reload listener.
package unnamed;

public interface bwh {
    void a(bwg resourceManager);
}
