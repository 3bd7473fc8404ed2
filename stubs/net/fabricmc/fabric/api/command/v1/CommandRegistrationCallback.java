// Stand-in for Fabric API: CommandRegistrationCallback, fired when a server builds its dispatcher.
package net.fabricmc.fabric.api.command.v1;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = Event.create(CommandRegistrationCallback.class, listeners -> (dispatcher, dedicated) -> {
        for (CommandRegistrationCallback listener : listeners) {
            listener.register(dispatcher, dedicated);
        }
    });

    void register(CommandDispatcher<class_2168> dispatcher, boolean dedicated);
}
