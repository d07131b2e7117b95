// Stand-in for Minecraft's data component type (intermediary names): a key for values of type T on a stack.
package net.minecraft;

public final class class_9331<T> {}
