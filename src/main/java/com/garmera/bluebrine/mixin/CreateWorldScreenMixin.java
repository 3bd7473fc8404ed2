/*
 * Adds a toggle button to the world creation screen and, while the toggle is on, steers the
 * screen's own widgets. Both init and every tick run the same two steps: create the button once,
 * then resync it. The button's visibility and label, and the state of the other widgets, therefore
 * follow the shared flag in BluebrineActivation. Widgets are found by their displayed labels,
 * matched case-insensitively against Russian or English text. With the flag on, chosen options are
 * pressed until they show required values, other setting buttons are disabled and recorded, and
 * visible text fields on the more options page are emptied. With the flag off, the recorded
 * buttons and all text fields are re-enabled.
 */
package com.garmera.bluebrine.mixin;

import com.garmera.bluebrine.state.BluebrineActivation;
import com.garmera.bluebrine.util.OtherModsGuard;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_525;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_525.class)
public abstract class CreateWorldScreenMixin extends class_437 {

    /**
     * Null until the first init or tick call creates it; once it is set, no further button is
     * created.
     */
    private class_4185 bluebrineButton;

    /**
     * Being a Set, it keeps a button only once, even though the same button is added again on
     * every tick while the flag is on.
     */
    private final Set<class_4185> lockedButtons = new HashSet<>();

    protected CreateWorldScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void bluebrine$init(CallbackInfo ci) {
        createBluebrineButtonIfNeeded();
        updateBluebrineGui();
    }

    /**
     * Running on every tick re-applies the button state and the locks even when the screen's
     * widgets change between init calls.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void bluebrine$tick(CallbackInfo ci) {
        createBluebrineButtonIfNeeded();
        updateBluebrineGui();
    }

    private void createBluebrineButtonIfNeeded() {
        if (bluebrineButton != null) {
            return;
        }

        // Placed to the right of centre, a quarter of the height down plus 88 pixels; a 400 by 240
        // screen gives x 205 and y 148.
        int x = this.field_22789 / 2 + 5;
        int y = this.field_22790 / 4 + 88;

        // Presses are ignored while forbidden mods are present; otherwise the handler flips the
        // flag, relabels the button and resyncs at once instead of waiting for the next tick.
        bluebrineButton = new class_4185(x, y, 200, 20, this.getButtonText(), button -> {
            if (OtherModsGuard.hasForbiddenMods()) {
                return;
            }

            boolean value = !BluebrineActivation.isRequestedFromCreateWorldScreen();
            BluebrineActivation.setRequestedFromCreateWorldScreen(value);
            button.method_25355(this.getButtonText());
            updateBluebrineGui();
        });

        this.method_25411(bluebrineButton);
    }

    private void updateBluebrineGui() {
        if (bluebrineButton == null) {
            return;
        }

        boolean moreOptions = isMoreOptionsPage();
        boolean enabled = BluebrineActivation.isRequestedFromCreateWorldScreen();

        // The button is visible only on the more options page, but the rest of this method still
        // runs while it is hidden.
        bluebrineButton.field_22764 = moreOptions;

        // The guard only changes the label and the button's active state; the enabled value read
        // above still drives the forcing and locking below.
        if (OtherModsGuard.hasForbiddenMods()) {
            bluebrineButton.field_22763 = false;
            bluebrineButton.method_25355(new class_2588("bluebrine.option.unavailable"));
        } else {
            bluebrineButton.field_22763 = true;
            bluebrineButton.method_25355(this.getButtonText());
        }

        // Locking runs after forcing, so buttons that forceButtonToContain reactivated end up
        // disabled again within the same call.
        if (enabled) {
            this.forceImportantButtons();
            this.lockDangerousButtons();
            this.updateTextFields();
        } else {
            this.unlockButtons();
            this.unlockTextFields();
        }
    }

    private class_2561 getButtonText() {
        if (BluebrineActivation.isRequestedFromCreateWorldScreen()) {
            return new class_2588("bluebrine.option.on");
        }

        return new class_2588("bluebrine.option.off");
    }

    // The "more options" page is detected by the labels of its buttons (Russian or English).
    private boolean isMoreOptionsPage() {
        // Requires Done plus either Import or World Type; a page with Done and World Type counts,
        // while one with only Done does not.
        boolean hasDone = false;
        boolean hasImport = false;
        boolean hasWorldType = false;

        for (Object child : this.method_25396()) {
            if (!(child instanceof class_4185)) {
                continue;
            }

            class_4185 button = (class_4185) child;
            String text = button.method_25369().getString();

            if (contains(text, "Готово") || contains(text, "Done")) {
                hasDone = true;
            }

            if (contains(text, "Импортировать") || contains(text, "Import")) {
                hasImport = true;
            }

            if (contains(text, "Тип мира") || contains(text, "World Type")) {
                hasWorldType = true;
            }
        }

        return hasDone && (hasImport || hasWorldType);
    }

    /**
     * Each label set is handled independently, and a set that matches no button changes nothing.
     */
    private void forceImportantButtons() {
        forceButtonToContain(
                new String[]{"Режим игры", "Игровой режим", "Game Mode"},
                new String[]{"Выживание", "Survival"}
        );

        forceButtonToContain(
                new String[]{"Сложность", "Difficulty"},
                new String[]{"Мирная", "Peaceful"}
        );

        forceButtonToContain(
                new String[]{
                        "Читы",
                        "Команды",
                        "Разрешить читы",
                        "Использование читов",
                        "Разрешить команды",
                        "Allow Cheats",
                        "Cheats",
                        "Commands"
                },
                new String[]{
                        "Выкл",
                        "ВЫКЛ",
                        "Откл",
                        "Отключено",
                        "Отключены",
                        "Нет",
                        "OFF",
                        "Off",
                        "False"
                }
        );

        forceButtonToContain(
                new String[]{"Генерация строений", "Generate Structures"},
                new String[]{"Вкл", "ВКЛ", "ON", "On"}
        );

        forceButtonToContain(
                new String[]{"Тип мира", "World Type"},
                new String[]{"Обычный", "По умолчанию", "Default"}
        );
    }

    // Presses a matching button until its label shows one of the required values (at most 8 presses).
    private void forceButtonToContain(String[] buttonNames, String[] requiredValues) {
        for (Object child : this.method_25396()) {
            if (!(child instanceof class_4185)) {
                continue;
            }

            class_4185 button = (class_4185) child;

            if (button == bluebrineButton) {
                continue;
            }

            String text = button.method_25369().getString();

            if (!containsAny(text, buttonNames)) {
                continue;
            }

            // Reactivated before pressing, which undoes any earlier lock until
            // lockDangerousButtons runs again.
            button.field_22763 = true;

            // Each press calls method_25306, and the label is read again before the next check. If
            // no required value appears within 8 presses, the search moves on to the next matching
            // button. The return after a match ends the whole search, so only the first button
            // that reaches a required value is settled.
            for (int i = 0; i < 8; i++) {
                text = button.method_25369().getString();

                if (containsAny(text, requiredValues)) {
                    return;
                }

                button.method_25306();
            }
        }
    }

    private void lockDangerousButtons() {
        for (Object child : this.method_25396()) {
            if (!(child instanceof class_4185)) {
                continue;
            }

            class_4185 button = (class_4185) child;

            if (button == bluebrineButton) {
                continue;
            }

            String text = button.method_25369().getString();

            // Allowed labels are checked first, so a label matching both lists is never locked.
            // Allowed labels and labels in neither list keep their current state.
            if (isAllowedButton(text)) {
                continue;
            }

            if (isDangerousButton(text)) {
                button.field_22763 = false;
                lockedButtons.add(button);
            }
        }
    }

    private void unlockButtons() {
        for (Object child : this.method_25396()) {
            if (!(child instanceof class_4185)) {
                continue;
            }

            class_4185 button = (class_4185) child;

            // Only the buttons locked above are unlocked, so vanilla's own states and this mod's
            // button stay as they are.
            if (lockedButtons.remove(button)) {
                button.field_22763 = true;
            }
        }
    }

    /**
     * Runs on every tick while the flag is on, so a visible field on the more options page is
     * emptied again each tick and stays uneditable; on any other page every field is editable.
     */
    private void updateTextFields() {
        boolean moreOptions = isMoreOptionsPage();

        for (Object child : this.method_25396()) {
            if (!(child instanceof class_342)) {
                continue;
            }

            class_342 field = (class_342) child;

            // Only the shown fields are reset; the world name is hidden on that page.
            if (moreOptions && field.field_22764) {
                field.method_1852("");
                field.method_1888(false);
            } else {
                field.method_1888(true);
            }
        }
    }

    private void unlockTextFields() {
        for (Object child : this.method_25396()) {
            if (child instanceof class_342) {
                class_342 field = (class_342) child;
                field.method_1888(true);
            }
        }
    }

    /**
     * Matching is by substring, so any longer label containing one of these words, such as Create
     * New World, also counts as allowed.
     */
    private boolean isAllowedButton(String text) {
        return contains(text, "Создать")
                || contains(text, "Create")
                || contains(text, "Отмена")
                || contains(text, "Cancel")
                || contains(text, "Готово")
                || contains(text, "Done")
                || contains(text, "Настройки мира")
                || contains(text, "More World Options")
                || contains(text, "Бонусный сундук")
                || contains(text, "Bonus Chest");
    }

    /**
     * Import also identifies the more options page in isMoreOptionsPage, so the same label both
     * marks that page and gets locked there.
     */
    private boolean isDangerousButton(String text) {
        return contains(text, "Режим игры")
                || contains(text, "Игровой режим")
                || contains(text, "Game Mode")

                || contains(text, "Сложность")
                || contains(text, "Difficulty")

                || contains(text, "Читы")
                || contains(text, "Команды")
                || contains(text, "Разрешить читы")
                || contains(text, "Использование читов")
                || contains(text, "Разрешить команды")
                || contains(text, "Allow Cheats")
                || contains(text, "Cheats")
                || contains(text, "Commands")

                || contains(text, "Игровые правила")
                || contains(text, "Game Rules")

                || contains(text, "Наборы данных")
                || contains(text, "Data Packs")

                || contains(text, "Генерация строений")
                || contains(text, "Generate Structures")

                || contains(text, "Тип мира")
                || contains(text, "World Type")

                || contains(text, "Импортировать")
                || contains(text, "Import");
    }

    private boolean containsAny(String text, String[] parts) {
        for (String part : parts) {
            if (contains(text, part)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both sides are lowercased with the default locale, and every label comparison in this class
     * goes through here, so DONE and done match.
     */
    private boolean contains(String text, String part) {
        return text.toLowerCase().contains(part.toLowerCase());
    }
}
