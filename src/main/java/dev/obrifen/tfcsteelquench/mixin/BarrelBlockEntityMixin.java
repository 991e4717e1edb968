/*
 * Adds quenching to the barrel block entity on the server. When slot 2 of an unsealed barrel is
 * set and holds a quenchable_steel item at or above the minimum temperature, one random roll picks
 * a QuenchBonus, with odds depending on the fluid in tank 0. The stack is then written back under
 * a re-entry flag. Separately, every fourth server tick the barrel cools any heated item in slot 2
 * by a per-fluid amount and drains 4 units of fluid. Both paths share classifyFluid.
 */
package dev.obrifen.tfcsteelquench.mixin;

import dev.obrifen.tfcsteelquench.QuenchBonus;
import dev.obrifen.tfcsteelquench.TFCSteelQuench;

import java.util.Set;

import net.dries007.tfc.common.blockentities.BarrelBlockEntity;
import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.component.heat.HeatCapability;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BarrelBlockEntity.class)
public class BarrelBlockEntityMixin {

    /**
     * Items below this temperature are not quenched when inserted.
     */
    private static final float QUENCH_MIN_TEMP = 1200.0F;
    /**
     * Degrees removed per 4-tick cooling step, with salt water fastest and oil slowest; for
     * example an item at 1500 in plain water reaches 0 after 38 steps, or 152 ticks.
     */
    private static final float COOL_WATER = 40.0F;
    private static final float COOL_SALT_WATER = 60.0F;
    private static final float COOL_OIL = 12.0F;
    private static final float COOL_OIL_WATER = 25.0F;
    /**
     * Class codes returned by classifyFluid; FLUID_NONE means no quench roll and no cooling.
     */
    private static final int FLUID_NONE = 0;
    private static final int FLUID_WATER = 1;
    private static final int FLUID_SALT_WATER = 2;
    private static final int FLUID_OIL = 3;
    private static final int FLUID_OIL_WATER = 4;

    // Guards against re-entry while the quenched stack is written back into the slot.
    @Unique private boolean tfc_steel_quench$quenching;

    private static final TagKey<Item> QUENCHABLE_STEEL = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath(TFCSteelQuench.MOD_ID, "quenchable_steel"));
    private static final TagKey<Fluid> SALT_WATER_TAG = TagKey.create(Registries.FLUID,
            ResourceLocation.fromNamespaceAndPath("tfc", "salt_water"));
    private static final TagKey<Fluid> PLANT_OIL_TAG = TagKey.create(Registries.FLUID,
            ResourceLocation.fromNamespaceAndPath("c", "plantoil"));
    private static final TagKey<Fluid> TALLOW_TAG = TagKey.create(Registries.FLUID,
            ResourceLocation.fromNamespaceAndPath("c", "tallow"));

    private static final ResourceLocation LUBRICANT_ID =
            ResourceLocation.fromNamespaceAndPath("gtceu", "lubricant");

    /**
     * Oil-water fluids are matched by exact registry id, flowing forms included.
     */
    private static final Set<ResourceLocation> OIL_WATER_IDS = Set.of(
            ResourceLocation.fromNamespaceAndPath("tfc", "olive_oil_water"),
            ResourceLocation.fromNamespaceAndPath("tfc", "flowing_olive_oil_water"),
            ResourceLocation.fromNamespaceAndPath("tfc", "canola_oil_water"),
            ResourceLocation.fromNamespaceAndPath("tfc", "flowing_canola_oil_water"),
            ResourceLocation.fromNamespaceAndPath("gtceu", "oil_water"),
            ResourceLocation.fromNamespaceAndPath("gtceu", "flowing_oil_water")
    );

    @Inject(method = "setAndUpdateSlots", at = @At("TAIL"))
    private void tfc_steel_quench$onItemInserted(int slot, CallbackInfo ci) {
        // Only slot 2 is watched. While the flag is set, any call that reaches this method during
        // the write-back returns at once, so each insert is rolled a single time.
        if (tfc_steel_quench$quenching || slot != 2) {
            return;
        }
        BarrelBlockEntity self = (BarrelBlockEntity) (Object) this;
        Level level = self.getLevel();
        // Returning on the client keeps the random roll and the write-back on the server only.
        if (level == null || level.isClientSide()) {
            return;
        }
        if (self.getBlockState().getValue(BarrelBlock.SEALED)) {
            return;
        }

        IItemHandlerModifiable inv = self.getInventory();
        ItemStack stack = inv.getStackInSlot(2);
        // A hot stack that already carries a bonus passes these checks too, and its tier is rolled
        // again and replaced.
        if (stack.isEmpty() || !stack.is(QUENCHABLE_STEEL)) {
            return;
        }
        float temp = HeatCapability.getTemperature(stack);
        if (temp < QUENCH_MIN_TEMP) {
            return;
        }

        // This cast needs the barrel inventory to also be a fluid handler, with the barrel fluid
        // in tank 0.
        IFluidHandler fluidHandler = (IFluidHandler) inv;
        FluidStack fluid = fluidHandler.getFluidInTank(0);
        if (fluid.isEmpty()) {
            return;
        }

        int fkind = tfc_steel_quench$classifyFluid(fluid.getFluid());
        if (fkind == FLUID_NONE) {
            return;
        }
        // A single roll in [0, 1) is compared against cumulative thresholds for the fluid class.
        float roll = level.getRandom().nextFloat();
        QuenchBonus result;
        // Salt water gives 40% PERFECT, 20% EXPERT and 40% FAILED; for example a roll of 0.55
        // gives EXPERT.
        if (fkind == FLUID_SALT_WATER) {
            if (roll < 0.40f) result = QuenchBonus.PERFECT;
            else if (roll < 0.60f) result = QuenchBonus.EXPERT;
            else result = QuenchBonus.FAILED;
        } else if (fkind == FLUID_OIL) {
            // Oil never fails: 30% PERFECT and 70% EXPERT.
            result = roll < 0.30f ? QuenchBonus.PERFECT : QuenchBonus.EXPERT;
        } else if (fkind == FLUID_OIL_WATER) {
            // Oil-water gives 25% PERFECT, 65% EXPERT and 10% FAILED.
            if (roll < 0.25f) result = QuenchBonus.PERFECT;
            else if (roll < 0.90f) result = QuenchBonus.EXPERT;
            else result = QuenchBonus.FAILED;
        } else {
            // Only plain water reaches here, since FLUID_NONE returned earlier, and it gives 20%
            // PERFECT, 60% EXPERT and 20% FAILED.
            if (roll < 0.20f) result = QuenchBonus.PERFECT;
            else if (roll < 0.80f) result = QuenchBonus.EXPERT;
            else result = QuenchBonus.FAILED;
        }

        // The tier is set on the slot's stack, then written back through setStackInSlot so the
        // inventory registers the change.
        stack.set(TFCSteelQuench.QUENCH_BONUS.get(), result);
        tfc_steel_quench$quenching = true;
        try {
            inv.setStackInSlot(2, stack);
        } finally {
            tfc_steel_quench$quenching = false;
        }

        level.playSound(null, self.getBlockPos(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS,
                0.5f, 0.8f + level.getRandom().nextFloat() * 0.4f);
        self.setChanged();
    }

    @Inject(
            method = "serverTick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/dries007/tfc/common/blockentities/BarrelBlockEntity;)V",
            at = @At("TAIL")
    )
    private static void tfc_steel_quench$onServerTick(Level level, BlockPos pos, BlockState state, BarrelBlockEntity barrel, CallbackInfo ci) {
        if (level.isClientSide()) return;
        if (state.getValue(BarrelBlock.SEALED)) return;
        // Cooling runs on game times divisible by 4, so plain water removes 40 degrees per step,
        // or 200 per second at 20 ticks a second.
        if (level.getGameTime() % 4L != 0L) return;

        IItemHandlerModifiable inv = barrel.getInventory();
        ItemStack stack = inv.getStackInSlot(2);
        if (stack.isEmpty()) return;
        float temp = HeatCapability.getTemperature(stack);
        // Any heated item in slot 2 is cooled, not only quenchable steel, and items at 0 or below
        // are skipped so they drain no fluid.
        if (temp <= 0f) return;

        IFluidHandler fluidHandler = (IFluidHandler) inv;
        FluidStack fluid = fluidHandler.getFluidInTank(0);
        if (fluid.isEmpty()) return;

        int fkind = tfc_steel_quench$classifyFluid(fluid.getFluid());
        float coolingPerStep;
        if (fkind == FLUID_SALT_WATER) coolingPerStep = COOL_SALT_WATER;
        else if (fkind == FLUID_OIL) coolingPerStep = COOL_OIL;
        else if (fkind == FLUID_OIL_WATER) coolingPerStep = COOL_OIL_WATER;
        else if (fkind == FLUID_WATER) coolingPerStep = COOL_WATER;
        else return;
        // The temperature is clamped at 0; for example an item at 20 in salt water drops to 0, not
        // -40.
        HeatCapability.setTemperature(stack, Math.max(0f, temp - coolingPerStep));

        // Each step drains 4 units, however little heat the item had left.
        fluidHandler.drain(4, IFluidHandler.FluidAction.EXECUTE);

        // This check sits inside the every-fourth-tick path, and 20 is a multiple of 4, so the
        // hiss plays once per second while cooling.
        if (level.getGameTime() % 20L == 0L) {
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS,
                    0.25f, 0.9f + level.getRandom().nextFloat() * 0.2f);
        }
        barrel.setChanged();
    }

    @Unique
    private static int tfc_steel_quench$classifyFluid(Fluid f) {
        // Tests run in this order, and a fluid matching several takes the first class, so one in
        // both the salt water tag and the water tag counts as salt water.
        if (f.builtInRegistryHolder().is(SALT_WATER_TAG)) return FLUID_SALT_WATER;
        if (tfc_steel_quench$isOilWater(f)) return FLUID_OIL_WATER;
        if (tfc_steel_quench$isOil(f)) return FLUID_OIL;
        if (f.defaultFluidState().is(FluidTags.WATER)) return FLUID_WATER;
        return FLUID_NONE;
    }

    @Unique
    private static boolean tfc_steel_quench$isOil(Fluid f) {
        // Oil is a fluid in the plant oil or tallow tag, or the fluid registered exactly as gtceu
        // lubricant.
        return f.builtInRegistryHolder().is(PLANT_OIL_TAG)
                || f.builtInRegistryHolder().is(TALLOW_TAG)
                || LUBRICANT_ID.equals(BuiltInRegistries.FLUID.getKey(f));
    }

    @Unique
    private static boolean tfc_steel_quench$isOilWater(Fluid f) {
        return OIL_WATER_IDS.contains(BuiltInRegistries.FLUID.getKey(f));
    }
}
