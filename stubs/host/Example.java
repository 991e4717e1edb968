// The example's host part, playing each job once; the tests take its helpers too.
package host;

import dev.obrifen.tfcsteelquench.*;

import java.util.*;

import net.dries007.tfc.common.blockentities.BarrelBlockEntity;
import net.dries007.tfc.common.component.heat.HeatCapability;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public final class Example {
    public static final Fluid WATER = fluid("minecraft:water");
    public static final Fluid SALT_WATER = fluid("tfc:salt_water");
    public static final Item HEAD = item("tfc:metal/pickaxe_head/steel", 1f, 0);
    public static final Item PICKAXE = item("tfc:metal/pickaxe/steel", 6f, 3300);
    public static final Item STICK = item("minecraft:stick", 1f, 0);
    public static final BlockState OPEN = new BlockState();

    public static void main(String[] args) throws Exception {
        ModLoader.load();
        DataComponentType<QuenchBonus> type = TFCSteelQuench.QUENCH_BONUS.get();
        for (Fluid fluid : List.of(WATER, SALT_WATER)) {
            BarrelBlockEntity barrel = barrel(new Level(false, new Random()), OPEN, fluid);
            ItemStack head = hot(HEAD, 1500f);
            barrel.setStackInSlot(2, head);
            for (long time = 1; time <= 8; time++) tick(barrel, time);
            ItemStack pickaxe = craft(new ItemStack(PICKAXE), head, new ItemStack(STICK));
            Object saved = type.codec().encode().apply(bonus(head));
            System.out.println(BuiltInRegistries.FLUID.getKey(fluid) + ": " + bonus(head) + "; 8 ticks: "
                    + HeatCapability.getTemperature(head) + " degrees, " + barrel.getFluidInTank(0).getAmount() + " units; "
                    + tooltip(head).get(0).getString() + ", " + tooltip(head).get(0).color() + "; " + modifiers(head) + "; crafted "
                    + bonus(pickaxe) + " " + stats(pickaxe) + " (plain " + stats(new ItemStack(PICKAXE)) + "); saved as " + saved
                    + ", loaded as " + type.codec().decode().apply(saved));
        }
    }

    public static Fluid fluid(String id) {
        return BuiltInRegistries.FLUID.register(ResourceLocation.parse(id), new Fluid());
    }

    public static Item item(String id, float speed, int maxDamage) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), new Item(speed, maxDamage));
    }

    public static ItemStack hot(Item item, float temperature) {
        ItemStack stack = new ItemStack(item);
        HeatCapability.setTemperature(stack, temperature);
        return stack;
    }

    public static ItemStack stack(Item item, QuenchBonus bonus) {
        ItemStack stack = new ItemStack(item);
        stack.set(TFCSteelQuench.QUENCH_BONUS.get(), bonus);
        return stack;
    }

    public static QuenchBonus bonus(ItemStack stack) {
        return stack.getOrDefault(TFCSteelQuench.QUENCH_BONUS.get(), QuenchBonus.NONE);
    }

    /** A barrel holding 1000 units of the fluid, or nothing when the fluid is null. */
    public static BarrelBlockEntity barrel(Level level, BlockState state, Fluid fluid) {
        BarrelBlockEntity barrel = new BarrelBlockEntity(level, BlockPos.ZERO, state);
        barrel.fill(new FluidStack(fluid, 1000), IFluidHandler.FluidAction.EXECUTE);
        return barrel;
    }

    public static void tick(BarrelBlockEntity barrel, long time) {
        barrel.getLevel().setGameTime(time);
        BarrelBlockEntity.serverTick(barrel.getLevel(), barrel.getBlockPos(), barrel.getBlockState(), barrel);
    }

    /** Destroy speed, dig speed and max damage. */
    public static List<Number> stats(ItemStack stack) {
        return List.of(stack.getDestroySpeed(OPEN), new Player(stack).getDigSpeed(OPEN, BlockPos.ZERO), stack.getMaxDamage());
    }

    public static List<Component> tooltip(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack)).getToolTip();
    }

    public static List<ItemAttributeModifierEvent.Entry> modifiers(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack)).getModifiers();
    }

    public static ItemStack craft(ItemStack result, ItemStack... grid) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(result, new Container(grid)));
        return result;
    }
}
