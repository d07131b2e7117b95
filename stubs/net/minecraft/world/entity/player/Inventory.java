// Stand-in for Minecraft's player inventory (Mojang names): the player's slots.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record Inventory(ServerPlayer player) {
  public int getContainerSize() {
    return player.size();
  }

  public ItemStack getItem(final int slot) {
    return player.slot(slot);
  }
}
