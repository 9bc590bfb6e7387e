/*
 * Mod entry point. It creates deferred registers for blocks, items, block entity types, menus,
 * creative tabs and sound events, and declares the vending machine entries in them. The
 * constructor attaches every register to the mod event bus, which is what makes the entries real.
 * Holders are resolved lazily through suppliers, so code elsewhere reads them with get() once
 * registration has run.
 */
package com.lordarel.vending;

import com.mojang.logging.LogUtils;
import com.lordarel.vending.block.VendingMachineBlock;
import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.menu.VendingBuyMenu;
import com.lordarel.vending.menu.VendingConfigMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(vending.MODID)
public class vending {
    public static final String MODID = "vending";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The specialised Blocks and Items registers provide the registerBlock and
     * registerSimpleBlockItem helpers used below.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, MODID);

    /**
     * Hardness 10 with blast resistance 1200 makes the block slow to mine and hard to blow up. It
     * drops only when mined with a suitable tool. noOcclusion keeps neighbouring faces from being
     * culled behind it.
     */
    public static final DeferredBlock<VendingMachineBlock> VENDING_MACHINE = BLOCKS.registerBlock(
            "vending_machine",
            VendingMachineBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(10.0f, 1200.0f)
                    .requiresCorrectToolForDrops()
                    .noOcclusion());

    /**
     * The block item uses the same id as the block, so placing it puts down the machine.
     */
    public static final DeferredItem<BlockItem> VENDING_MACHINE_ITEM =
            ITEMS.registerSimpleBlockItem("vending_machine", VENDING_MACHINE);

    /**
     * The block entity type is valid only on the vending machine block. build(null) passes no
     * data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<VendingMachineBlockEntity>> VENDING_MACHINE_BE =
            BLOCK_ENTITIES.register("vending_machine",
                    () -> BlockEntityType.Builder.of(
                            VendingMachineBlockEntity::new,
                            VENDING_MACHINE.get()).build(null));

    /**
     * IMenuTypeExtension.create gives the client-side factory the extra buffer sent when the menu
     * opens, so the client menu can rebuild its state from that data.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<VendingConfigMenu>> CONFIG_MENU =
            MENUS.register("vending_config",
                    () -> IMenuTypeExtension.create((windowId, inv, buf) -> new VendingConfigMenu(windowId, inv, buf)));

    public static final DeferredHolder<MenuType<?>, MenuType<VendingBuyMenu>> BUY_MENU =
            MENUS.register("vending_buy",
                    () -> IMenuTypeExtension.create((windowId, inv, buf) -> new VendingBuyMenu(windowId, inv, buf)));

    /**
     * A variable-range event, so how far the sound carries follows the volume passed when it is
     * played.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SPEND_SOUND =
            SOUND_EVENTS.register("spend",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath(MODID, "spend")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DENIED_SOUND =
            SOUND_EVENTS.register("denied",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath(MODID, "denied")));

    /**
     * The tab lists the machine's block item as its only entry and uses it as the icon.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> VENDING_TAB =
            CREATIVE_MODE_TABS.register("vending_tab",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.vending"))
                            .icon(() -> VENDING_MACHINE_ITEM.get().getDefaultInstance())
                            .displayItems((parameters, output) -> output.accept(VENDING_MACHINE_ITEM.get()))
                            .build());

    /**
     * NeoForge passes in the mod event bus. A register that is not attached here never adds its
     * entries to the game registries.
     */
    public vending(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
    }
}
