// Stand-in for PneumaticCraft's capabilities, for both stand-in worlds: an air handler for stacks
// that carry pneumaticcraft:air.
package me.desht.pneumaticcraft.api;

import java.util.Optional;
import net.minecraft.class_1799;
import net.minecraft.world.item.ItemStack;
import standin.Stack;

public final class PNCCapabilities {
  private static final String AIR = "pneumaticcraft:air";

  private PNCCapabilities() {}

  public static Optional<AirHandler> getAirHandler(final ItemStack stack) {
    return airHandler(stack);
  }

  public static Optional<AirHandler> getAirHandler(final class_1799 stack) {
    return airHandler(stack);
  }

  private static Optional<AirHandler> airHandler(final Stack stack) {
    return stack.value(AIR) == null ? Optional.empty() : Optional.of(new AirHandler(stack));
  }

  /** A stack's air, held at up to maxPressure() bar in getVolume() mL. */
  public static final class AirHandler {
    private final Stack stack;

    private AirHandler(final Stack stack) {
      this.stack = stack;
    }

    public int getAir() {
      return stack.value(AIR, 0);
    }

    public int getVolume() {
      return 1000;
    }

    public float maxPressure() {
      return 10.0f;
    }

    public void addAir(final int amount) {
      stack.put(AIR, getAir() + amount);
    }
  }
}
