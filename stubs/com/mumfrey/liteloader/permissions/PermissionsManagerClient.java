// Stand-in for LiteLoader's client permissions manager: it keeps each mod's registered permissions
// and answers them from what the server granted ("mod.<name>.<permission>"); a permission the
// server never answered is granted.
package com.mumfrey.liteloader.permissions;

import com.mumfrey.liteloader.Permissible;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionsManagerClient implements PermissionsManager {
    private final Map<String, Permissible> mods = new HashMap<String, Permissible>();
    private final Map<Permissible, Float> versions = new HashMap<Permissible, Float>();
    private final Map<String, Map<String, Boolean>> granted = new HashMap<String, Map<String, Boolean>>();
    private final Set<Permissible> permissibles = new HashSet<Permissible>();

    public void registerModPermission(Permissible mod, String permission) {
        String name = mod.getPermissibleModName();
        mods.put(name, mod);
        versions.put(mod, mod.getPermissibleModVersion());
        permissibles.add(mod);
        if (!granted.containsKey(name)) {
            granted.put(name, new HashMap<String, Boolean>());
        }
        granted.get(name).put("mod." + name + "." + permission, true);
    }

    public boolean getModPermission(Permissible mod, String permission) {
        return getPermissions(mod).getHasPermission("mod." + mod.getPermissibleModName() + "." + permission);
    }

    public Permissions getPermissions(Permissible mod) {
        final Map<String, Boolean> nodes = granted.containsKey(mod.getPermissibleModName()) ? granted.get(mod.getPermissibleModName()) : new HashMap<String, Boolean>();
        return new Permissions() {
            public boolean getHasPermission(String permission) {
                return !Boolean.FALSE.equals(nodes.get(permission));
            }
        };
    }

    /** Applies a server's answer for one permission and tells the mod. */
    public void onServerAnswer(String modName, String permission, boolean value) {
        Permissible mod = mods.get(modName);
        if (mod != null) {
            granted.get(modName).put("mod." + modName + "." + permission, value);
            mod.onPermissionsChanged(this);
        }
    }
}
