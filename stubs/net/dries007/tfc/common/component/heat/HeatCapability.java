// TFC stand-in.
package net.dries007.tfc.common.component.heat;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public final class HeatCapability {
    private static final DataComponentType<Float> HEAT = DataComponentType.<Float>builder().build();

    /**
     * Never cools here, unlike TFC's heat.
     */
    public static float getTemperature(ItemStack stack) { return stack.getOrDefault(HEAT, 0f); }

    public static void setTemperature(ItemStack stack, float temperature) { stack.set(HEAT, temperature); }
}
