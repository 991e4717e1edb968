/*
 * Tiers of quench outcome, each holding multipliers for dig efficiency, maximum durability and
 * attack damage, with NONE leaving all three at 1. Saved data stores a tier by constant name
 * through CODEC, while the network sends its ordinal through STREAM_CODEC, so renaming a constant
 * breaks saved stacks and reordering changes what each ordinal means.
 */
package dev.obrifen.tfcsteelquench;

import com.mojang.serialization.Codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Declaration order is also the ranking used when crafting keeps the best ingredient tier, so
 * FAILED ranks above NONE and PERFECT is highest.
 */
public enum QuenchBonus {
    NONE(1.0f, 1.0f, 1.0f),
    FAILED(0.85f, 0.80f, 0.90f),
    EXPERT(1.40f, 1.25f, 1.15f),
    PERFECT(1.70f, 1.50f, 1.25f);

    public static final Codec<QuenchBonus> CODEC =
            Codec.STRING.xmap(QuenchBonus::valueOf, Enum::name);

    // Unknown ordinals decode as no bonus.
    public static final StreamCodec<FriendlyByteBuf, QuenchBonus> STREAM_CODEC =
            StreamCodec.of(
                    (buf, v) -> buf.writeVarInt(v.ordinal()),
                    buf -> byOrdinal(buf.readVarInt())
            );

    /**
     * Turns a decoded ordinal back into a constant; for example 2 gives EXPERT, while 7 or -1
     * gives NONE instead of throwing.
     */
    private static QuenchBonus byOrdinal(int ordinal) {
        QuenchBonus[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : NONE;
    }

    private final float efficiencyMult;
    private final float durabilityMult;
    private final float damageMult;

    QuenchBonus(float efficiency, float durability, float damage) {
        this.efficiencyMult = efficiency;
        this.durabilityMult = durability;
        this.damageMult = damage;
    }

    public float efficiency() { return efficiencyMult; }
    public float durabilityMultiplier() { return durabilityMult; }
    public float damage() { return damageMult; }
}
