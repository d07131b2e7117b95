// Stand-in for Minecraft's item stack (Mojang names), over the stack both stand-in worlds share.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import standin.Stack;

public final class ItemStack extends Stack {
  public ItemStack(final Item item) {
    super(item);
  }

  public boolean isEmpty() {
    return empty();
  }

  public Item getItem() {
    return item();
  }

  @SuppressWarnings("unchecked")
  public <T> T get(final DataComponentType<T> type) {
    return (T) components.get(type);
  }

  public <T> void set(final DataComponentType<T> type, final T value) {
    components.put(type, value);
  }

  /**
   * This gives a plain list of typed components, where Minecraft's getComponents gives a data
   * component map.
   */
  @SuppressWarnings("unchecked")
  public List<TypedDataComponent<?>> getComponents() {
    return components.entrySet().stream()
        .<TypedDataComponent<?>>map(entry -> new TypedDataComponent<>((DataComponentType<Object>) entry.getKey(), entry.getValue()))
        .toList();
  }

  @Override
  protected Object type(final String namespace, final String path) {
    return BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(namespace, path), DataComponentType::new);
  }

  @Override
  protected String id(final Object type) {
    return BuiltInRegistries.DATA_COMPONENT_TYPE.getKey((DataComponentType<?>) type).toString();
  }
}
