package dev.obrifen.tfcsteelquench.mixin;

import dev.obrifen.tfcsteelquench.QuenchBonus;
import dev.obrifen.tfcsteelquench.TFCSteelQuench;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerMixin {

    @Inject(method = "getDigSpeed", at = @At("RETURN"), cancellable = true)
    private void tfc_steel_quench$applyQuenchSpeed(BlockState state, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        float speed = cir.getReturnValue();
        // A speed of 0 means the block can't be mined this way, and it stays 0.
        if (speed <= 0f) return;

        // Only the main-hand item counts, so a bonus on an off-hand item has no effect.
        ItemStack stack = ((Player) (Object) this).getMainHandItem();
        QuenchBonus bonus = stack.getOrDefault(TFCSteelQuench.QUENCH_BONUS.get(), QuenchBonus.NONE);
        if (bonus == QuenchBonus.NONE) return;
        // Above 1 the item's destroy speed already carries the bonus, and FAILED never slows unsuited work.
        if (stack.getDestroySpeed(state) > 1f || bonus.efficiency() < 1f) return;

        // Scales the final computed dig speed. For example, a PERFECT item multiplies 1.0 to 1.7.
        cir.setReturnValue(speed * bonus.efficiency());
    }
}
