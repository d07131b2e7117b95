// Stand-in for Minecraft's built-in registries (Mojang names): only the data component types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;

public final class BuiltInRegistries {
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>();

  private BuiltInRegistries() {}
}
