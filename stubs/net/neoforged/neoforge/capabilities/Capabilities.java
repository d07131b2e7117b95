// Stand-in for NeoForge's capabilities: only the item energy storage.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.energy.IEnergyStorage;

public final class Capabilities {
  private Capabilities() {}

  public static final class EnergyStorage {
    public static final ItemCapability<IEnergyStorage, Void> ITEM = new ItemCapability<>();

    private EnergyStorage() {}
  }
}
