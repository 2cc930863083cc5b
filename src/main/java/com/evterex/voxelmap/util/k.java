package com.evterex.voxelmap.util;

import com.evterex.voxelmap.interfaces.AbstractVoxelMap;
import com.evterex.voxelmap.interfaces.IWaypointManager;

import java.awt.Color;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.bcf;
import unnamed.et;
import unnamed.et$a;
import unnamed.eu;

/**
 * Waypoints in chat. Received chat holding "[name:Home, x:10, y:70, z:-5]" gets a click that runs
 * "/newWaypoint name:Home, x:10, y:70, z:-5", which adds that waypoint to the current world.
 */
public final class k {
    /**
     * Coordinates are one to eight digits with an optional minus, so parseInt always fits an int
     * (at most 99,999,999). A name stops at the first comma or closing bracket.
     */
    private static final String FIELDS = "name:([^,\\]]+),\\s*x:(-?\\d{1,8}),\\s*y:(-?\\d{1,8}),\\s*z:(-?\\d{1,8})";
    /**
     * Group 1 is the text inside the brackets, which becomes the command's arguments unchanged.
     */
    private static final Pattern CHAT = Pattern.compile("\\[(" + FIELDS + ")\\]");
    /**
     * Used with matches(), so the whole command must fit; only trailing whitespace may follow z.
     */
    private static final Pattern COMMAND = Pattern.compile("/newWaypoint\\s+" + FIELDS + "\\s*");
    private static final Random random = new Random();

    /** Gives a received message with waypoint text the click that adds it; the message always goes through. */
    public static boolean do_(eu chat) {
        Matcher matcher = CHAT.matcher(chat.c());
        if (matcher.find()) {
            chat.b().a(new et(et$a.c, "/newWaypoint " + matcher.group(1)));
        }
        return true;
    }

    /** Adds the waypoint a /newWaypoint command names, or tells the player how the command goes. */
    public static void do__4(String command) {
        Matcher matcher = COMMAND.matcher(command);
        if (!matcher.matches()) {
            ChatUtil.send("Usage: /newWaypoint name:<name>, x:<x>, y:<y>, z:<z>");
            return;
        }
        IWaypointManager manager = AbstractVoxelMap.getInstance().getWaypointManager();
        // The new waypoint belongs only to the dimension the player is in now.
        TreeSet<Integer> dimensions = new TreeSet<Integer>();
        dimensions.add(q.do__6(bcf.z().f.s));
        // A random hue at full saturation and brightness; the mask drops the alpha byte HSBtoRGB
        // sets to 0xFF.
        int color = Color.HSBtoRGB(random.nextFloat(), 1f, 1f) & 0xFFFFFF;
        // There is no space allowed after "name:" in the pattern, so a leading space can be
        // captured; trim removes it.
        manager.addWaypoint(new Waypoint(matcher.group(1).trim(), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)),
                Integer.parseInt(matcher.group(4)), color, true, manager.getSubworld(), dimensions));
    }
}
