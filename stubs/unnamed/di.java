// Stand-in for Minecraft 1.10.2's I18n: translations from the game's language table, else the key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class di {
    public static final Map<String, String> table = new HashMap<String, String>();

    public static String a(String key, Object... args) {
        String text = table.containsKey(key) ? table.get(key) : key;
        return args.length == 0 ? text : String.format(text, args);
    }
}
