// Stand-in for Minecraft 1.10.2's integrated server: its save folder, players and command manager.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import unnamed.bd;
import unnamed.lr;

public class MinecraftServer {
    private final String folderName;
    private final bd commandManager = new bd(this);
    public final List<lr> players = new ArrayList<lr>();

    public MinecraftServer(String folderName) {
        this.folderName = folderName;
    }

    public bd N() {
        return commandManager;
    }

    /** The names of the players online. */
    public String[] J() {
        String[] names = new String[players.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = players.get(n).h_();
        }
        return names;
    }

    /** The save folder's name. */
    public String S() {
        return folderName;
    }
}
