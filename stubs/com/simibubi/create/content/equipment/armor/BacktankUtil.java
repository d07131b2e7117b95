// Stand-in for Create's backtank helper, for both stand-in worlds: a backtank's air is in
// create:banktank_air, at most 900.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.class_1799;
import net.minecraft.world.item.ItemStack;

public final class BacktankUtil {
  private static final String AIR = "create:banktank_air";

  private BacktankUtil() {}

  public static int getAir(final ItemStack stack) {
    return stack.value(AIR, 0);
  }

  public static int getAir(final class_1799 stack) {
    return stack.value(AIR, 0);
  }

  public static int maxAir(final ItemStack stack) {
    return 900;
  }

  public static int maxAir(final class_1799 stack) {
    return 900;
  }
}
