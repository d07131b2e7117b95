// Stand-in for Brigadier's literal builder, which here is also the node it builds: a word, a
// requirement on the source, a command and child nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class LiteralArgumentBuilder<S> {
  private final String literal;
  private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
  private Predicate<S> requirement = source -> true;
  private Command<S> command;

  private LiteralArgumentBuilder(final String literal) {
    this.literal = literal;
  }

  public static <S> LiteralArgumentBuilder<S> literal(final String literal) {
    return new LiteralArgumentBuilder<>(literal);
  }

  public LiteralArgumentBuilder<S> requires(final Predicate<S> requirement) {
    this.requirement = requirement;
    return this;
  }

  public LiteralArgumentBuilder<S> executes(final Command<S> command) {
    this.command = command;
    return this;
  }

  public LiteralArgumentBuilder<S> then(final LiteralArgumentBuilder<S> child) {
    // A second child with the same word replaces the first here, whereas Brigadier merges nodes
    // that share a name.
    children.put(child.literal, child);
    return this;
  }

  public LiteralArgumentBuilder<S> child(final String word) {
    return children.get(word);
  }

  public Predicate<S> getRequirement() {
    return requirement;
  }

  public Command<S> getCommand() {
    return command;
  }
}
