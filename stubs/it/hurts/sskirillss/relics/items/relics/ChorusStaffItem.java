// Stand-in for Relics' chorus staff, for both stand-in worlds: the item relics:chorus_staff, its
// charge in relics:charge, at most 10.
package it.hurts.sskirillss.relics.items.relics;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ChorusStaffItem extends Item {
  private static final String CHARGE = "relics:charge";

  public ChorusStaffItem() {
    super("relics:chorus_staff");
  }

  public int getCharge(final LivingEntity entity, final ItemStack stack) {
    return stack.value(CHARGE, 0);
  }

  public int getCharge(final class_1309 entity, final class_1799 stack) {
    return stack.value(CHARGE, 0);
  }

  public int getMaxCharge(final LivingEntity entity, final ItemStack stack) {
    return 10;
  }

  public int getMaxCharge(final class_1309 entity, final class_1799 stack) {
    return 10;
  }

  public void setCharge(final LivingEntity entity, final ItemStack stack, final int charge) {
    stack.put(CHARGE, charge);
  }

  public void setCharge(final class_1309 entity, final class_1799 stack, final int charge) {
    stack.put(CHARGE, charge);
  }
}
