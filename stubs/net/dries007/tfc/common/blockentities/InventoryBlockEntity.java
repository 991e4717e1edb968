// TFC stand-in.
package net.dries007.tfc.common.blockentities;

import net.neoforged.neoforge.items.IItemHandlerModifiable;

public abstract class InventoryBlockEntity<C extends IItemHandlerModifiable> {
    public abstract C getInventory();
}
