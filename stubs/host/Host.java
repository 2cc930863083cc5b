// Stand-in host: does the game's and LiteLoader's part of starting the mod, without a window. It
// builds the stand-in game with a singleplayer world from world-file lines, loads LiteModVoxelMap as
// LiteLoader would, joins the world and then runs ticks, chat and frames on request.
package host;

import com.evterex.voxelmap.litemod.LiteModVoxelMap;
import com.mumfrey.liteloader.core.LiteLoader;
import com.mumfrey.liteloader.core.LiteLoaderEventBroker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import unnamed.aht;
import unnamed.ajt;
import unnamed.ase;
import unnamed.aso;
import unnamed.asp;
import unnamed.bcf;
import unnamed.bps;
import unnamed.bwk;
import unnamed.cj;
import unnamed.eu;
import unnamed.fa;
import unnamed.m;
import unnamed.rr;
import unnamed.sb;
import unnamed.zj;

public final class Host {
    public final bcf minecraft;
    public final LiteModVoxelMap mod;
    public final aht world;
    public final bps player;
    public final MinecraftServer server;

    private Host(bcf minecraft, LiteModVoxelMap mod, aht world, bps player, MinecraftServer server) {
        this.minecraft = minecraft;
        this.mod = mod;
        this.world = world;
        this.player = player;
        this.server = server;
    }

    /**
     * Lines "x1 y1 z1 x2 y2 z2 blockname" fill a box (blockname may end in ":meta" after its own
     * name), "entity <type> x y z" places another player ("player") or a mob; blank lines and
     * lines starting with # are skipped.
     */
    public static Host start(File gameDir, String saveName, List<String> worldLines) {
        bcf minecraft = bcf.z() != null && bcf.z().w.equals(gameDir) ? bcf.z() : new bcf(gameDir, 854, 480);
        ((bwk) minecraft.O()).clearListeners();
        aht world = new aht(new aso(asp.OVERWORLD));
        for (String line : worldLines) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("entity")) {
                rr entity = words[1].equals("player") ? new zj(world, "Player" + (world.e.size() + 1)) : new sb(world, words[1]);
                entity.a(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                world.e.add(entity);
                continue;
            }
            fill(world, words);
        }
        bps player = new bps(world, "Player");
        player.a(0.5, world.f(new cj(0, 0, 0)).e(new cj(0, 0, 0)), 0.5);
        world.e.add(player);
        MinecraftServer server = new MinecraftServer(saveName);
        server.players.add(player);
        minecraft.setIntegratedServer(server);
        minecraft.setCurrentServer(null);
        minecraft.m = null;
        minecraft.f = world;
        minecraft.h = player;

        LiteModVoxelMap mod = new LiteModVoxelMap();
        mod.init(new File(gameDir, "liteconfig"));
        // LiteLoader passes its own instance as the second argument; this host passes null.
        mod.onInitCompleted(minecraft, null);
        mod.registerPermissions(LiteLoader.getClientPermissionsManager());

        Host host = new Host(minecraft, mod, world, player, server);
        server.N().a(host.new PermissionCommand());
        // The game's join passes the network handler, the join packet and the server data; all are
        // null here.
        mod.onJoinGame(null, null, null, null);
        host.tick();
        for (ase chunk : new ArrayList<ase>(world.loadedChunks())) {
            // Each chunk built from the world file is handed to the mod once, here at join, where
            // the game would send chunk packets.
            LiteModVoxelMap.newNetworkChunk(chunk, null, 0, true);
        }
        return host;
    }

    private static void fill(aht world, String[] words) {
        String name = words[6];
        int meta = 0;
        if (name.matches(".*:\\d+")) {
            meta = Integer.parseInt(name.substring(name.lastIndexOf(':') + 1));
            name = name.substring(0, name.lastIndexOf(':'));
        }
        ajt block = ajt.b(name);
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + name);
        }
        int[] c = new int[6];
        for (int n = 0; n < 6; n++) {
            c[n] = Integer.parseInt(words[n]);
        }
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    world.a(new cj(x, y, z), block.a(meta));
                }
            }
        }
    }

    /** One game tick: the world, its entities, then the mods. */
    public void tick() {
        world.tick();
        for (rr entity : new ArrayList<rr>(world.e)) {
            entity.m();
        }
        mod.onTick(minecraft, 1.0f, true, true);
    }

    /**
     * A line the player types: the mod's outbound chat filter first; a line it lets through runs as
     * a command on the integrated server when it starts with "/", else comes back as received chat
     * through the mod's chat filter. Returns what reached the player, with the click each carries.
     */
    public String chat(String line) {
        int before = player.received.size();
        if (mod.onSendChatMessage(line)) {
            if (line.startsWith("/")) {
                server.N().a(player, line);
            } else {
                eu message = new fa("<" + player.h_() + "> " + line);
                if (mod.onChat(message, message.c(), new LiteLoaderEventBroker.ReturnValue<eu>())) {
                    player.a(message);
                }
            }
        }
        StringBuilder seen = new StringBuilder();
        for (eu message : player.received.subList(before, player.received.size())) {
            seen.append(seen.length() > 0 ? "\n" : "").append(describe(message));
        }
        return seen.toString();
    }

    /** The text of a chat message with each click it carries written as [click: command]. */
    static String describe(eu message) {
        StringBuilder text = new StringBuilder(message.e());
        if (message.b().h() != null) {
            text.append(" [click: ").append(message.b().h().b()).append("]");
        }
        for (eu sibling : message.a()) {
            text.append(describe(sibling));
        }
        return text.toString();
    }

    /** The server's answer for one of the mod's permissions. */
    public void permission(String permission, boolean granted) {
        LiteLoader.getClientPermissionsManager().onServerAnswer(mod.getPermissibleModName(), permission, granted);
    }

    /** Waits until the region loads queued so far have run. */
    public void waitForMapWork() {
        try {
            com.evterex.voxelmap.b.y.do__3.submit(new Runnable() {
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void shutdown() {
        mod.onShutDown();
    }

    /** The server side of the mod's permissions: "/perm radar false" answers one of them. */
    private final class PermissionCommand extends unnamed.i {
        public String c() {
            return "perm";
        }

        public String b(m sender) {
            return "/perm <permission> <true|false>";
        }

        public void a(MinecraftServer server, m sender, String[] args) {
            if (args.length != 2) {
                throw new unnamed.cf(b(sender));
            }
            permission(args[0], Boolean.parseBoolean(args[1]));
            sender.a(new fa("Permission " + args[0] + " is now " + Boolean.parseBoolean(args[1])));
        }
    }
}
