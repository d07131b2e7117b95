// The item stack that both stand-in worlds share: an item (null when empty) and its data
// components in order, component type -> value. Each world names the types in its own way.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

public abstract class Stack {
  private static final Map<Class<?>, String> SNBT_SUFFIXES =
      Map.of(Long.class, "L", Float.class, "f", Double.class, "d", Short.class, "s", Byte.class, "b");

  protected final Map<Object, Object> components = new LinkedHashMap<>();
  private final Item item;

  protected Stack(final Item item) {
    this.item = item;
  }

  /** This world's component type for namespace:path, registered on first use as its mod would. */
  protected abstract Object type(String namespace, String path);

  /** The namespace:path id of one of this world's component types. */
  protected abstract String id(Object type);

  public Item item() {
    return item;
  }

  public boolean empty() {
    return item == null;
  }

  private Object type(final String id) {
    final String[] parts = id.split(":", 2);
    return type(parts[0], parts[1]);
  }

  public Object value(final String id) {
    return components.get(type(id));
  }

  /** The component's value as an int, or absent when the stack has none. */
  public int value(final String id, final int absent) {
    final Object value = value(id);
    return value == null ? absent : ((Number) value).intValue();
  }

  public void put(final String id, final Object value) {
    components.put(type(id), value);
  }

  /** The item's id and each component as id=value, the value in SNBT. */
  @Override
  public String toString() {
    final StringBuilder text = new StringBuilder(item.id());
    components.forEach((type, value) -> text.append(' ').append(id(type)).append('=')
        .append(value).append(SNBT_SUFFIXES.getOrDefault(value.getClass(), "")));
    return text.toString();
  }
}
