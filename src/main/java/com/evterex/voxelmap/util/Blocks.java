/*
 * Holds static references to blocks fetched through ajt.b with "minecraft:" names, groups some of
 * them into sets and arrays, and numbers block states. The static block runs at class load: it
 * gives id 0 to the state from ajt.b("minecraft:air").u(). init() must then be called before any
 * block field or set is read, since until then they are null. getStateId and getState share an
 * identity map and an array: the first hands out ids in first-seen order, and the second reads
 * them back.
 */
package com.evterex.voxelmap.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;

import unnamed.ajt;
import unnamed.amo;
import unnamed.aqw;
import unnamed.arc;

public final class Blocks {

    public static ajt air;
    /**
     * Zero until init() runs; after that it holds whatever id getStateId gives air's u() result.
     */
    public static int airStateId = 0;

    public static aqw pistonExtension;

    public static amo water;
    public static amo flowingWater;
    public static ajt lava;
    public static ajt flowingLava;

    private static ajt constBlock;
    private static ajt grass;
    public static ajt leaves;
    private static ajt tallgrass;
    public static ajt reeds;
    public static ajt vine;
    public static ajt waterlily;
    public static ajt leaves2;
    public static ajt doublePlant;
    public static ajt web;
    private static ajt shortBlock;
    private static ajt superBlock;
    public static ajt redstoneWire;
    public static ajt standingSign;
    public static ajt ladder;
    public static ajt wallSign;
    private static ajt woodenDoor;
    private static ajt ironDoor;
    private static ajt spruceDoor;
    private static ajt birchDoor;
    private static ajt jungleDoor;
    private static ajt darkOakDoor;
    private static ajt acaciaDoor;
    public static ajt barrier;
    public static ajt chorusPlant;
    public static ajt chorusFlower;
    public static HashSet<ajt> replaceableBlocks;
    /**
     * Static initializers run in textual order, so this array and the two below are built while
     * every block field is still null; init() replaces all three with arrays of the fetched
     * blocks.
     */
    private static ajt[] replaceableArray = { grass,
                                              leaves,
                                              tallgrass,
                                              reeds,
                                              vine,
                                              waterlily,
                                              leaves2,
                                              doublePlant,
                                              water,
                                              flowingWater };

    /**
     * Union of the four sign, ladder and vine blocks with the seven doors, built at the end of
     * init(); it holds up to eleven distinct entries.
     */
    public static HashSet<ajt> doorAndSignBlocks;
    public static ajt[] doors = { woodenDoor,
                                      ironDoor,
                                      spruceDoor,
                                      birchDoor,
                                      jungleDoor,
                                      darkOakDoor,
                                      acaciaDoor };
    private static ajt[] signAndVineBlocks = { standingSign, woodenDoor, ladder, wallSign, ironDoor, vine };
    /**
     * Keyed by object identity, not equals(), so two equal but distinct state objects get separate
     * ids.
     */
    private static IdentityHashMap<arc, Integer> stateIds;
    /**
     * Next id to hand out; id 0 is taken by the air state in the static block.
     */
    private static int nextStateId;
    private static arc[] statesById;
    public static void init() {
        // If u() returns the same object that the static block registered, this yields 0; a
        // different object gets the next free id, which is 1 on the first call.
        airStateId = getStateId((air = ajt.b("minecraft:air")).u());
        pistonExtension = (aqw) ajt.b("minecraft:piston_extension");
        water = (amo)ajt.b("minecraft:water");
        flowingWater = (amo)ajt.b("minecraft:flowing_water");
        lava = ajt.b("minecraft:lava");
        flowingLava = ajt.b("minecraft:flowing_lava");
        ajt.b("minecraft:ice");
        grass = ajt.b("minecraft:grass");
        leaves = ajt.b("minecraft:leaves");
        tallgrass = ajt.b("minecraft:tallgrass");
        reeds = ajt.b("minecraft:reeds");
        vine = ajt.b("minecraft:vine");
        waterlily = ajt.b("minecraft:waterlily");
        leaves2 = ajt.b("minecraft:leaves2");
        doublePlant = ajt.b("minecraft:double_plant");
        web = ajt.b("minecraft:web");
        ajt.b("minecraft:sticky_piston");
        ajt.b("minecraft:piston");
        redstoneWire = ajt.b("minecraft:redstone_wire");
        standingSign = ajt.b("minecraft:standing_sign");
        ladder = ajt.b("minecraft:ladder");
        wallSign = ajt.b("minecraft:wall_sign");
        woodenDoor = ajt.b("minecraft:wooden_door");
        ironDoor = ajt.b("minecraft:iron_door");
        spruceDoor = ajt.b("minecraft:spruce_door");
        birchDoor = ajt.b("minecraft:birch_door");
        jungleDoor = ajt.b("minecraft:jungle_door");
        darkOakDoor = ajt.b("minecraft:dark_oak_door");
        acaciaDoor = ajt.b("minecraft:acacia_door");
        barrier = ajt.b("minecraft:barrier");
        chorusPlant = ajt.b("minecraft:chorus_plant");
        chorusFlower = ajt.b("minecraft:chorus_flower");
        replaceableArray = new ajt[] { grass,
                                         leaves,
                                         tallgrass,
                                         reeds,
                                         vine,
                                         waterlily,
                                         leaves2,
                                         doublePlant,
                                         water,
                                         flowingWater };
        // Identical blocks collapse in the set, so it may hold fewer than ten entries.
        replaceableBlocks = new HashSet(Arrays.asList(replaceableArray));

        doors = new ajt[] { woodenDoor,
                                          ironDoor,
                                          spruceDoor,
                                          birchDoor,
                                          jungleDoor,
                                          darkOakDoor,
                                          acaciaDoor };

        signAndVineBlocks = new ajt[] { standingSign, ladder, wallSign, vine };

        (doorAndSignBlocks = new HashSet(Arrays.asList(signAndVineBlocks))).addAll(Arrays.asList(doors));
    }

    static {
        Blocks.stateIds = new IdentityHashMap<arc, Integer>(500);
        Blocks.nextStateId = 1;
        Blocks.statesById = new arc[65536];
        final arc state = ajt.b("minecraft:air").u();
        Blocks.stateIds.put(state, 0);
        // Filling all 65536 slots makes getState return the air state for any id that has never
        // been assigned.
        Arrays.fill(Blocks.statesById, state);
    }

    /**
     * Returns the known id, or else assigns nextStateId. Only 65535 new states fit: once
     * nextStateId reaches 65536 the array store throws ArrayIndexOutOfBoundsException, and because
     * that store comes before the map put, the state stays unregistered.
     */
    public static int getStateId(final arc state) {
        Integer id = Blocks.stateIds.get(state);
        if (id == null) {
            id = Blocks.nextStateId;
            Blocks.statesById[id] = state;
            Blocks.stateIds.put(state, id);
            ++Blocks.nextStateId;
        }
        return id;
    }

    /**
     * An unassigned id in 0..65535 gives the air state; any id outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static arc getState(final int id) {
        return Blocks.statesById[id];
    }
}
