// Stand-in for Minecraft's resource location (intermediary names): a namespace:path id.
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
  public static class_2960 method_60655(final String namespace, final String path) {
    return new class_2960(namespace, path);
  }

  @Override
  public String toString() {
    return method_12836 + ":" + method_12832;
  }
}
