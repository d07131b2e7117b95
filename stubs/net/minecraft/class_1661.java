// Stand-in for Minecraft's player inventory (intermediary names): the player's slots.
package net.minecraft;

public record class_1661(class_3222 player) {
  public int method_5439() {
    return player.size();
  }

  public class_1799 method_5438(final int slot) {
    return player.slot(slot);
  }
}
