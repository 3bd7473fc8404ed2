/*
 * Registers a bluebrine command tree through the Fabric command callback, with three literal
 * branches: list, start with a number, and about. The list and start handlers first ask
 * canUseDebug. When it refuses, they send a translated unavailable message and return 0. Otherwise
 * they call into MysteryManager, and start converts the player's 1-based number to the 0-based
 * index that MysteryManager takes. The about handler sends a fixed sequence of translated,
 * coloured lines plus two plain text lines and always returns 1. Handler results follow
 * Brigadier's convention of 1 for success and 0 for failure.
 */
package com.garmera.bluebrine.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.garmera.bluebrine.mystery.MysteryManager;

import java.util.Random;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3222;

public class BluebrineDebugCommands {

    /**
     * A single instance shared by every start invocation and handed to MysteryManager as its
     * random source.
     */
    private static final Random RANDOM = new Random();

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) ->
                dispatcher.register(
                        class_2170.method_9247("bluebrine")

                                .then(
                                        class_2170.method_9247("list")
                                                .executes(ctx -> listMysteries(ctx.getSource()))
                                )

                                .then(
                                        class_2170.method_9247("start")
                                                .then(
                                                        class_2170.method_9244("number", IntegerArgumentType.integer(1))
                                                                .executes(ctx -> runMystery(
                                                                        ctx.getSource(),
                                                                        IntegerArgumentType.getInteger(ctx, "number")
                                                                ))
                                                )
                                )

                                .then(
                                        class_2170.method_9247("about")
                                                .executes(ctx -> about(ctx.getSource()))
                                )
                )
        );
    }

    private static boolean canUseDebug(class_2168 source) {
        return false;
    }

    private static int listMysteries(class_2168 source) {
        if (!canUseDebug(source)) {
            source.method_9226(new class_2588("bluebrine.command.debug_unavailable"), false);
            return 0;
        }

        // Indices run from 0 to count - 1 but are printed from 1, matching the numbers that start
        // expects; a count of 0 prints only the header line.
        int count = MysteryManager.getMysteryCount();

        source.method_9226(new class_2588("bluebrine.command.mysteries"), false);

        for (int i = 0; i < count; i++) {
            source.method_9226(new class_2585((i + 1) + ". " + MysteryManager.getMysteryName(i)), false);
        }

        return 1;
    }

    private static int runMystery(class_2168 source, int number) {
        if (!canUseDebug(source)) {
            source.method_9226(new class_2588("bluebrine.command.debug_unavailable"), false);
            return 0;
        }

        // Stays null when the source is not a player, and MysteryManager then receives null.
        class_3222 player = null;

        // The command may be run by a non-player source (console, command block).
        try {
            player = source.method_9207();
        } catch (Exception ignored) {
        }

        // The boolean result picks which translated reply is sent, and the reply carries the
        // 1-based number the user typed, not the index.
        boolean ok = MysteryManager.runByNumber(
                source.method_9211(),
                RANDOM,
                number - 1,
                player
        );

        if (ok) {
            source.method_9226(new class_2588("bluebrine.command.started", number), false);
            return 1;
        }

        source.method_9226(new class_2588("bluebrine.command.cannot_start", number), false);
        return 0;
    }

    private static int about(class_2168 source) {
        sendAboutLine(source, "bluebrine.about.title", class_124.field_1075);
        sendAboutLine(source, "bluebrine.about.creator", class_124.field_1068);
        sendAboutLine(source, "bluebrine.about.version", class_124.field_1068);
        sendAboutLine(source, "bluebrine.about.for", class_124.field_1068);
        sendAboutLine(source, "bluebrine.about.needed", class_124.field_1068);
        sendAboutLine(source, "bluebrine.about.description", class_124.field_1068);

        source.method_9226(new class_2585("https://downloads.example/mods/bluebrine"), false);
        source.method_9226(new class_2585("Youtube: https://video.example/@modauthor"), false);

        sendAboutLine(source, "bluebrine.about.list", class_124.field_1080);
        sendAboutLine(source, "bluebrine.about.start", class_124.field_1080);
        sendAboutLine(source, "bluebrine.about.os", class_124.field_1063);

        return 1;
    }

    /**
     * Builds a translatable text from the key, applies one formatting to it and sends it with the
     * same false flag used for every reply in this class.
     */
    private static void sendAboutLine(class_2168 source, String key, class_124 formatting) {
        class_2588 text = new class_2588(key);
        text.method_27692(formatting);
        source.method_9226(text, false);
    }
}
