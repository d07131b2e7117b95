// Stand-in for Minecraft's server player (Mojang names).
package net.minecraft.server.level;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class ServerPlayer extends LivingEntity {
  public ServerPlayer() {
    super(new ItemStack(null));
  }

  /**
   * Always slot 0 here, while Minecraft uses the selected hotbar slot.
   */
  public ItemStack getMainHandItem() {
    return slot(0);
  }

  public Inventory getInventory() {
    return new Inventory(this);
  }
}
