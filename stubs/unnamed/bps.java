// Stand-in for Minecraft 1.10.2's client player; in this stand-in host the client and server player are one object.
package unnamed;

public class bps extends lr {
    public final bno d = new bno();

    public bps(aht world, String name) {
        super(world, name);
    }

    /** Sends the player's abilities to the server. */
    public void o() {
    }

    /** The player's profile. */
    public Object cK() {
        return h_();
    }
}
