// Stand-in for Minecraft's chat component (Mojang names): plain text.
package net.minecraft.network.chat;

public record Component(String getString) {
  public static Component literal(final String text) {
    return new Component(text);
  }
}
