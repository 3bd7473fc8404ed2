// Stand-in for Fabric Loader: ModMetadata, what a mod's fabric.mod.json says.
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();
}
