// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null here, not air as in Minecraft.
     */
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final List<Registry<?>> REGISTRY = List.of(BLOCK, ITEM,
            new Registry<>(Registries.BLOCK_ENTITY_TYPE), new Registry<>(Registries.MENU), new Registry<>(Registries.CREATIVE_MODE_TAB),
            new Registry<>(Registries.SOUND_EVENT));
}
