// NeoForge stand-in.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Extends no IItemHandler here, unlike NeoForge.
 */
public interface IItemHandlerModifiable {
    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);
}
