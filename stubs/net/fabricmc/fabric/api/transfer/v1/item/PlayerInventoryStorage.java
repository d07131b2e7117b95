// Stand-in for Fabric API's view of a player's inventory as slot storages.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.minecraft.class_1657;

public record PlayerInventoryStorage(class_1657 player) {
  public static PlayerInventoryStorage of(final class_1657 player) {
    return new PlayerInventoryStorage(player);
  }

  public SingleSlotStorage<ItemVariant> getSlot(final int slot) {
    return new SingleSlotStorage<>(player.slot(slot));
  }
}
