// Stand-in for Minecraft 1.10.2's server command manager: registers commands and runs a typed line.
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class bd {
    private final MinecraftServer server;
    private final Map<String, i> commands = new HashMap<String, i>();

    public bd(MinecraftServer server) {
        this.server = server;
    }

    public i a(i command) {
        commands.put(command.c(), command);
        return command;
    }

    /** Runs a command line for the sender; 1 when it ran, 0 when it failed and the sender was told why. */
    public int a(m sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
        i command = commands.get(words[0]);
        if (command == null) {
            sender.a(new fa("Unknown command. Try /help for a list of commands"));
            return 0;
        }
        try {
            command.a(server, sender, Arrays.copyOfRange(words, 1, words.length));
            return 1;
        } catch (bz e) {
            sender.a(new fa(di.a(e.getMessage(), e.args)));
            return 0;
        }
    }
}
