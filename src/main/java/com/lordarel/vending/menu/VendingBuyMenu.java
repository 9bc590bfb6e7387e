/*
 * Builds the customer menu for a vending machine block entity. Slots are added in a fixed order:
 * two read-only display slots per trade showing that trade's template stacks, then the player's 27
 * main and 9 hotbar slots. A container-data block carries one purchasable-unit count per trade.
 * The client constructor rebuilds the menu from a block position and an owner name read from the
 * buffer. Buy buttons arrive as menu button ids below TRADE_COUNT and run machine.tryPurchase on
 * the server only, which reports the result as an action-bar message.
 */
package com.lordarel.vending.menu;

import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.vending;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Customer-facing menu: displays the 6 trade templates as read-only rows
 * and a Buy button per trade. The purchasable unit counts are synced as
 * container data.
 */
public class VendingBuyMenu extends AbstractContainerMenu {
    /**
     * Must equal the number of display slots the constructor adds first (two per trade);
     * quickMoveStack's ranges depend on it.
     */
    public static final int TRADE_DISPLAY_END = 12;
    public static final int PLAYER_START = TRADE_DISPLAY_END;
    public static final int PLAYER_END = PLAYER_START + 36;

    private final VendingMachineBlockEntity machine;
    private final ContainerLevelAccess access;
    private final String ownerName;
    /**
     * Client copy of the per-trade unit counts, filled by the container-data set calls and read
     * when the machine's level is client-side.
     */
    private final int[] clientUnits = new int[VendingMachineBlockEntity.TRADE_COUNT];

    /** Server-side constructor (from the machine). */
    public VendingBuyMenu(int containerId, Inventory playerInv, VendingMachineBlockEntity machine) {
        this(containerId, playerInv, machine, machine.getOwnerName());
    }

    /** Client-side constructor (IContainerFactory). */
    public VendingBuyMenu(int containerId, Inventory playerInv, RegistryFriendlyByteBuf buf) {
        // The position is read before the owner name, so whatever writes the buffer must use the
        // same order.
        this(containerId, playerInv, resolve(playerInv, buf.readBlockPos()), buf.readUtf());
    }

    private VendingBuyMenu(int containerId, Inventory playerInv, VendingMachineBlockEntity machine, String ownerName) {
        super(vending.BUY_MENU.get(), containerId);
        this.machine = machine;
        this.ownerName = ownerName;
        this.access = ContainerLevelAccess.create(machine.getLevel(), machine.getBlockPos());

        ItemStackHandler templates = machine.getTradeTemplates();
        for (int trade = 0; trade < VendingMachineBlockEntity.TRADE_COUNT; trade++) {
            // Each trade gets a row 18 pixels lower; trade 2 sits at y = 24 + 36 = 60, with its
            // two template slots at x 8 and 42.
            int rowY = 24 + trade * 18;
            // Trade t shows template handler slots 2t and 2t+1, e.g. trade 3 uses slots 6 and 7.
            addSlot(new DisplaySlot(templates, trade * 2, 8, rowY));
            addSlot(new DisplaySlot(templates, trade * 2 + 1, 42, rowY));
        }
        addPlayerInventory(playerInv);
        // Registered last so the server pushes changed unit counts to the client, where set stores
        // them in clientUnits.
        addDataSlots(stockAvailability());
    }

    private static VendingMachineBlockEntity resolve(Inventory inv, BlockPos pos) {
        // Fails loudly when the block entity at the position is absent or of another type, since
        // the menu cannot be built without it.
        if (inv.player.level().getBlockEntity(pos) instanceof VendingMachineBlockEntity vm) {
            return vm;
        }
        throw new IllegalStateException("No vending machine at " + pos);
    }

    private void addPlayerInventory(Inventory inv) {
        // Main inventory: 3 rows x 9 at x=26.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 form the main grid; row 1, column 0 maps to index 18
                // at (26, 164).
                addSlot(new Slot(inv, col + row * 9 + 9, 26 + col * 18, 146 + row * 18));
            }
        }
        // Hotbar.
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, 26 + col * 18, 204));
        }
    }

    private ContainerData stockAvailability() {
        return new ContainerData() {
            @Override
            public int get(int index) {
                // On the client the synced value is returned; with a null level the call falls
                // through to the machine's own count.
                if (machine.getLevel() != null && machine.getLevel().isClientSide) {
                    return clientUnits[index];
                }
                return machine.purchasableUnits(index);
            }

            @Override
            public void set(int index, int value) {
                clientUnits[index] = value;
            }

            @Override
            public int getCount() {
                return VendingMachineBlockEntity.TRADE_COUNT;
            }
        };
    }

    public VendingMachineBlockEntity getMachine() {
        return machine;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /** Purchasable units for one trade (server truth, client-synced). */
    public int unitsAvailable(int trade) {
        // Out-of-range trades return 0 rather than indexing past clientUnits.
        if (trade < 0 || trade >= VendingMachineBlockEntity.TRADE_COUNT) {
            return 0;
        }
        if (machine.getLevel() != null && machine.getLevel().isClientSide) {
            return clientUnits[trade];
        }
        return machine.purchasableUnits(trade);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id >= 0 && id < VendingMachineBlockEntity.TRADE_COUNT) {
            // The client reports the click as handled without buying, so the purchase runs once,
            // on the server.
            if (player.level().isClientSide) {
                return true;
            }
            VendingMachineBlockEntity.PurchaseResult result = machine.tryPurchase(id, player);
            if (player instanceof ServerPlayer sp) {
                // The result's enum name, lowercased, forms the translation key: a constant NAME
                // shows message.vending.name on the action bar.
                sp.displayClientMessage(
                        Component.translatable("message.vending." + result.name().toLowerCase()), true);
            }
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        // Display slots sit below PLAYER_START, so they never take part in shift-clicks.
        if (slot == null || !slot.hasItem() || index < PLAYER_START) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // mainEnd = 48 - 9 = 39, so indices 12 to 38 are the main grid and 39 to 47 the hotbar; a
        // stack moves from one to the other.
        int mainEnd = PLAYER_END - 9;
        boolean moved = index < mainEnd
                ? moveItemStackTo(stack, mainEnd, PLAYER_END, false)
                : moveItemStackTo(stack, PLAYER_START, mainEnd, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning the pre-move copy signals that something moved.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the machine's position is no longer the vending
        // machine block or the player is out of range.
        return AbstractContainerMenu.stillValid(access, player, vending.VENDING_MACHINE.get());
    }
}
