// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public record Item(float destroySpeed, int maxDamage) {
    /**
     * Ignores stack and state.
     */
    public float getDestroySpeed(ItemStack stack, BlockState state) { return destroySpeed; }
}
