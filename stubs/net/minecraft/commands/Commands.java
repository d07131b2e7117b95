// Stand-in for Minecraft's command helpers (Mojang names).
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class Commands {
  private Commands() {}

  public static LiteralArgumentBuilder<CommandSourceStack> literal(final String name) {
    return LiteralArgumentBuilder.literal(name);
  }
}
