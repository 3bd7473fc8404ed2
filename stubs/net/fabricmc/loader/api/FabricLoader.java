// Stand-in for Fabric Loader: FabricLoader, the game folders and the loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.instance();
    }

    Path getGameDir();

    Path getConfigDir();

    Collection<ModContainer> getAllMods();
}
