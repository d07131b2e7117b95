// Stand-in for Minecraft's living entity (Mojang names), over the player both stand-in worlds share.
package net.minecraft.world.entity;

import standin.Entity;
import standin.Stack;

public abstract class LivingEntity extends Entity {
  protected LivingEntity(final Stack empty) {
    super(empty);
  }
}
