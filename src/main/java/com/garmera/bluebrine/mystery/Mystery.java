/*
 * Contract for one random event: canRun filters by the given context, and run performs it.
 */
package com.garmera.bluebrine.mystery;

public interface Mystery {
    String getId();

    String getName();

    boolean canRun(MysteryContext context);

    void run(MysteryContext context);
}
