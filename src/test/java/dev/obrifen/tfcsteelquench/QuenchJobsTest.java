package dev.obrifen.tfcsteelquench;

import static dev.obrifen.tfcsteelquench.QuenchBonus.*;
import static host.Example.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ModLoader;

import java.util.*;

import net.dries007.tfc.common.blockentities.BarrelBlockEntity;
import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.component.heat.HeatCapability;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class QuenchJobsTest {
    static final ResourceLocation HISS = SoundEvents.FIRE_EXTINGUISH;

    @BeforeAll
    static void load() throws Exception { ModLoader.load(); }

    static Level level(boolean clientSide, float... rolls) {
        return new Level(clientSide, new Random() {
            int next;

            @Override
            public float nextFloat() { return next < rolls.length ? rolls[next++] : 0.5f; }
        });
    }

    @Test
    void modLoads() {
        ItemStack pickaxe = stack(PICKAXE, EXPERT);
        assertEquals(List.of(EXPERT, 1, 4125), List.of(bonus(pickaxe), tooltip(pickaxe).size(), pickaxe.getMaxDamage()));
    }

    /** Each setup but "open" stops what it names. A write-back that rolled again would draw 0.95. */
    @ParameterizedTest
    @CsvSource({"open, minecraft:water, 0.2, EXPERT, 40", "open, minecraft:water, 0.8, FAILED, 40",
            "open, tfc:salt_water, 0.39, PERFECT, 60", "open, tfc:salt_water, 0.6, FAILED, 60", "open, tfc:olive_oil, 0.29, PERFECT, 12",
            "open, tfc:olive_oil, 0.99, EXPERT, 12", "open, tfc:tallow, 0.99, EXPERT, 12", "open, gtceu:lubricant, 0.99, EXPERT, 12",
            "open, tfc:olive_oil_water, 0.25, EXPERT, 25", "open, gtceu:flowing_oil_water, 0.9, FAILED, 25",
            "open, minecraft:lava, 0.1, NONE, 0", "open, '', 0.1, NONE, 0", "client, minecraft:water, 0.1, NONE, 0",
            "sealed, minecraft:water, 0.1, NONE, 0", "slot1, minecraft:water, 0.1, NONE, 0", "untagged, minecraft:water, 0.1, NONE, 40",
            "cold, minecraft:water, 0.1, NONE, 40", "warm, tfc:salt_water, 0.1, NONE, 30", "frozen, minecraft:water, 0.1, NONE, 0"})
    void barrelQuenchesAndCools(String setup, String fluid, float roll, QuenchBonus expected, float cooled) {
        float heat = switch (setup) { case "cold" -> 1199.9f; case "warm" -> 30f; case "frozen" -> 0f; default -> 1200f; };
        ItemStack stack = hot(setup.equals("untagged") ? STICK : HEAD, heat);
        BarrelBlockEntity barrel = barrel(level(setup.equals("client"), roll, 0.95f), OPEN.setValue(BarrelBlock.SEALED, setup.equals("sealed")),
                fluid.isEmpty() ? null : fluid(fluid));
        int amount = barrel.getFluidInTank(0).getAmount();
        barrel.setStackInSlot(setup.equals("slot1") ? 1 : 2, stack);
        boolean rolled = expected != NONE;
        assertEquals(List.of(expected, rolled ? List.of(HISS) : List.of(), rolled),
                List.of(bonus(stack), barrel.getLevel().playedSounds, barrel.changed));
        tick(barrel, 3);
        assertEquals(heat, HeatCapability.getTemperature(stack));
        tick(barrel, 20);
        assertEquals(List.of(heat - cooled, cooled > 0 ? 4 : 0, Collections.nCopies((rolled ? 1 : 0) + (cooled > 0 ? 1 : 0), HISS)),
                List.of(HeatCapability.getTemperature(stack), amount - barrel.getFluidInTank(0).getAmount(), barrel.getLevel().playedSounds));
    }
}
