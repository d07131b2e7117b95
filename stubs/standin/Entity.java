// The player that both stand-in worlds share: a fixed-size inventory, slot 0 the main hand.
package standin;

import java.util.Arrays;

public abstract class Entity {
  private final Stack[] slots = new Stack[41];

  protected Entity(final Stack empty) {
    Arrays.fill(slots, empty);
  }

  public int size() {
    return slots.length;
  }

  @SuppressWarnings("unchecked")
  public <S extends Stack> S slot(final int slot) {
    return (S) slots[slot];
  }

  /** Puts the stack in the first empty slot. */
  void give(final Stack stack) {
    for (int slot = 0; slot < slots.length; slot++) {
      if (slots[slot].empty()) {
        slots[slot] = stack;
        return;
      }
    }
  }

  /** The number of stacks of the item in the inventory. */
  public int count(final String item) {
    return (int) Arrays.stream(slots).filter(stack -> !stack.empty() && stack.item().id().equals(item)).count();
  }
}
