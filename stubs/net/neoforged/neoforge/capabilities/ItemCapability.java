// Stand-in for NeoForge's item capability: what the item's mod registered for a stack, or null.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.ItemStack;
import standin.Lookup;

public final class ItemCapability<T, C> extends Lookup<ItemStack, C, T> {
  public T getCapability(final ItemStack stack, final C context) {
    return lookup(stack, context);
  }
}
