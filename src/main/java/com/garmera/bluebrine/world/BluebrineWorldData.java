/*
 * Holds saved world progress for the mod under the ID "bluebrine_data": three flags and two long
 * timer values. method_77 reads them from a class_2487 tag and method_75 writes them back under
 * the same five keys. Getters return the fields as they stand, and every setter stores its value
 * and then calls method_80, so each change made through this class passes through that call.
 */
package com.garmera.bluebrine.world;

import net.minecraft.class_18;
import net.minecraft.class_2487;

public class BluebrineWorldData extends class_18 {

    public static final String ID = "bluebrine_data";

    /**
     * All flags start false and both timers start at zero until method_77 loads stored values or a
     * setter replaces them.
     */
    private boolean initialized = false;
    private boolean preparationFinished = false;
    private boolean totemActivated = false;

    /**
     * This class does no arithmetic on the two timers; it only stores, loads and saves them, so
     * callers decide what each number means.
     */
    private long preparationEndMillis = 0;
    private long nextMysteryMillis = 0;

    public BluebrineWorldData() {
        super(ID);
    }

    @Override
    public void method_77(class_2487 nbt) {

        initialized =
                nbt.method_10577("Initialized");

        preparationFinished =
                nbt.method_10577("PreparationFinished");

        totemActivated =
                nbt.method_10577("TotemActivated");

        preparationEndMillis =
                nbt.method_10537("PreparationEndMillis");

        nextMysteryMillis =
                nbt.method_10537("NextMysteryMillis");
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {

        nbt.method_10556(
                "Initialized",
                initialized
        );

        nbt.method_10556(
                "PreparationFinished",
                preparationFinished
        );

        nbt.method_10556(
                "TotemActivated",
                totemActivated
        );

        nbt.method_10544(
                "PreparationEndMillis",
                preparationEndMillis
        );

        nbt.method_10544(
                "NextMysteryMillis",
                nextMysteryMillis
        );

        return nbt;
    }

    // ======================================
    // INIT
    // ======================================

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(
            boolean initialized
    ) {

        this.initialized = initialized;

        // All five setters end with this same call, and the getters never make it. A new field's
        // setter should end the same way so it is handled like the others.
        method_80();
    }

    // ======================================
    // PREPARATION
    // ======================================

    public boolean isPreparationFinished() {
        return preparationFinished;
    }

    public void setPreparationFinished(
            boolean preparationFinished
    ) {

        this.preparationFinished = preparationFinished;

        method_80();
    }

    // ======================================
    // BLUEBRINE ACTIVATION
    // ======================================

    public boolean isTotemActivated() {
        return totemActivated;
    }

    public void setTotemActivated(
            boolean totemActivated
    ) {

        this.totemActivated = totemActivated;

        method_80();
    }

    // ======================================
    // PREPARATION TIMER
    // ======================================

    public long getPreparationEndMillis() {
        return preparationEndMillis;
    }

    public void setPreparationEndMillis(
            long preparationEndMillis
    ) {

        this.preparationEndMillis =
                preparationEndMillis;

        method_80();
    }

    // ======================================
    // MYSTERY TIMER
    // ======================================

    public long getNextMysteryMillis() {
        return nextMysteryMillis;
    }

    public void setNextMysteryMillis(
            long nextMysteryMillis
    ) {

        this.nextMysteryMillis =
                nextMysteryMillis;

        method_80();
    }
}
