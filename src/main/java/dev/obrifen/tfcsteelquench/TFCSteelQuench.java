/*
 * Mod entry point that registers the quench_bonus item data component and three game-event
 * listeners that read it. The tooltip listener labels a stack with its tier, the attribute
 * listener adds a main-hand attack damage modifier, and the crafting listener copies the
 * highest-ranked ingredient tier onto the crafted result. Each listener reads a missing component
 * as NONE and does nothing for that tier.
 */
package dev.obrifen.tfcsteelquench;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(TFCSteelQuench.MOD_ID)
public class TFCSteelQuench {

    public static final String MOD_ID = "tfc_steel_quench";

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MOD_ID);

    /**
     * The persistent codec keeps the tier in saved stacks by name, and the stream codec syncs it
     * to clients by ordinal.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<QuenchBonus>> QUENCH_BONUS =
            COMPONENTS.register("quench_bonus", () ->
                    DataComponentType.<QuenchBonus>builder()
                            .persistent(QuenchBonus.CODEC)
                            .networkSynchronized(QuenchBonus.STREAM_CODEC)
                            .build());

    /**
     * One fixed id is used for the damage modifier on every quenched stack.
     */
    private static final ResourceLocation QUENCH_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath(MOD_ID, "quench_damage");

    public TFCSteelQuench(IEventBus bus) {
        // The component register is attached to the mod bus passed in, while the three listeners
        // go on the game event bus.
        COMPONENTS.register(bus);

        NeoForge.EVENT_BUS.addListener(TFCSteelQuench::onTooltip);
        NeoForge.EVENT_BUS.addListener(TFCSteelQuench::onItemCrafted);
        NeoForge.EVENT_BUS.addListener(TFCSteelQuench::onItemAttributes);
    }

    private static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        QuenchBonus bonus = stack.getOrDefault(QUENCH_BONUS.get(), QuenchBonus.NONE);
        if (bonus == QuenchBonus.NONE) return;

        // FAILED shows in red and EXPERT or PERFECT in aqua; the key ends in the lowercase
        // constant name, for example tfc_steel_quench.tooltip.quench_bonus.expert.
        ChatFormatting color = bonus == QuenchBonus.FAILED ? ChatFormatting.RED : ChatFormatting.AQUA;
        event.getToolTip().add(Component.translatable(
                        "tfc_steel_quench.tooltip.quench_bonus." + bonus.name().toLowerCase(Locale.ROOT))
                .withStyle(color));
    }

    private static void onItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        QuenchBonus bonus = stack.getOrDefault(QUENCH_BONUS.get(), QuenchBonus.NONE);
        // Besides NONE, this also skips any tier whose damage multiplier is exactly 1, so no
        // zero-amount modifier is added.
        if (bonus == QuenchBonus.NONE || bonus.damage() == 1.0f) return;

        // The amount is the multiplier minus 1, for example 0.25 for PERFECT and -0.10 for FAILED,
        // and it applies only while the item is held in the main hand.
        event.addModifier(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(QUENCH_DAMAGE_ID, bonus.damage() - 1.0f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                EquipmentSlotGroup.MAINHAND);
    }

    // Carries the best quench bonus found among the ingredients over to the crafted item.
    private static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack result = event.getCrafting();
        // A result that already carries a bonus keeps its own tier rather than taking one from the
        // ingredients.
        if (result.isEmpty() || result.has(QUENCH_BONUS.get())) return;

        Container inv = event.getInventory();
        QuenchBonus best = QuenchBonus.NONE;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack ingredient = inv.getItem(i);
            QuenchBonus bonus = ingredient.getOrDefault(QUENCH_BONUS.get(), QuenchBonus.NONE);
            // Comparing by ordinal keeps the highest tier in declaration order: FAILED and PERFECT
            // ingredients together give PERFECT, while a lone FAILED ingredient still passes
            // FAILED to the result.
            if (bonus.ordinal() > best.ordinal()) best = bonus;
        }

        if (best != QuenchBonus.NONE) {
            result.set(QUENCH_BONUS.get(), best);
        }
    }
}
