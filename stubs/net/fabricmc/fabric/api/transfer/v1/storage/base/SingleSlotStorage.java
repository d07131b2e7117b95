// Stand-in for Fabric API's storage of one slot: here, the index of a player's inventory slot.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

public record SingleSlotStorage<T>(int slot) {
}
