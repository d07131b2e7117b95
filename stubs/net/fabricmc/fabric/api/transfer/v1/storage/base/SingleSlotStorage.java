// Stand-in for Fabric API's storage of one slot: here, the stack in a player's inventory slot.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.minecraft.class_1799;

public record SingleSlotStorage<T>(class_1799 stack) {
}
