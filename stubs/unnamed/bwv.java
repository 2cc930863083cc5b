// Stand-in for Minecraft 1.10.2's language (its code, such as en_US).
package unnamed;

public class bwv {
    private final String code;

    public bwv(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
