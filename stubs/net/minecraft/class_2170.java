// Stand-in for Minecraft's command helpers (intermediary names).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class class_2170 {
  private class_2170() {}

  public static LiteralArgumentBuilder<class_2168> method_9247(final String name) {
    return LiteralArgumentBuilder.literal(name);
  }
}
