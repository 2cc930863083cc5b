// Stand-in for Minecraft 1.10.2's NBT compound tag, for running the mod outside the game.
package unnamed;

public class dn {
}
