// Stand-in for Minecraft 1.10.2's light type (a sky, b block), for running the mod outside the game.
package unnamed;

public enum ahz {
    a, b
}
