// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public boolean isEmpty() { return item == null; }
    public boolean is(TagKey<Item> tag) { return tag.contains(BuiltInRegistries.ITEM.getKey(item)); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }
    public float getDestroySpeed(BlockState state) { return item.getDestroySpeed(this, state); }

    /**
     * Taken from the item here; Minecraft reads the stack's max-damage component instead.
     */
    public int getMaxDamage() { return item.maxDamage(); }
}
