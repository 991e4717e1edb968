// Minecraft stand-in: its own registry holder and fluid state.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
    public Fluid builtInRegistryHolder() { return this; }
    public Fluid defaultFluidState() { return this; }
    public boolean is(TagKey<Fluid> tag) { return tag.contains(BuiltInRegistries.FLUID.getKey(this)); }
}
