// Stand-in for Minecraft's server player (intermediary names).
package net.minecraft;

public final class class_3222 extends class_1309 {
  public class_3222() {
    super(new class_1799(null));
  }

  public class_1799 method_6047() {
    return slot(0);
  }

  public class_1661 method_31548() {
    return new class_1661(this);
  }
}
