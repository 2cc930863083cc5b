// Stand-in for Minecraft 1.10.2's texture manager; the mod only keeps a reference to it.
package unnamed;

public class bvi {
}
