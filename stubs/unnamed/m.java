// Stand-in for Minecraft 1.10.2's command sender.
package unnamed;

public interface m {
    void a(eu message);
}
