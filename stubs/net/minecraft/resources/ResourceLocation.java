// Stand-in for Minecraft's resource location (Mojang names): a namespace:path id.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
  public static ResourceLocation fromNamespaceAndPath(final String namespace, final String path) {
    return new ResourceLocation(namespace, path);
  }

  @Override
  public String toString() {
    return getNamespace + ":" + getPath;
  }
}
