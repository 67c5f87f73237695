// Stand-in for Fabric Loader's ModInitializer: the host calls it once on start.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
