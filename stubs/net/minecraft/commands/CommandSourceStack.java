// Stand-in for Minecraft's command source (Mojang names), over the source both stand-in worlds share.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.PrintStream;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Source;

public final class CommandSourceStack extends Source {
  public CommandSourceStack(final ServerPlayer player, final int level, final PrintStream out) {
    super(player, level, out);
  }

  public boolean hasPermission(final int level) {
    return permits(level);
  }

  public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
    return player();
  }

  /**
   * The broadcast flag is ignored here, while Minecraft also sends the message on to other
   * operators when it is set.
   */
  public void sendSuccess(final Supplier<Component> message, final boolean broadcast) {
    succeed(message.get().getString());
  }

  public void sendFailure(final Component message) {
    fail(message.getString());
  }
}
