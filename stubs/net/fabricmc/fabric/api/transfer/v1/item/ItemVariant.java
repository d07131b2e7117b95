// Stand-in for Fabric API's item variant: only the type of what an item slot storage holds.
package net.fabricmc.fabric.api.transfer.v1.item;

public final class ItemVariant {
  private ItemVariant() {
  }
}
