// Stand-in for Minecraft's data component type (Mojang names): a key for values of type T on a stack.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
