// Stand-in for Minecraft's player (intermediary names).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
  protected class_1657(final class_1799 empty) {
    super(empty);
  }
}
