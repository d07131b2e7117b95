// Stand-in for a Fabric server: loads the main entrypoint that fabric.mod.json names as Fabric
// does (onInitialize, then the command registration event), then runs console lines from
// standard input.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.world.item.Item;
import team.reborn.energy.api.EnergyStorage;

/**
 * Runs fabric.mod.json's first main entrypoint, then gives command callbacks this dispatcher
 * before any console line.
 */
public final class FabricServer extends Console {
  private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

  public FabricServer() throws Exception {
    super(new class_3222());
    EnergyStorage.ITEM.register(item("stand_in:battery"), (stack, context) -> new Battery(context.stack()));
    final Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(resource("fabric.mod.json"));
    if (!main.find()) {
      throw new IllegalStateException("fabric.mod.json names no main entrypoint");
    }
    ((ModInitializer) Class.forName(main.group(1)).getConstructor().newInstance()).onInitialize();
    // Real Fabric passes a registry access and environment; this stub gives null for both.
    CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
  }

  public static void main(final String[] args) throws Exception {
    new FabricServer().run(System.in, System.out);
  }

  @Override
  protected Stack stack(final Item item) {
    return new class_1799(item);
  }

  @Override
  protected int execute(final String command, final Entity player, final int level, final PrintStream out)
      throws CommandSyntaxException {
    return dispatcher.execute(command, new class_2168((class_3222) player, level, out));
  }
}
