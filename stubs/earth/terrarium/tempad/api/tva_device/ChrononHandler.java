// Stand-in for Tempad's chronon handler, for both stand-in worlds: the chronons a stack carries in
// tempad:chronons, at most 1000, found through the item capability in Capabilities.
package earth.terrarium.tempad.api.tva_device;

import earth.terrarium.tempad.api.ActionType;
import net.minecraft.class_1799;
import net.minecraft.world.item.ItemStack;
import standin.Stack;

public final class ChrononHandler {
  public static final CapabilityHolder Capabilities = new CapabilityHolder();
  private static final String CHRONONS = "tempad:chronons";

  private final Stack stack;

  private ChrononHandler(final Stack stack) {
    this.stack = stack;
  }

  public int getPower() {
    return stack.value(CHRONONS, 0);
  }

  public int getMaxPower() {
    return 1000;
  }

  public void insert(final int amount, final ActionType action) {
    stack.put(CHRONONS, Math.min(getMaxPower(), getPower() + amount));
  }

  public static final class CapabilityHolder {
    private final ItemCapability item = new ItemCapability();

    public ItemCapability getItem() {
      return item;
    }
  }

  /** A stack's handler, or null when it carries no chronons. */
  public static final class ItemCapability {
    public ChrononHandler getCapability(final ItemStack stack, final Object context) {
      return handler(stack);
    }

    public ChrononHandler getCapability(final class_1799 stack, final Object context) {
      return handler(stack);
    }

    private static ChrononHandler handler(final Stack stack) {
      return stack.value(CHRONONS) == null ? null : new ChrononHandler(stack);
    }
  }
}
