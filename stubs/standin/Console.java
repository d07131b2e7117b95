// The console both stand-in servers share: reads lines, gives the player stacks, sets its
// permission level, runs commands as the player or the server console and prints what they did.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import it.hurts.sskirillss.relics.items.relics.ChorusStaffItem;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.item.Item;

public abstract class Console {
  private static final Map<String, Item> ITEMS = new HashMap<>(Map.of("relics:chorus_staff", new ChorusStaffItem()));
  private static final Map<Character, Function<String, Number>> SNBT_SUFFIXES =
      Map.of('L', Long::valueOf, 'f', Float::valueOf, 'd', Double::valueOf, 's', Short::valueOf, 'b', Byte::valueOf);

  private final Entity player;
  private int level = 4;

  protected Console(final Entity player) {
    this.player = player;
  }

  /** A new stack of the item in this server's world. */
  protected abstract Stack stack(Item item);

  /** Runs the command through this server's dispatcher; a null player is the server console. */
  protected abstract int execute(String command, Entity player, int level, PrintStream out) throws CommandSyntaxException;

  /** The item registered under the id, made on first use. */
  protected static Item item(final String id) {
    return ITEMS.computeIfAbsent(id, Item::new);
  }

  protected static String resource(final String name) throws IOException {
    try (InputStream in = Console.class.getClassLoader().getResourceAsStream(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public void run(final InputStream in, final PrintStream out) throws IOException {
    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      final String text = line.trim();
      final String[] words = text.split("\\s+");
      try {
        if (words[0].equals("give")) {
          give(words);
        } else if (words[0].equals("op")) {
          level = Integer.parseInt(words[1]);
        } else if (words[0].startsWith("/")) {
          command(text.substring(1), player, out);
        } else if (words[0].equals("console") && words[1].startsWith("/")) {
          command(text.substring(text.indexOf('/') + 1), null, out);
        } else if (!words[0].isEmpty() && !words[0].startsWith("#")) {
          throw new IllegalArgumentException("unknown line: " + line);
        }
      } catch (final RuntimeException e) {
        out.println("error: " + e.getMessage());
      }
    }
  }

  private void give(final String[] words) {
    final Stack stack = stack(item(words[1]));
    for (int word = 2; word < words.length; word++) {
      final String[] component = words[word].split("=", 2);
      stack.put(component[0], parse(component[1]));
    }
    player.give(stack);
  }

  /** An SNBT number: 40 int, 40L long, 1.5f float, 1.5 or 1.5d double, 4s short, 4b byte. */
  private static Object parse(final String value) {
    final Function<String, Number> typed = SNBT_SUFFIXES.get(value.charAt(value.length() - 1));
    if (typed != null) {
      return typed.apply(value.substring(0, value.length() - 1));
    }
    return value.contains(".") ? (Number) Double.valueOf(value) : Integer.valueOf(value);
  }

  private void command(final String command, final Entity runner, final PrintStream out) {
    int result = 0;
    try {
      result = execute(command, runner, runner == null ? 4 : level, out);
    } catch (final CommandSyntaxException e) {
      out.println("error: " + e.getMessage());
    }
    out.println("result: " + result);
    for (int slot = 0; slot < player.size(); slot++) {
      if (!player.slot(slot).empty()) {
        out.println("slot " + slot + " " + player.slot(slot));
      }
    }
  }
}
