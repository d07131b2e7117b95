// Stand-in for Minecraft's registry (Mojang names): ids to entries and back.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import standin.Ids;

public final class Registry<T> extends Ids<ResourceLocation, T> {}
