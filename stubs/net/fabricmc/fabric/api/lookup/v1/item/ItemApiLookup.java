// Stand-in for Fabric API's item API lookup: what the item's mod registered for a stack, or null.
package net.fabricmc.fabric.api.lookup.v1.item;

import net.minecraft.class_1799;
import standin.Lookup;

public final class ItemApiLookup<A, C> extends Lookup<class_1799, C, A> {
  public A find(final class_1799 stack, final C context) {
    return lookup(stack, context);
  }
}
