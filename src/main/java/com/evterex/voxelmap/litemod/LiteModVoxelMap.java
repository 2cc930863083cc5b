/*
 * Connects LiteLoader client events to one VoxelMap object. init stores the static instance and
 * checks that four VoxelPacket classes can be found; onInitCompleted then builds the VoxelMap in
 * master, and later tick, HUD, join, plugin-channel, chat and shutdown callbacks hand their work
 * to it. master stays null until onInitCompleted runs, so every forwarding callback depends on
 * that order. The permission callbacks keep four flags that default to true and always pass all
 * four to master together. The static hooks newNetworkChunk and onRenderHand reach master through
 * instance.
 */
package com.evterex.voxelmap.litemod;

import com.mojang.realmsclient.dto.RealmsServer;
import com.mumfrey.liteloader.ChatFilter;
import com.mumfrey.liteloader.HUDRenderListener;
import com.mumfrey.liteloader.InitCompleteListener;
import com.mumfrey.liteloader.JoinGameListener;
import com.mumfrey.liteloader.OutboundChatFilter;
import com.mumfrey.liteloader.Permissible;
import com.mumfrey.liteloader.PluginChannelListener;
import com.mumfrey.liteloader.PostRenderListener;
import com.mumfrey.liteloader.ShutdownListener;
import com.mumfrey.liteloader.core.LiteLoader;
import com.mumfrey.liteloader.core.LiteLoaderEventBroker;
import com.mumfrey.liteloader.permissions.PermissionsManager;
import com.mumfrey.liteloader.permissions.PermissionsManagerClient;
import com.evterex.voxelmap.c.ReflectionUtil;
import com.evterex.voxelmap.VoxelMap;
import com.evterex.voxelmap.util.k;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ase;
import unnamed.bcf;
import unnamed.bkx;
import unnamed.em;
import unnamed.ep;
import unnamed.eu;
import unnamed.gs;

public class LiteModVoxelMap implements ChatFilter, HUDRenderListener, InitCompleteListener, JoinGameListener, OutboundChatFilter, Permissible, PluginChannelListener, PostRenderListener, ShutdownListener {

    /**
     * Set in init; onShutDown and the static hooks read master through it, so they need init to
     * have run first.
     */
    public static LiteModVoxelMap instance;

    /**
     * Stays null until onInitCompleted creates it.
     */
    VoxelMap master;

    private long lastTick = 0L;

    private boolean hasVoxelPlugins = true;

    /**
     * This flag and the three after it start true, so every feature is allowed until a permissions
     * update arrives.
     */
    private boolean hasFullRadarPermission = true;

    private boolean hasPlayersOnRadarPermission = true;

    private boolean hasMobsOnRadarPermission = true;

    private boolean hasCavemodePermission = true;

    @Override
    public String getName() {
        return "VoxelMap";
    }

    @Override
    public String getVersion() {
        return "1.6.8";
    }

    @Override
    public void init(File configPath) {
        instance = this;

        // The flag starts true, so the chain of checks ends true only if all four classes exist.
        // Once one check fails, the && skips the remaining lookups.
        hasVoxelPlugins = hasVoxelPlugins && ReflectionUtil.classExists("com.voxelmodpack.voxelpacket.client.VoxelPacketClient");
        hasVoxelPlugins = hasVoxelPlugins && ReflectionUtil.classExists("com.voxelmodpack.voxelpacket.common.VoxelMessage");
        hasVoxelPlugins = hasVoxelPlugins && ReflectionUtil.classExists("com.voxelmodpack.voxelpacket.common.interfaces.IVoxelMessagePublisher");
        hasVoxelPlugins = hasVoxelPlugins && ReflectionUtil.classExists("com.voxelmodpack.voxelpacket.common.interfaces.IVoxelMessageSubscriber");
    }

    @Override
    public void onInitCompleted(bcf minecraft, LiteLoader loader) {
        // The map is built here, after the game has finished starting, rather than in init.
        master = new VoxelMap(true, false);
    }

    private void deregisterPermissible() {
        PermissionsManagerClient permissionsManager = LiteLoader.getClientPermissionsManager();
        Map<String, Permissible> modNames = (HashMap<String, Permissible>) ReflectionUtil.getValueByTypeIndex(permissionsManager, PermissionsManagerClient.class, Map.class, 0);
        if (modNames != null) {
            modNames.remove(getPermissibleModName());
        }
        Map<Permissible, Float> permissibles = (HashMap<Permissible, Float>) ReflectionUtil.getValueByTypeIndex(permissionsManager, PermissionsManagerClient.class, Map.class, 1);
        if (permissibles != null) {
            permissibles.remove(this);
        }
        Map<String, Map<String, Boolean>> modNamesByPermission = (HashMap<String, Map<String, Boolean>>) ReflectionUtil.getValueByTypeIndex(permissionsManager, PermissionsManagerClient.class, Map.class, 2);
        if (modNamesByPermission != null) {
            modNamesByPermission.remove(getPermissibleModName());
        }

        Set<Permissible> permissibleSet;
        permissibleSet = (Set<Permissible>) ReflectionUtil.getValueByTypeIndex(permissionsManager, PermissionsManagerClient.class, Set.class, 0);
        if (permissibleSet != null) {
            permissibleSet.remove(this);
        }
    }

    @Override
    public void upgradeSettings(String version, File configPath, File oldConfigPath) {
    }

    @Override
    public void onTick(bcf minecraft, float partialTicks, boolean inGame, boolean clock) {
        // Only the clock flag is passed on; partialTicks and inGame are not used.
        master.onTick(minecraft, clock);
    }

    @Override
    public void onPreRenderHUD(int screenWidth, int screenHeight) {
    }

    @Override
    public void onPostRenderHUD(int screenWidth, int screenHeight) {
        final bcf minecraft = bcf.z();
        // The && stops the second check from reading l on a null result, so the HUD is drawn only
        // when both are present.
        boolean ready = minecraft.aa() != null && minecraft.aa().l != null;

        if (ready) {
            master.onRenderHUD(minecraft);
        }
    }

    @Override
    public void onJoinGame(ep netHandler, gs loginPacket, bkx serverData, RealmsServer realmsServer) {
        // On join the subworld is reset to the empty name with false; a later world_info or
        // world_id payload sets it again with true.
        master.setServerSubworld("", false);
        master.chooseSubworld("");

        if (realmsServer != null) {
            // Combines the Realm's name and id, for example name "Home" and id 42 give "Home-42".
            // Non-Realms servers get the empty string.
            master.setRealmsName(realmsServer.name + "-" + realmsServer.id);
        } else {
            master.setRealmsName("");
        }
    }

    @Override
    public String getPermissibleModName() {
        // Gives "voxelmap" from getName.
        return this.getName().toLowerCase();
    }

    @Override
    public float getPermissibleModVersion() {
        // Removes the dots before parsing, so "1.6.8" becomes "168" and then 168.0f.
        return Float.parseFloat(this.getVersion().replace(".", ""));
    }

    @Override
    public void registerPermissions(PermissionsManagerClient permissionsManager) {
        // These four names are the ones read back in onPermissionsChanged.
        permissionsManager.registerModPermission(this, "radar");
        permissionsManager.registerModPermission(this, "radarplayers");
        permissionsManager.registerModPermission(this, "radarmobs");
        permissionsManager.registerModPermission(this, "cavemode");
    }

    @Override
    public void onPermissionsCleared(PermissionsManager permissionsManager) {
        // Clearing the permissions allows every feature again.
        hasFullRadarPermission = true;
        hasPlayersOnRadarPermission = true;
        hasMobsOnRadarPermission = true;
        hasCavemodePermission = true;
        master.setPermissions(hasFullRadarPermission, hasPlayersOnRadarPermission, hasMobsOnRadarPermission, hasCavemodePermission);
    }

    @Override
    public void onPermissionsChanged(PermissionsManager permissionsManager) {
        hasFullRadarPermission = ((PermissionsManagerClient) permissionsManager).getModPermission(this, "radar");
        hasPlayersOnRadarPermission = ((PermissionsManagerClient) permissionsManager).getModPermission(this, "radarplayers");
        hasMobsOnRadarPermission = ((PermissionsManagerClient) permissionsManager).getModPermission(this, "radarmobs");
        // Unlike the other three, cave mode is read through the permission node
        // "mod.voxelmap.cavemode" rather than getModPermission.
        hasCavemodePermission = permissionsManager.getPermissions(this).getHasPermission("mod.voxelmap.cavemode");
        master.setPermissions(hasFullRadarPermission, hasPlayersOnRadarPermission, hasMobsOnRadarPermission, hasCavemodePermission);
    }

    @Override
    public void onPostRenderEntities(float partialTicks) {
    }

    @Override
    public void onPostRender(float partialTicks) {
    }

    @Override
    public List<String> getChannels() {
        return Arrays.asList("world_info", "world_id");
    }

    @Override
    public void onCustomPayload(String channel, em data) {
        // Both channels use the same layout: one message-id byte that is skipped, one length byte,
        // then that many UTF-8 bytes. This caps the name at 255 bytes.
        if (channel.equals("world_info") || channel.equals("world_id")) {
            @SuppressWarnings("unused")
            byte messageId = data.readByte();
            // readByte is signed, so the length is masked to 0-255.
            int length = data.readByte() & 0xFF;
            // For example, a length byte of 0xC8 reads as -56; after masking it is 200, so 200
            // bytes are read.
            byte[] serverBytes = new byte[length];
            data.readBytes(serverBytes);
            String servername = new String(serverBytes, StandardCharsets.UTF_8);
            master.setServerSubworld(servername, true);
        }
    }

    @Override
    public void onShutDown() {
        // Tiles are cleared and settings saved before the final util call runs.
        instance.master.getPersistentMap().clearTiles();
        instance.master.getMapSettings().save();
        com.evterex.voxelmap.util.d.if_();
    }

    @Override
    public boolean onChat(eu chatComponent, String message, LiteLoaderEventBroker.ReturnValue<eu> chatComponentReturnValue) {
        // The result of k.do_ is returned directly as the filter decision for the incoming
        // message.
        return k.do_(chatComponent);
    }

    @Override
    public boolean onSendChatMessage(String message) {
        // The prefix check is case-sensitive. Matching messages go to k.do__4 and return false, so
        // the chat filter does not pass them on.
        if (message.startsWith("/newWaypoint")) {
            k.do__4(message);
            return false;
        } else {
            return true;
        }
    }

    public static void newNetworkChunk(ase chunk, em packetData, int integer, boolean vertical) {
        // Only the chunk is used; the packet data, the integer and the vertical flag are ignored.
        instance.master.getPersistentMap().processChunk(chunk);
    }

    public static void onRenderHand(int i, float partialTicks, long l) {
        // Any exception is swallowed, so a failure while drawing waypoints does not spread into
        // the hand-render call. i and l are unused.
        try {
            instance.master.getWaypointManager().renderWaypoints(partialTicks);
        } catch (Exception xx) {
        }
    }
}
