// Stand-in for Minecraft 1.10.2's command base with its argument helpers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class i {
    /** The command's name. */
    public abstract String c();

    public abstract String b(m sender);

    public abstract void a(MinecraftServer server, m sender, String[] args);

    public static lr a(m sender) {
        if (sender instanceof lr) {
            return (lr) sender;
        }
        throw new cd();
    }

    public static int a(String text, int min, int max) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ca("'" + text + "' is not a valid number");
        }
        // Both bounds give one plain message here; the game's CommandBase uses separate
        // translation keys for a number that is too small and one that is too big.
        if (value < min || value > max) {
            throw new ca(value + " is not between " + min + " and " + max);
        }
        return value;
    }

    /** The options that start with the last argument. */
    public static List<String> a(String[] args, String... options) {
        String last = args[args.length - 1].toLowerCase();
        List<String> matches = new ArrayList<String>();
        for (String option : options) {
            if (option.toLowerCase().startsWith(last)) {
                matches.add(option);
            }
        }
        return matches;
    }
}
