// Minecraft stand-in: registry ids, which name the tag folders.
package net.minecraft.core.registries;

public final class Registries {
    public static final String DATA_COMPONENT_TYPE = "data_component_type";
    public static final String ITEM = "item";
    public static final String FLUID = "fluid";
}
