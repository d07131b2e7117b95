// Stand-in for Minecraft's server player (intermediary names).
package net.minecraft;

public final class class_3222 extends class_1657 {
  public class_3222() {
    super(new class_1799(null));
  }

  public class_1661 method_31548() {
    return new class_1661(this);
  }
}
