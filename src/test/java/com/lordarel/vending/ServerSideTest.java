/*
 * Exercises the machine's server logic on Host's level: registration, placement, opening menus,
 * configuring through clicks and buttons, buying through the menu or tryPurchase directly,
 * breaking, saving and owner locks. Most tests begin with place or the trade helper, drive players
 * through the session's use, give, click and button helpers, and compare string forms of stacks,
 * states and dropped entities. contents gives a three-stack snapshot for the purchase tests.
 */
package com.lordarel.vending;

import static example.VendingSession.*;
import static com.lordarel.vending.block.VendingMachineBlockEntity.PurchaseResult.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lordarel.vending.block.*;
import com.lordarel.vending.menu.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.*;

class ServerSideTest extends Host {
    @Test
    void loadingBindsEveryEntry() {
        for (DeferredRegister<?> register : List.of(vending.BLOCKS, vending.ITEMS, vending.BLOCK_ENTITIES, vending.MENUS,
                vending.CREATIVE_MODE_TABS, vending.SOUND_EVENTS)) {
            register.getEntries().forEach(holder -> assertTrue(holder.isBound(), holder.getId().toString()));
        }
        assertEquals("[1 vending:vending_machine]", vending.VENDING_TAB.get().getDisplayItems().toString());
    }

    @Test
    void placingSetsTwoHalvesAndTheOwner() {
        ItemStack item = new ItemStack(vending.VENDING_MACHINE_ITEM.get(), 2);
        // Alice looks north, so the machine faces south; one of her two items is used.
        use(alice, item, pos);
        assertEquals("Block{vending:vending_machine}[facing=south,half=lower] Block{vending:vending_machine}[facing=south,half=upper]",
                level.getBlockState(pos) + " " + level.getBlockState(pos.above()));
        assertFalse(machine().isOwner(bob));
        // Stone above this spot makes placement refuse, so nothing is placed and her second item
        // stays.
        BlockPos blocked = new BlockPos(4, 0, 0);
        level.setBlock(blocked.above(), Blocks.STONE.defaultBlockState(), 3);
        use(alice, item, blocked);
        assertTrue(level.getBlockState(blocked).is(Blocks.AIR));
        assertEquals(1, item.getCount());
    }

    @Test
    void openingGivesTheOwnerConfigAndOthersBuy() {
        place(alice);
        // The upper half still reaches the lower entity; the client menu's machine is the client
        // level's entity, found from the position sent with the menu.
        use(alice, ItemStack.EMPTY, pos.above());
        VendingConfigMenu config = assertInstanceOf(VendingConfigMenu.class, alice.client.containerMenu);
        assertSame(level.clientLevel.getBlockEntity(pos), config.getMachine());
        use(bob, ItemStack.EMPTY, pos);
        VendingBuyMenu buy = assertInstanceOf(VendingBuyMenu.class, bob.client.containerMenu);
        assertSame(config.getMachine(), buy.getMachine());
        // The name comes from the extra data the block writes only for buy menus.
        assertEquals("Alice", buy.getOwnerName());
    }

    /** Alice's hotbar slots 0, 1 and 2 are menu slots 75, 76 and 77; trade 0's cost template is slot 36, trade 1's result 39. */
    @Test
    void configuringStockAndTemplates() {
        VendingMachineBlockEntity machine = place(alice);
        give(alice, BREAD, 10, EMERALD, 3, DIAMOND, 64);
        use(alice, ItemStack.EMPTY, pos);
        // Picks up the ten bread, drops them on stock slot 0, takes them back and returns them, so
        // the stock ends empty; shift-clicking then moves all ten in.
        clicks(75, 0, 0, 75);
        assertTrue(machine.getStock().getStackInSlot(0).isEmpty());
        click(75, ClickType.QUICK_MOVE);
        assertEquals("10 minecraft:bread", machine.getStock().getStackInSlot(0).toString());
        // Holding three emeralds, the earnings slot refuses them and clicking trade 0's cost
        // template copies them while the cursor keeps all three.
        clicks(76, VendingConfigMenu.EARN_START, 36);
        assertTrue(machine.getEarnings().getStackInSlot(0).isEmpty());
        assertEquals("3 minecraft:emerald 3 minecraft:emerald", machine.getCost(0) + " " + alice.containerMenu.getCarried());
        clicks(76);
        // Three presses of button 1 take the cost from 3 to 1, not below.
        for (int i = 0; i < 3; i++) button(1);
        assertEquals(1, machine.getCost(0).getCount());
        // An empty-handed click clears the cost template; the diamonds are picked up, copied into
        // trade 1's result template and put back, so Alice keeps all 64.
        clicks(36, 77, 39, 77);
        button(6);
        assertEquals("0 null 64 minecraft:diamond 64 minecraft:diamond", machine.getCost(0) + " " + machine.getResult(1) + " " + alice.getInventory().getItem(2));
    }

    @Test
    void buyingPaysAndDropsTheResult() {
        trade(0, new ItemStack(EMERALD, 2), new ItemStack(BREAD, 3)).getStock().insertItem(0, new ItemStack(BREAD, 7), false);
        give(bob, EMERALD, 5);
        use(bob, ItemStack.EMPTY, pos);
        // Bob buys once: stock 7 to 4, earnings 0 to 2, his emeralds 5 to 3, and three bread drop
        // at z 1.2, in front of the south face.
        button(0);
        assertEquals("4 minecraft:bread 2 minecraft:emerald 3 minecraft:emerald", contents());
        assertEquals("[3 minecraft:bread at 0.5, 0.5, 1.2]", level.entities.toString());
        assertEquals(List.of(vending.SPEND_SOUND.get()), level.sounds);
        assertEquals(Component.translatable("message.vending.success").getString(), bob.lastMessage.getString());
    }

    @Test
    void refusedPurchasesChangeNothing() {
        VendingMachineBlockEntity machine = trade(0, new ItemStack(EMERALD, 2), new ItemStack(BREAD));
        give(bob, EMERALD, 1);
        // Trade 1 has no templates.
        assertEquals(NOT_CONFIGURED, machine.tryPurchase(1, bob));
        // Stock is checked first: Bob cannot pay either, yet the answer is out of stock.
        assertEquals(OUT_OF_STOCK, machine.tryPurchase(0, bob));
        machine.getStock().insertItem(0, new ItemStack(BREAD), false);
        // One emerald of the two needed.
        assertEquals(CANNOT_AFFORD, machine.tryPurchase(0, bob));
        assertEquals(List.of(vending.DENIED_SOUND.get()), level.sounds);
        assertEquals("1 minecraft:bread 0 null 1 minecraft:emerald", contents());
        give(bob, EMERALD, 1);
        // Fills every earnings slot with full diamond stacks, leaving the two emeralds nowhere to
        // go.
        for (int i = 0; i < VendingMachineBlockEntity.EARNINGS_SLOTS; i++) machine.getEarnings().insertItem(i, new ItemStack(DIAMOND, 64), false);
        assertEquals(EARNINGS_FULL, machine.tryPurchase(0, bob));
        assertEquals("1 minecraft:bread 64 minecraft:diamond 2 minecraft:emerald", contents());
        trade(2, ItemStack.EMPTY, new ItemStack(BREAD));
        // A free trade needs no earnings space, so it succeeds with earnings full, takes the last
        // bread and leaves Bob both emeralds.
        assertEquals(SUCCESS, machine.tryPurchase(2, bob));
        assertEquals("0 null 64 minecraft:diamond 2 minecraft:emerald", contents());
    }

    @Test
    void onlyTheOwnerBreaksIt() {
        place(alice);
        assertFalse(bob.gameMode.destroyBlock(pos.above()));
        assertEquals(Component.translatable("message.vending.not_owner").getString(), bob.lastMessage.getString());
        assertTrue(alice.gameMode.destroyBlock(pos));
        assertTrue(level.getBlockState(pos).is(Blocks.AIR));
    }

    @Test
    void breakingRemovesBothHalvesAndDropsContents() {
        VendingMachineBlockEntity machine = trade(0, new ItemStack(EMERALD), new ItemStack(DIAMOND));
        machine.getStock().insertItem(3, new ItemStack(BREAD, 5), false);
        machine.getEarnings().insertItem(0, new ItemStack(EMERALD, 2), false);
        // Breaking the upper half removes the lower one, whose removal drops stock and earnings at
        // the block centre; trade templates are not dropped.
        assertTrue(alice.gameMode.destroyBlock(pos.above()));
        assertTrue(level.getBlockState(pos).is(Blocks.AIR) && level.clientLevel.getBlockState(pos.above()).is(Blocks.AIR));
        assertEquals("[5 minecraft:bread at 0.5, 0.5, 0.5, 2 minecraft:emerald at 0.5, 0.5, 0.5]", level.entities.toString());
    }

    @Test
    void savingAndLoadingKeepsEverything() {
        // Trade 5 uses template slots 10 and 11.
        VendingMachineBlockEntity machine = trade(5, ItemStack.EMPTY, new ItemStack(DIAMOND, 3));
        machine.getStock().insertItem(26, new ItemStack(BREAD, 5), false);
        machine.getEarnings().insertItem(8, new ItemStack(EMERALD, 2), false);
        HolderLookup.Provider registries = level.registryAccess();
        VendingMachineBlockEntity loaded = new VendingMachineBlockEntity(pos, machine.getBlockState());
        loaded.loadWithComponents(machine.saveWithoutMetadata(registries), registries);
        assertEquals("5 minecraft:bread 2 minecraft:emerald 3 minecraft:diamond Alice",
                loaded.getStock().getStackInSlot(26) + " " + loaded.getEarnings().getStackInSlot(8) + " " + loaded.getResult(5) + " " + loaded.getOwnerName());
        assertTrue(loaded.isOwner(alice));
        assertFalse(loaded.isOwner(bob));
        // Loading an unowned machine's tag over an owned one clears the owner rather than keeping
        // Alice.
        loaded.loadWithComponents(new VendingMachineBlockEntity(pos, machine.getBlockState()).saveWithoutMetadata(registries), registries);
        assertFalse(loaded.hasOwner());
    }

    @Test
    void lockBranches() {
        place(alice);
        bob.setGameMode(GameType.CREATIVE);
        assertTrue(bob.gameMode.destroyBlock(pos.above()));
        bob.setGameMode(GameType.SURVIVAL);
        // The break removed the machine, so a new one is placed for the next branch.
        place(alice);
        bob.permissionLevel = 2;
        // Permission level 2 also lets Bob break it; it is reset to 0 afterward.
        assertTrue(bob.gameMode.destroyBlock(pos));
        bob.permissionLevel = 0;
        // A lower half set directly skips setPlacedBy, so it has no owner and anyone may break it.
        level.setBlock(pos, vending.VENDING_MACHINE.get().defaultBlockState(), 3);
        assertTrue(bob.gameMode.destroyBlock(pos));
    }

    private VendingMachineBlockEntity machine() {
        return (VendingMachineBlockEntity) level.getBlockEntity(pos);
    }

    /** Places Alice's machine, unless one is there, and sets one trade's templates. */
    private VendingMachineBlockEntity trade(int trade, ItemStack cost, ItemStack result) {
        // Reuses the machine at pos; trade n's cost goes to template slot 2n and its result to 2n
        // + 1, so trade 2 uses slots 4 and 5.
        VendingMachineBlockEntity machine = machine() == null ? place(alice) : machine();
        machine.getTradeTemplates().setStackInSlot(trade * 2, cost);
        machine.getTradeTemplates().setStackInSlot(trade * 2 + 1, result);
        return machine;
    }

    /** Stock and earnings slot 0, then Bob's first inventory slot. */
    private String contents() {
        return machine().getStock().getStackInSlot(0) + " " + machine().getEarnings().getStackInSlot(0) + " " + bob.getInventory().getItem(0);
    }

    private static void clicks(int... slots) {
        // Each a plain left click with the pickup action.
        for (int slot : slots) click(slot, ClickType.PICKUP);
    }
}
