// Stand-in for Minecraft's chat component (intermediary names): plain text.
package net.minecraft;

public record class_2561(String text) {
  public static class_2561 method_43470(final String text) {
    return new class_2561(text);
  }
}
