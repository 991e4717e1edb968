// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class BlockState {
    private final Map<BooleanProperty, Boolean> values = new HashMap<>();

    /**
     * Unset properties read false; Minecraft throws instead.
     */
    public Boolean getValue(BooleanProperty property) { return values.getOrDefault(property, false); }

    public BlockState setValue(BooleanProperty property, boolean value) {
        BlockState state = new BlockState();
        state.values.putAll(values);
        state.values.put(property, value);
        return state;
    }
}
