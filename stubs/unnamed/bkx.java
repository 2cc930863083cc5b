// Stand-in for Minecraft 1.10.2's server entry: name and address.
package unnamed;

public class bkx {
    public String a;
    public String b;

    public bkx(String name, String address) {
        this.a = name;
        this.b = address;
    }
}
