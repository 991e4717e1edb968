/*
 * Scales every stack's maximum durability by its quench tier once the original getMaxDamage
 * returns. Items with no durability, meaning 0 or less, are left alone. The scaled value is
 * truncated to an int and kept at 1 or more; for example 250 with FAILED gives 200, and 1 with
 * FAILED gives 1.
 */
package dev.obrifen.tfcsteelquench.mixin;

import dev.obrifen.tfcsteelquench.QuenchBonus;
import dev.obrifen.tfcsteelquench.TFCSteelQuench;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {

    @Inject(method = "getMaxDamage", at = @At("RETURN"), cancellable = true)
    private void tfc_steel_quench$modifyMaxDamage(CallbackInfoReturnable<Integer> cir) {
        int base = cir.getReturnValue();
        if (base <= 0) return;

        ItemStack self = (ItemStack) (Object) this;
        QuenchBonus bonus = self.getOrDefault(TFCSteelQuench.QUENCH_BONUS.get(), QuenchBonus.NONE);
        if (bonus == QuenchBonus.NONE) return;

        cir.setReturnValue(Math.max(1, (int) (base * bonus.durabilityMultiplier())));
    }
}
