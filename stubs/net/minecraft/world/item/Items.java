// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Each item is registered under the default namespace in BuiltInRegistries.ITEM as the class
 * loads.
 */
public final class Items {
    public static final Item EMERALD = register("emerald");
    public static final Item BREAD = register("bread");
    public static final Item DIAMOND = register("diamond");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
