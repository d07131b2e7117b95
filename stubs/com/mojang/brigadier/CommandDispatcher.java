// Stand-in for Brigadier's command dispatcher: a tree of literal nodes, walked word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
  private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

  public void register(final LiteralArgumentBuilder<S> command) {
    root.then(command);
  }

  /** Runs the command of the node that the words reach, if the source meets each node's requirement. */
  public int execute(final String input, final S source) throws CommandSyntaxException {
    LiteralArgumentBuilder<S> node = root;
    for (final String word : input.trim().split("\\s+")) {
      node = node.child(word);
      if (node == null || !node.getRequirement().test(source)) {
        throw new CommandSyntaxException("Unknown or incomplete command");
      }
    }
    if (node.getCommand() == null) {
      throw new CommandSyntaxException("Unknown or incomplete command");
    }
    return node.getCommand().run(new CommandContext<>(source));
  }
}
