// Minecraft stand-in: a tool speed (1 for no tool) and a max damage.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public record Item(float destroySpeed, int maxDamage) {
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return destroySpeed;
    }
}
