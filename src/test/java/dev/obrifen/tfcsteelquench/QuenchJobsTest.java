package dev.obrifen.tfcsteelquench;

import static dev.obrifen.tfcsteelquench.QuenchBonus.*;
import static host.Example.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ModLoader;

import java.util.*;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.*;

class QuenchJobsTest {
    @BeforeAll
    static void load() throws Exception { ModLoader.load(); }

    @Test
    void modLoads() {
        ItemStack pickaxe = stack(PICKAXE, EXPERT);
        assertEquals(List.of(EXPERT, 1, 4125), List.of(bonus(pickaxe), tooltip(pickaxe).size(), pickaxe.getMaxDamage()));
    }
}
