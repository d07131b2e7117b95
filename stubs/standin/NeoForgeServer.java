// Stand-in for a NeoForge server: loads a @Mod class as NeoForge does (its id declared in
// META-INF/neoforge.mods.toml, its @EventBusSubscriber classes on a real event bus, commands
// registered through RegisterCommandsEvent), then runs console lines from standard input.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.PrintStream;
import java.util.regex.Pattern;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Checks the mod id in neoforge.mods.toml, constructs the mod, registers subscribers on a fresh
 * bus, then posts the command event before console input.
 */
public final class NeoForgeServer extends Console {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

  public NeoForgeServer(final Class<?> modClass) throws Exception {
    super(new ServerPlayer());
    Capabilities.EnergyStorage.ITEM.register(item("stand_in:battery"), (stack, context) -> new Battery(stack));
    final String modId = modClass.getAnnotation(Mod.class).value();
    if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(resource("META-INF/neoforge.mods.toml")).find()) {
      throw new IllegalStateException("META-INF/neoforge.mods.toml declares no mod " + modId);
    }
    modClass.getConstructor().newInstance();
    final IEventBus bus = BusBuilder.builder().build();
    // Only nested classes are scanned; NeoForge finds subscriber classes anywhere in the mod.
    for (final Class<?> nested : modClass.getDeclaredClasses()) {
      final EventBusSubscriber subscriber = nested.getAnnotation(EventBusSubscriber.class);
      if (subscriber != null && subscriber.modid().equals(modId)) {
        bus.register(nested);
      }
    }
    bus.post(new RegisterCommandsEvent(dispatcher));
  }

  public static void main(final String[] args) throws Exception {
    new NeoForgeServer(Class.forName(args[0])).run(System.in, System.out);
  }

  @Override
  protected Stack stack(final Item item) {
    return new ItemStack(item);
  }

  @Override
  protected int execute(final String command, final Entity player, final int level, final PrintStream out)
      throws CommandSyntaxException {
    return dispatcher.execute(command, new CommandSourceStack((ServerPlayer) player, level, out));
  }
}
