// Stand-in for Minecraft 1.10.2's client custom-payload (plugin channel) packet.
package unnamed;

public class iq {
    private final String channel;
    private final em data;

    public iq(String channel, em data) {
        this.channel = channel;
        this.data = data;
    }

    public String a() {
        return channel;
    }

    public em b() {
        return data;
    }
}
