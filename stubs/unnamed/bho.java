// Stand-in for Minecraft 1.10.2's GUI screen.
package unnamed;

public class bho {
}
