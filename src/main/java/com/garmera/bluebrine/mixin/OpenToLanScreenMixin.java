/*
 * Runs after the target screen's init when BluebrineActivation reports active, and pins two option
 * buttons before the player can use them. It scans the screen's children from method_25396 for
 * class_4185 buttons and matches their current label text against English and Russian names,
 * ignoring case and matching by substring. forceLanOptions calls method_25306 on the game-mode and
 * cheats buttons until their labels show a survival or off value. Then lockLanOptionButtons sets
 * field_22763 to false on every button whose label matches either name list.
 */
package com.garmera.bluebrine.mixin;

import com.garmera.bluebrine.state.BluebrineActivation;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_436;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_436.class)
public abstract class OpenToLanScreenMixin extends class_437 {

    protected OpenToLanScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void bluebrine$lockLanOptions(CallbackInfo ci) {
        // When not active, the screen is left exactly as init built it.
        if (!BluebrineActivation.isActive()) {
            return;
        }

        forceLanOptions();
        lockLanOptionButtons();
    }

    private void forceLanOptions() {
        forceButtonToContain(
            new String[]{"Game Mode", "Режим игры", "Игровой режим"},
            new String[]{"Survival", "Выживание"}
        );

        forceButtonToContain(
            new String[]{"Allow Cheats", "Cheats", "Разрешить читы", "Читы", "Команды"},
            new String[]{"OFF", "ВЫКЛ", "Выкл", "Откл", "Отключены", "Отключено"}
        );
    }

    private void lockLanOptionButtons() {
        for (Object child : this.method_25396()) {
            if (!(child instanceof class_4185 button)) {
                continue;
            }

            String text = button.method_25369().getString();

            if (isLanOptionButton(text)) {
                button.field_22763 = false;
            }
        }
    }

    /**
     * Gives up on a button after eight calls to method_25306, so a label that never shows a
     * required value cannot loop forever, and moves on to the next child. As soon as any matching
     * button shows a required value, the whole method returns, so later buttons matching the same
     * names are not checked. Example: a label reading Allow Cheats: ON matches the cheats names
     * but lacks off, so method_25306 is called and the label is read again.
     */
    private void forceButtonToContain(String[] buttonNames, String[] requiredValues) {
        for (Object child : this.method_25396()) {
            if (!(child instanceof class_4185 button)) {
                continue;
            }

            String text = button.method_25369().getString();

            if (!containsAny(text, buttonNames)) {
                continue;
            }

            for (int i = 0; i < 8; i++) {
                // The label is re-read on each pass so the check sees it after the previous
                // method_25306 call.
                text = button.method_25369().getString();

                if (containsAny(text, requiredValues)) {
                    return;
                }

                button.method_25306();
            }
        }
    }

    /**
     * Must hold every name used in forceLanOptions; a name missing here would still be forced, but
     * its button would keep field_22763 unchanged.
     */
    private boolean isLanOptionButton(String text) {
        return containsAny(
            text,
            new String[]{
                "Game Mode",
                "Режим игры",
                "Игровой режим",
                "Allow Cheats",
                "Cheats",
                "Разрешить читы",
                "Читы",
                "Команды"
            }
        );
    }

    /**
     * Both sides are lower-cased, so Survival and survival match alike; an empty parts array
     * yields false.
     */
    private boolean containsAny(String text, String[] parts) {
        String lowerText = text.toLowerCase();

        for (String part : parts) {
            if (lowerText.contains(part.toLowerCase())) {
                return true;
            }
        }

        return false;
    }
}
