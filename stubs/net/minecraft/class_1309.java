// Stand-in for Minecraft's living entity (intermediary names), over the player both stand-in worlds share.
package net.minecraft;

import standin.Entity;
import standin.Stack;

public abstract class class_1309 extends Entity {
  protected class_1309(final Stack empty) {
    super(empty);
  }

  public class_1799 method_6047() {
    return slot(0);
  }
}
