// Stand-in for Minecraft 1.10.2's client network handler; it keeps the packets it sends.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class bno {
    public final List<iq> sent = new ArrayList<iq>();

    public void a(iq packet) {
        sent.add(packet);
    }
}
