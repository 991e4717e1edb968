// Minecraft stand-in, its own builder; the host has no network.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private Codec<T> codec;

    public static <T> DataComponentType<T> builder() { return new DataComponentType<>(); }

    public DataComponentType<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
    /**
     * The stream codec is dropped here; Minecraft keeps it for streamCodec().
     */
    public DataComponentType<T> networkSynchronized(StreamCodec<? super FriendlyByteBuf, T> streamCodec) { return this; }
    public DataComponentType<T> build() { return this; }
    public Codec<T> codec() { return codec; }
}
