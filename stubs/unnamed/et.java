// Stand-in for Minecraft 1.10.2's chat click event; only the value it carries is read.
package unnamed;

public class et {
    private final String value;

    public et(et$a action, String value) {
        this.value = value;
    }

    public String b() {
        return value;
    }
}
