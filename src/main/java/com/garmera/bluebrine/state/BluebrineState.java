/*
 * Static flags for the story progress, shared by the whole JVM, so they carry over between worlds
 * until reset() is called.
 */
package com.garmera.bluebrine.state;

public class BluebrineState {
    private static boolean bluebrineJoined = false;
    private static boolean preparationFinished = false;
    /**
     * Set true by BluebrineTotemManager.activate together with bluebrineJoined.
     */
    private static boolean totemActivated = false;

    public static boolean hasBluebrineJoined() {
        return bluebrineJoined;
    }

    public static void setBluebrineJoined(boolean value) {
        bluebrineJoined = value;
    }

    public static boolean isPreparationFinished() {
        return preparationFinished;
    }

    public static void setPreparationFinished(boolean value) {
        preparationFinished = value;
    }

    public static boolean isTotemActivated() {
        return totemActivated;
    }

    public static void setTotemActivated(boolean value) {
        totemActivated = value;
    }

    /**
     * The glitch mysteries unlock with the totem, once Bluebrine is part of the code.
     */
    public static boolean isGlitchUnlocked() {
        // Only totemActivated decides this; the joined and preparation flags play no part.
        return totemActivated;
    }

    public static void reset() {
        bluebrineJoined = false;
        preparationFinished = false;
        totemActivated = false;
    }
}
