// Stand-in for Minecraft 1.16.5: Blocks (class_2246), the blocks the mod and its tests use.
package net.minecraft;

/**
 * Each block carries only the properties passed to its constructor, far fewer than in Minecraft:
 * doors lack hinge, half and powered, beds lack part and occupied, and leaves have no distance or
 * persistence. Chest, trapdoor, sign and fire are plain blocks here, where Minecraft gives each
 * its own block class.
 */
public class class_2246 {
    private static final class_3611 NONE = class_3612.field_15906;

    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_10566 = new class_2248("dirt");
    public static final class_2248 field_10445 = new class_2248("cobblestone");
    public static final class_2248 field_10161 = new class_2248("oak_planks");
    public static final class_2248 field_9987 = new class_2248("bedrock");
    public static final class_2248 field_10382 = new class_2248("water", class_3612.WATER, null);
    public static final class_2248 field_10164 = new class_2248("lava", class_3612.LAVA, null);
    public static final class_2248 field_10102 = new class_2248("sand");
    public static final class_2248 field_10479 = new class_2261("grass", NONE);
    public static final class_2248 field_10112 = new class_2261("fern", NONE);
    public static final class_2248 field_10428 = new class_2261("dead_bush", NONE);
    public static final class_2248 field_10376 = new class_2261("seagrass", class_3612.WATER);
    public static final class_2248 field_10238 = new class_2261("tall_seagrass", class_3612.WATER);
    public static final class_2248 field_10214 = new class_2261("tall_grass", NONE);
    public static final class_2248 field_10313 = new class_2261("large_fern", NONE);
    public static final class_2248 field_10441 = new class_2248("lapis_block");
    public static final class_2248 field_10036 = new class_2248("fire");
    public static final class_2248 field_10091 = new class_2248("redstone_wire");
    public static final class_2248 field_10523 = new class_2248("redstone_torch");
    public static final class_2248 field_10301 = new class_2248("redstone_wall_torch", NONE, null, class_2741.field_12481, class_2350.field_11043);
    public static final class_2248 field_10515 = new class_2248("netherrack");
    public static final class_2248 field_10121 = new class_2248("oak_sign", NONE, class_2625::new);
    public static final class_2248 field_10316 = new class_2248("nether_portal");
    public static final class_2248 field_10027 = new class_2248("end_portal");
    public static final class_2248 field_10613 = new class_2248("end_gateway");

    // Blocks the mod finds by their class, placed by the tests and the launcher's worlds.
    public static final class_2248 OAK_LEAVES = new class_2397("oak_leaves", NONE);
    public static final class_2248 OAK_DOOR = new class_2323("oak_door", NONE, class_2741.field_12537, false, class_2741.field_12481, class_2350.field_11043);
    public static final class_2248 OAK_FENCE_GATE = new class_2349("oak_fence_gate", NONE, class_2741.field_12537, false, class_2741.field_12481, class_2350.field_11043);
    public static final class_2248 OAK_TRAPDOOR = new class_2248("oak_trapdoor", NONE, null, class_2741.field_12537, false, class_2741.field_12481, class_2350.field_11043);
    public static final class_2248 RED_BED = new class_2244("red_bed", NONE, class_2741.field_12481, class_2350.field_11043);
    public static final class_2248 CHEST = new class_2248("chest", NONE, class_2595::new, class_2741.field_12481, class_2350.field_11043);
}
