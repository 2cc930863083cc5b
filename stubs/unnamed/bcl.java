// Stand-in for a Minecraft 1.10.2 settings object of the game instance.
package unnamed;

public class bcl {
    public int b;
}
