/*
 * Adds one field_8407 stack, with its name set to the translatable key bluebrine.note.name, to the
 * player's inventory.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2588;

public class NoteMystery implements Mystery {
    @Override
    public String getId() {
        return "note";
    }

    @Override
    public String getName() {
        return "Note";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        // The event is only eligible when method_7376 returns something other than -1.
        return context.getPlayer().field_7514.method_7376() != -1;
    }

    @Override
    public void run(MysteryContext context) {
        class_1799 note = new class_1799(class_1802.field_8407, 1);
        note.method_7977(new class_2588("bluebrine.note.name"));
        context.getPlayer().field_7514.method_7394(note);
        context.getPlayer().field_7514.method_5431();
    }
}
