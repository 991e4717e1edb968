// TFC stand-in: its own inventory, without recipes.
package net.dries007.tfc.common.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class BarrelBlockEntity implements IItemHandlerModifiable, IFluidHandler {
    public boolean changed;
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;
    private final ItemStack[] stacks = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    private FluidStack fluid = FluidStack.EMPTY;

    public BarrelBlockEntity(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BarrelBlockEntity barrel) {}

    public void setAndUpdateSlots(int slot) {}

    public Level getLevel() { return level; }
    public BlockPos getBlockPos() { return pos; }
    public BlockState getBlockState() { return state; }
    public void setChanged() { changed = true; }
    public BarrelBlockEntity getInventory() { return this; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public FluidStack getFluidInTank(int tank) { return fluid; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        setAndUpdateSlots(slot);
    }

    /**
     * Whatever the action, fill here replaces the whole held fluid and reports all of it taken,
     * unlike a real tank, where SIMULATE changes nothing and capacity and fluid type set limits.
     */
    public int fill(FluidStack resource, FluidAction action) {
        fluid = resource;
        return resource.getAmount();
    }

    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack drained = new FluidStack(fluid.getFluid(), Math.min(maxDrain, fluid.getAmount()));
        fluid = new FluidStack(fluid.getFluid(), fluid.getAmount() - drained.getAmount());
        return drained;
    }
}
