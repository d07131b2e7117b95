// Stand-in for Minecraft's item stack (intermediary names), over the stack both stand-in worlds share.
package net.minecraft;

import java.util.List;
import net.minecraft.world.item.Item;
import standin.Stack;

public final class class_1799 extends Stack {
  public class_1799(final Item item) {
    super(item);
  }

  public boolean method_7960() {
    return empty();
  }

  public Item method_7909() {
    return item();
  }

  @SuppressWarnings("unchecked")
  public <T> T method_57824(final class_9331<T> type) {
    return (T) components.get(type);
  }

  public <T> void method_57379(final class_9331<T> type, final T value) {
    components.put(type, value);
  }

  /**
   * This gives a list of typed components, where Minecraft's getComponents gives a component map.
   */
  @SuppressWarnings("unchecked")
  public List<class_9336<?>> method_57353() {
    return components.entrySet().stream()
        .<class_9336<?>>map(entry -> new class_9336<>((class_9331<Object>) entry.getKey(), entry.getValue()))
        .toList();
  }

  @Override
  protected Object type(final String namespace, final String path) {
    return class_7923.field_49658.get(class_2960.method_60655(namespace, path), class_9331::new);
  }

  @Override
  protected String id(final Object type) {
    return class_7923.field_49658.method_10221((class_9331<?>) type).toString();
  }
}
