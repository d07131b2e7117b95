// Stand-in for Fabric's main entrypoint: the loader calls onInitialize once at start.
package net.fabricmc.api;

public interface ModInitializer {
  void onInitialize();
}
