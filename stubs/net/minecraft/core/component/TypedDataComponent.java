// Stand-in for Minecraft's typed data component (Mojang names): one component of a stack.
package net.minecraft.core.component;

public record TypedDataComponent<T>(DataComponentType<T> type, T value) {}
