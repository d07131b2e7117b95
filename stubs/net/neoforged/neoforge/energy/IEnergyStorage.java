// Stand-in for NeoForge's energy storage: what an item's energy capability offers.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
  int getEnergyStored();

  int getMaxEnergyStored();

  boolean canReceive();

  /** Takes up to maxReceive and returns what it took; simulate only tells. */
  int receiveEnergy(int maxReceive, boolean simulate);
}
