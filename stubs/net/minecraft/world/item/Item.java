// Stand-in for Minecraft's item, one class for both stand-in worlds: an item is its namespace:path id.
package net.minecraft.world.item;

public class Item {
  private final String id;

  public Item(final String id) {
    this.id = id;
  }

  public String id() {
    return id;
  }
}
