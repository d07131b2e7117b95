// The stand-in item stand_in:battery's energy, kept on its stack: stored in stand_in:stored,
// capacity in stand_in:capacity, at most stand_in:max_receive taken per call (no limit when
// absent; 0 refuses input). NeoForge's IEnergyStorage and Team Reborn's EnergyStorage in one.
package standin;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.neoforged.neoforge.energy.IEnergyStorage;
import team.reborn.energy.api.EnergyStorage;

/**
 * Both energy views read and write the same stack components, so Fabric and NeoForge see one
 * balance; insert writes its captured total only when the transaction commits.
 */
public final class Battery implements IEnergyStorage, EnergyStorage {
  private static final String STORED = "stand_in:stored";
  private static final String MAX_RECEIVE = "stand_in:max_receive";

  private final Stack stack;

  public Battery(final Stack stack) {
    this.stack = stack;
  }

  private int accepted(final long offered) {
    return (int) Math.min(Math.min(offered, getMaxEnergyStored() - getEnergyStored()), stack.value(MAX_RECEIVE, Integer.MAX_VALUE));
  }

  @Override
  public int getEnergyStored() {
    return stack.value(STORED, 0);
  }

  @Override
  public int getMaxEnergyStored() {
    return stack.value("stand_in:capacity", 0);
  }

  @Override
  public boolean canReceive() {
    return stack.value(MAX_RECEIVE, Integer.MAX_VALUE) > 0;
  }

  @Override
  public int receiveEnergy(final int maxReceive, final boolean simulate) {
    final int accepted = accepted(maxReceive);
    if (!simulate) {
      stack.put(STORED, getEnergyStored() + accepted);
    }
    return accepted;
  }

  @Override
  public long getAmount() {
    return getEnergyStored();
  }

  @Override
  public long getCapacity() {
    return getMaxEnergyStored();
  }

  @Override
  public boolean supportsInsertion() {
    return canReceive();
  }

  @Override
  public long insert(final long maxAmount, final Transaction transaction) {
    final int accepted = accepted(maxAmount);
    final int stored = getEnergyStored();
    transaction.onCommit(() -> stack.put(STORED, stored + accepted));
    return accepted;
  }
}
