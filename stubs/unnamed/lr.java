// Stand-in for Minecraft 1.10.2's server-side player, who sends commands and receives chat.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class lr extends zj implements m {
    public final List<eu> received = new ArrayList<eu>();

    public lr(aht world, String name) {
        super(world, name);
    }

    /** Chat that reaches the player. */
    public void a(eu message) {
        received.add(message);
    }
}
