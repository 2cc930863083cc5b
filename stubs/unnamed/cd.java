// Stand-in for Minecraft 1.10.2's "player not found" command error.
package unnamed;

public class cd extends bz {
    public cd() {
        super("commands.generic.player.notFound");
    }
}
