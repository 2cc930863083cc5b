// Stand-in for Minecraft 1.10.2's chat click event.
package unnamed;

public class et {
    private final et$a action;
    private final String value;

    public et(et$a action, String value) {
        this.action = action;
        this.value = value;
    }

    public et$a a() {
        return action;
    }

    public String b() {
        return value;
    }
}
