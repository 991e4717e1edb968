// TFC stand-in.
package net.dries007.tfc.common.blocks.devices;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * No block behaviour.
 */
public class BarrelBlock {
    public static final BooleanProperty SEALED = new BooleanProperty("sealed");
}
