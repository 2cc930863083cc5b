// Stand-in for Minecraft 1.10.2's math helper, for running the mod outside the game.
package unnamed;

public class on {
    public static float a(float radians) {
        return (float) Math.sin(radians);
    }

    public static float b(float radians) {
        return (float) Math.cos(radians);
    }
}
