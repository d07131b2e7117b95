// Stand-in for Minecraft's registry (intermediary names): ids to entries and back.
package net.minecraft;

import standin.Ids;

public final class class_2378<T> extends Ids<class_2960, T> {
  public T method_10223(final class_2960 id) {
    return get(id);
  }

  public class_2960 method_10221(final T value) {
    return getKey(value);
  }
}
