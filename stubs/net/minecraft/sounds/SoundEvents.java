// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * An id, not SoundEvent.
     */
    public static final ResourceLocation FIRE_EXTINGUISH = ResourceLocation.parse("minecraft:block.fire.extinguish");
}
