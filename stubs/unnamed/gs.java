// Stand-in for Minecraft 1.10.2's join-game packet.
package unnamed;

public class gs {
}
