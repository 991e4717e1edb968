// NeoForge stand-in.
package net.neoforged.neoforge.fluids.capability;

import net.neoforged.neoforge.fluids.FluidStack;

/**
 * FluidAction lacks SIMULATE, which NeoForge also defines.
 */
public interface IFluidHandler {
    FluidStack getFluidInTank(int tank);

    int fill(FluidStack resource, FluidAction action);

    FluidStack drain(int maxDrain, FluidAction action);

    enum FluidAction { EXECUTE }
}
