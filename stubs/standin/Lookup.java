// The item lookup both stand-in worlds share (NeoForge's item capability, Fabric's item API
// lookup): what each item's mod registered for its stacks.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.item.Item;

public class Lookup<S extends Stack, C, T> {
  private final Map<Item, BiFunction<S, C, T>> providers = new HashMap<>();

  public void register(final Item item, final BiFunction<S, C, T> provider) {
    providers.put(item, provider);
  }

  protected T lookup(final S stack, final C context) {
    final BiFunction<S, C, T> provider = providers.get(stack.item());
    return provider == null ? null : provider.apply(stack, context);
  }
}
