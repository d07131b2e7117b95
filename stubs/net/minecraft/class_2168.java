// Stand-in for Minecraft's command source (intermediary names), over the source both stand-in worlds share.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.PrintStream;
import java.util.function.Supplier;
import standin.Source;

public final class class_2168 extends Source {
  public class_2168(final class_3222 player, final int level, final PrintStream out) {
    super(player, level, out);
  }

  public boolean method_9259(final int level) {
    return permits(level);
  }

  public class_3222 method_9207() throws CommandSyntaxException {
    return player();
  }

  /**
   * Ignores the broadcast flag, which in Minecraft also sends the message to other operators.
   */
  public void method_9226(final Supplier<class_2561> message, final boolean broadcast) {
    succeed(message.get().text());
  }

  public void method_9213(final class_2561 message) {
    fail(message.text());
  }
}
