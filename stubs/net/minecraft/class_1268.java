// Stand-in for Minecraft's hand (intermediary names): the main hand is slot 0 of the stand-in player.
package net.minecraft;

public enum class_1268 {
  field_5808
}
