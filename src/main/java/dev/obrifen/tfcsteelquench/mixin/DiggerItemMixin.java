/*
 * Scales every item's block destroy speed by the stack's quench efficiency multiplier once the
 * original getDestroySpeed returns. Only speeds above 1 change, so work the item is not suited for
 * keeps its base speed; for example 6.0 becomes 8.4 with EXPERT and 5.1 with FAILED.
 */
package dev.obrifen.tfcsteelquench.mixin;

import dev.obrifen.tfcsteelquench.QuenchBonus;
import dev.obrifen.tfcsteelquench.TFCSteelQuench;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class DiggerItemMixin {

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void tfc_steel_quench$applyQuenchSpeed(ItemStack stack, BlockState state, CallbackInfoReturnable<Float> cir) {
        float speed = cir.getReturnValue();
        if (speed <= 1.0f) return;

        QuenchBonus bonus = stack.getOrDefault(TFCSteelQuench.QUENCH_BONUS.get(), QuenchBonus.NONE);
        if (bonus == QuenchBonus.NONE) return;

        cir.setReturnValue(speed * bonus.efficiency());
    }
}
