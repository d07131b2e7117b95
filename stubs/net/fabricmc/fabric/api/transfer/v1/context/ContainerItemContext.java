// Stand-in for Fabric API's item context: the inventory stack that an item API found for it reads and writes.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public record ContainerItemContext(class_1799 stack) {
  public static ContainerItemContext ofPlayerHand(final class_1657 player, final class_1268 hand) {
    return new ContainerItemContext(player.method_6047());
  }

  public static ContainerItemContext ofPlayerSlot(final class_1657 player, final SingleSlotStorage<ItemVariant> slot) {
    return new ContainerItemContext(slot.stack());
  }
}
