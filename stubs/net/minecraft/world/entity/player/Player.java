// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public record Player(ItemStack getMainHandItem) {
    /**
     * Ignores enchantments, effects and footing.
     */
    public float getDigSpeed(BlockState state, BlockPos pos) { return getMainHandItem.getDestroySpeed(state); }
}
