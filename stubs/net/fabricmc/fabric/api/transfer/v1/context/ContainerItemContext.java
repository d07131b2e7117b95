// Stand-in for Fabric API's item context: the stack an item API is looked up for.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.minecraft.class_1799;

public record ContainerItemContext(class_1799 stack) {
  public static ContainerItemContext withConstant(final class_1799 stack) {
    return new ContainerItemContext(stack);
  }
}
