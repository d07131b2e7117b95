// The registry both stand-in worlds share: ids to entries and back.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Ids<K, V> {
  private final Map<K, V> values = new HashMap<>();
  private final Map<V, K> keys = new HashMap<>();

  public V get(final K key) {
    return values.get(key);
  }

  public K getKey(final V value) {
    return keys.get(value);
  }

  /** The entry under the key, made and registered on first use. */
  public V get(final K key, final Supplier<V> create) {
    return values.computeIfAbsent(key, absent -> {
      final V value = create.get();
      keys.put(value, absent);
      return value;
    });
  }
}
