/*
 * Keeps a static, ordered list of Mystery instances and runs one of them against a player on the
 * server. runRandom picks a player uniformly, builds a MysteryContext, keeps only the mysteries
 * whose canRun accepts it, and runs one of those, also chosen uniformly. runByNumber runs a single
 * mystery by its list position, for an optional fixed player. The list order set by
 * registerDefaults is the numbering used by getMysteryName and runByNumber, so reordering
 * registrations renumbers them.
 */
package com.garmera.bluebrine.mystery;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.mystery.types.BaldTreesMystery;
import com.garmera.bluebrine.mystery.types.BedLightningMystery;
import com.garmera.bluebrine.mystery.types.BloodGlitchMystery;
import com.garmera.bluebrine.mystery.types.BluebrineAppearanceMystery;
import com.garmera.bluebrine.mystery.types.BluebrineChatMystery;
import com.garmera.bluebrine.mystery.types.BluebrineJoinMessageMystery;
import com.garmera.bluebrine.mystery.types.ChangeSignTextMystery;
import com.garmera.bluebrine.mystery.types.ChestBoneMystery;
import com.garmera.bluebrine.mystery.types.CrossMystery;
import com.garmera.bluebrine.mystery.types.DamagePlayerMystery;
import com.garmera.bluebrine.mystery.types.Disc13Mystery;
import com.garmera.bluebrine.mystery.types.DistortedGlitchMystery;
import com.garmera.bluebrine.mystery.types.DropInventoryMystery;
import com.garmera.bluebrine.mystery.types.FastTimeMystery;
import com.garmera.bluebrine.mystery.types.FlyingSignMystery;
import com.garmera.bluebrine.mystery.types.ForestTeleportMystery;
import com.garmera.bluebrine.mystery.types.KillMobMystery;
import com.garmera.bluebrine.mystery.types.LapisGlitchMystery;
import com.garmera.bluebrine.mystery.types.LiquidMystery;
import com.garmera.bluebrine.mystery.types.NoteMystery;
import com.garmera.bluebrine.mystery.types.PyramidMystery;
import com.garmera.bluebrine.mystery.types.RedstoneTorchMystery;
import com.garmera.bluebrine.mystery.types.RemoveRandomItemMystery;
import com.garmera.bluebrine.mystery.types.ToggleDoorMystery;
import com.garmera.bluebrine.mystery.types.TunnelMystery;
import com.garmera.bluebrine.mystery.types.VillagerMystery;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class MysteryManager {
    private static final List<Mystery> MYSTERIES = new ArrayList<>();

    public static void registerDefaults() {
        // Clearing first makes repeated calls rebuild the same 26 entries instead of appending
        // duplicates; index 0 is BluebrineJoinMessageMystery and index 25 is BloodGlitchMystery.
        MYSTERIES.clear();

        register(new BluebrineJoinMessageMystery());
        register(new BluebrineAppearanceMystery());
        register(new PyramidMystery());
        register(new CrossMystery());
        register(new RedstoneTorchMystery());
        register(new LiquidMystery());
        register(new ToggleDoorMystery());
        register(new KillMobMystery());
        register(new DamagePlayerMystery());
        register(new RemoveRandomItemMystery());
        register(new DropInventoryMystery());
        register(new Disc13Mystery());
        register(new FlyingSignMystery());
        register(new ChangeSignTextMystery());
        register(new TunnelMystery());
        register(new BedLightningMystery());
        register(new FastTimeMystery());
        register(new BluebrineChatMystery());
        register(new ChestBoneMystery());
        register(new ForestTeleportMystery());
        register(new NoteMystery());
        register(new BaldTreesMystery());
        register(new VillagerMystery());
        register(new LapisGlitchMystery());
        register(new DistortedGlitchMystery());
        register(new BloodGlitchMystery());
    }

    /**
     * Appends at the end, so a mystery registered after registerDefaults gets index 26 onward;
     * duplicates are not rejected and would double that mystery's chance in runRandom.
     */
    public static void register(Mystery mystery) {
        MYSTERIES.add(mystery);
    }

    public static void runRandom(MinecraftServer server, Random random) {
        if (Bluebrine.DISABLED_DUE_TO_OTHER_MODS) {
            return;
        }
        if (MYSTERIES.isEmpty()) {
            return;
        }

        List<class_3222> players = server.method_3760().method_14571();

        if (players.isEmpty()) {
            return;
        }

        // Example: with 3 players, nextInt(3) yields 0, 1 or 2, each equally likely.
        class_3222 player = players.get(random.nextInt(players.size()));
        class_3218 world = player.method_14220();

        MysteryContext context = new MysteryContext(server, world, player, random);

        List<Mystery> available = new ArrayList<>();

        // Every mystery sees the same context, so canRun decides for this one player and world
        // only.
        for (Mystery mystery : MYSTERIES) {
            if (mystery.canRun(context)) {
                available.add(mystery);
            }
        }

        if (available.isEmpty()) {
            return;
        }

        // Selection is uniform over the runnable mysteries, not the whole list: if 4 of 26 pass
        // canRun, each has a 1 in 4 chance.
        Mystery chosen = available.get(random.nextInt(available.size()));

        // Only Exception is caught and printed, and the mystery may have partly run before
        // failing.
        try {
            chosen.run(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static int getMysteryCount() {
        return MYSTERIES.size();
    }

    /**
     * Returns an empty string rather than throwing for an index outside 0 to size minus 1.
     */
    public static String getMysteryName(int index) {
        if (index < 0 || index >= MYSTERIES.size()) {
            return "";
        }

        return MYSTERIES.get(index).getName();
    }

    public static boolean runByNumber(
            MinecraftServer server,
            Random random,
            int index,
            class_3222 forcedPlayer
    ) {
        // Returns false on every failure path (bad index, no online players, canRun refusing, or
        // an exception from run) and true only when run returns normally.
        if (index < 0 || index >= MYSTERIES.size()) {
            return false;
        }

        List<class_3222> players = server.method_3760().method_14571();

        // The online list must be non-empty even when forcedPlayer is given.
        if (players.isEmpty()) {
            return false;
        }

        class_3222 player = forcedPlayer;

        if (player == null) {
            player = players.get(random.nextInt(players.size()));
        }

        class_3218 world = player.method_14220();
        MysteryContext context = new MysteryContext(server, world, player, random);

        Mystery mystery = MYSTERIES.get(index);

        // Unlike runRandom, there is no fallback to another mystery when this one cannot run.
        if (!mystery.canRun(context)) {
            return false;
        }

        try {
            mystery.run(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
