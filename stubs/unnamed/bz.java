// Stand-in for Minecraft 1.10.2's command error; its message is told to the sender.
package unnamed;

public class bz extends RuntimeException {
    public final Object[] args;

    public bz(String message, Object... args) {
        super(message);
        this.args = args;
    }
}
