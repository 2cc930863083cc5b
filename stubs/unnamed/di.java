// Stand-in for Minecraft 1.10.2's I18n: the stand-in has no language table, so a key is its own text.
package unnamed;

public class di {
    public static String a(String key, Object... args) {
        return args.length == 0 ? key : String.format(key, args);
    }
}
