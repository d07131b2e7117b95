// What runs a command in either stand-in world: a permission level and the player, or no player
// for the server console. Replies go straight to the console's output.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.PrintStream;

public abstract class Source {
  private final Entity player;
  private final int level;
  private final PrintStream out;

  protected Source(final Entity player, final int level, final PrintStream out) {
    this.player = player;
    this.level = level;
    this.out = out;
  }

  protected boolean permits(final int required) {
    return level >= required;
  }

  @SuppressWarnings("unchecked")
  protected <P extends Entity> P player() throws CommandSyntaxException {
    if (player == null) {
      throw new CommandSyntaxException("A player is required to run this command here");
    }
    return (P) player;
  }

  protected void succeed(final String message) {
    out.println(message);
  }

  protected void fail(final String message) {
    out.println("error: " + message);
  }
}
