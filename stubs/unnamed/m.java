// Stand-in for Minecraft 1.10.2's command sender.
package unnamed;

public interface m {
    String h_();

    void a(eu message);
}
