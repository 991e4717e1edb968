/*
 * Tests the steel-quench mod against the stub host. ModLoader.load runs once before any test. Each
 * test then builds stacks with the Example helpers and reads the results back through the stub
 * events, codecs and barrel. The barrel test places a hot stack in a barrel slot and feeds the
 * level's random a scripted roll. It then ticks the barrel at game times 3 and 20, which keeps the
 * one-time quench roll apart from the later cooling step. The other tests give stacks a fixed
 * bonus and check its effects.
 */
package dev.obrifen.tfcsteelquench;

import static dev.obrifen.tfcsteelquench.QuenchBonus.*;
import static host.Example.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ModLoader;

import io.netty.buffer.Unpooled;

import java.util.*;

import net.dries007.tfc.common.blockentities.BarrelBlockEntity;
import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.component.heat.HeatCapability;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class QuenchJobsTest {
    /**
     * Later calls to load return at once, so the mod classes are constructed and registration is
     * posted only once per JVM.
     */
    @BeforeAll
    static void load() throws Exception { ModLoader.load(); }

    /**
     * The level's random hands out the given floats in order, then 0.5 for every later call, so
     * each row fixes its roll exactly; rolls (0.19, 0.95) give 0.19, then 0.95, then 0.5.
     */
    static Level level(boolean clientSide, float... rolls) {
        return new Level(clientSide, new Random() {
            int next;

            @Override
            public float nextFloat() { return next < rolls.length ? rolls[next++] : 0.5f; }
        });
    }

    @Test
    void modLoads() {
        // EXPERT raises the pickaxe's 3300 max damage by a factor of 1.25, to 4125, and adds
        // exactly one tooltip line.
        ItemStack pickaxe = stack(PICKAXE, EXPERT);
        assertEquals(List.of(EXPERT, 1, 4125), List.of(bonus(pickaxe), tooltip(pickaxe).size(), pickaxe.getMaxDamage()));
    }

    /** Each setup but "open" stops what it names. A write-back that rolled again would draw 0.95. */
    @ParameterizedTest
    @CsvSource({"open, minecraft:water, 0.19, PERFECT, 40", "open, minecraft:water, 0.2, EXPERT, 40",
            "open, minecraft:water, 0.79, EXPERT, 40", "open, minecraft:water, 0.8, FAILED, 40", "open, tfc:salt_water, 0.39, PERFECT, 60",
            "open, tfc:salt_water, 0.4, EXPERT, 60", "open, tfc:salt_water, 0.59, EXPERT, 60", "open, tfc:salt_water, 0.6, FAILED, 60",
            "open, tfc:olive_oil, 0.29, PERFECT, 12", "open, tfc:tallow, 0.3, EXPERT, 12", "open, gtceu:lubricant, 0.99, EXPERT, 12",
            "open, tfc:olive_oil_water, 0.24, PERFECT, 25", "open, tfc:olive_oil_water, 0.25, EXPERT, 25",
            "open, gtceu:flowing_oil_water, 0.89, EXPERT, 25", "open, gtceu:flowing_oil_water, 0.9, FAILED, 25",
            "open, minecraft:lava, 0.1, NONE, 0", "open, '', 0.1, NONE, 0", "client, minecraft:water, 0.1, NONE, 0",
            "sealed, minecraft:water, 0.1, NONE, 0", "slot1, minecraft:water, 0.1, NONE, 0", "untagged, minecraft:water, 0.1, NONE, 40",
            "cold, minecraft:water, 0.1, NONE, 40", "warm, tfc:salt_water, 0.1, NONE, 30", "frozen, minecraft:water, 0.1, NONE, 0"})
    void barrelQuenchesAndCools(String setup, String fluid, float roll, QuenchBonus expected, float cooled) {
        // The default of 1200 degrees rolls and cold's 1199.9 does not, so cold marks the edge;
        // warm's 30 is below salt water's step of 60 and cools only to 0.
        float heat = switch (setup) { case "cold" -> 1199.9f; case "warm" -> 30f; case "frozen" -> 0f; default -> 1200f; };
        ItemStack stack = hot(setup.equals("untagged") ? STICK : HEAD, heat);
        BarrelBlockEntity barrel = barrel(level(setup.equals("client"), roll, 0.95f),
                OPEN.setValue(BarrelBlock.SEALED, setup.equals("sealed")), fluid.isEmpty() ? null : fluid(fluid));
        // Taken before any cooling, so the drain can be measured as a difference.
        int amount = barrel.getFluidInTank(0).getAmount();
        // Placing the stack is what starts the quench; the slot1 case puts it in slot 1 instead of
        // 2 and must not roll.
        barrel.setStackInSlot(setup.equals("slot1") ? 1 : 2, stack);
        // A roll plays exactly one extinguish sound and marks the barrel changed; NONE rows must
        // do neither.
        boolean rolled = expected != NONE;
        assertEquals(List.of(expected, Collections.nCopies(rolled ? 1 : 0, SoundEvents.FIRE_EXTINGUISH), rolled),
                List.of(bonus(stack), barrel.getLevel().playedSounds, barrel.changed));
        // Game time 3 must leave the heat as it was; game time 20 below applies one cooling step.
        tick(barrel, 3);
        assertEquals(heat, HeatCapability.getTemperature(stack));
        tick(barrel, 20);
        // Worked case: open water makes 2 sounds, one from the quench and one from cooling;
        // untagged makes 1, from cooling only.
        int sounds = (rolled ? 1 : 0) + (cooled > 0 ? 1 : 0);
        // Cooling also drains 4 units; water takes 1200 down to 1160 and 1000 units down to 996.
        assertEquals(List.of(heat - cooled, cooled > 0 ? 4 : 0, Collections.nCopies(sounds, SoundEvents.FIRE_EXTINGUISH)),
                List.of(HeatCapability.getTemperature(stack), amount - barrel.getFluidInTank(0).getAmount(), barrel.getLevel().playedSounds));
    }

    @Test
    void tooltipShowsTheBonus() {
        // FAILED shows Failed Quench from the en_us lang file in red and PERFECT shows in aqua; a
        // stack without the component gets no line.
        assertEquals(List.of("Failed Quench", ChatFormatting.RED, ChatFormatting.AQUA, List.of()), List.of(
                tooltip(stack(PICKAXE, FAILED)).get(0).getString(), tooltip(stack(PICKAXE, FAILED)).get(0).color(),
                tooltip(stack(PICKAXE, PERFECT)).get(0).color(), tooltip(new ItemStack(PICKAXE))));
    }

    @Test
    void attackDamageModifier() {
        // PERFECT adds 25% of base attack damage in the main hand under the mod's own id; a plain
        // pickaxe gets nothing.
        assertEquals("[Entry[attribute=minecraft:generic.attack_damage, modifier=AttributeModifier[id=tfc_steel_quench:quench_damage, "
                + "amount=0.25, operation=ADD_MULTIPLIED_BASE], slot=MAINHAND]]", modifiers(stack(PICKAXE, PERFECT)).toString());
        assertEquals(List.of(), modifiers(new ItemStack(PICKAXE)));
    }

    @Test
    void craftingCarriesTheBestBonus() {
        // From EXPERT, PERFECT and FAILED heads the result takes PERFECT; a stick does not lift a
        // FAILED head; a result that is already FAILED keeps FAILED over a PERFECT head.
        assertEquals(List.of(PERFECT, FAILED, FAILED), List.of(
                bonus(craft(new ItemStack(PICKAXE), stack(HEAD, EXPERT), stack(HEAD, PERFECT), stack(HEAD, FAILED))),
                bonus(craft(new ItemStack(PICKAXE), new ItemStack(STICK), stack(HEAD, FAILED))),
                bonus(craft(stack(PICKAXE, FAILED), stack(HEAD, PERFECT)))));
    }

    @Test
    void miningSpeed() {
        // PERFECT multiplies speed by 1.7, so the pickaxe's 6 becomes 10.2 in both readings; the
        // stick gets it only in dig speed; FAILED leaves the stick at 1; a speed of 0 stays 0.
        assertEquals(List.of(List.of(6f * 1.7f, 6f * 1.7f), List.of(1f, 1f), List.of(1f, 1.7f), List.of(0f, 0f)), List.of(
                stats(stack(PICKAXE, PERFECT)).subList(0, 2), stats(stack(STICK, FAILED)).subList(0, 2),
                stats(stack(STICK, PERFECT)).subList(0, 2),
                stats(stack(item("minecraft:bedrock", 0f, 0), PERFECT)).subList(0, 2)));
    }

    @Test
    void durability() {
        // FAILED cuts 3300 to 2640, a factor of 0.8; a max of 1 stays 1, and a head with 0 stays 0
        // even when PERFECT.
        assertEquals(List.of(2640, 1, 0), List.of(stack(PICKAXE, FAILED).getMaxDamage(),
                stack(item("tfc:metal/shears/steel", 1f, 1), FAILED).getMaxDamage(), stack(HEAD, PERFECT).getMaxDamage()));
    }

    @Test
    void saveAndSync() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        STREAM_CODEC.encode(buf, PERFECT);
        // Written raw after PERFECT, so the second decode reads 300 and must give NONE instead of
        // failing.
        buf.writeVarInt(300);
        // The persistent codec saves a bonus as its constant's name.
        assertEquals(List.of("EXPERT", FAILED, PERFECT, NONE), List.of(CODEC.encode().apply(EXPERT), CODEC.decode().apply("FAILED"),
                STREAM_CODEC.decode(buf), STREAM_CODEC.decode(buf)));
    }
}
