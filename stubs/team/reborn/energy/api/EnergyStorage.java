// Stand-in for Team Reborn Energy's energy storage: what an item's energy API offers on Fabric.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

public interface EnergyStorage {
  ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM = new ItemApiLookup<>();

  long getAmount();

  long getCapacity();

  boolean supportsInsertion();

  /** Takes up to maxAmount within the transaction and returns what it took. */
  long insert(long maxAmount, Transaction transaction);
}
