/*
 * Builds the owner's configuration menu for a vending machine: stock slots, output-only earnings
 * slots, trade template slots, then the player inventory, in the order the index constants mirror.
 * Template slots are ghost slots: clicked() handles them itself, copying the cursor stack into the
 * slot without consuming it. Menu buttons step each template's count up or down. Shift-clicks send
 * stock and earnings items to the player and player items into stock. stillValid adds an ownership
 * check to the usual block and distance check, so the menu closes for a non-owner.
 */
package com.lordarel.vending.menu;

import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.vending;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Owner-facing menu: full stock + earnings access and editable trade
 * templates. stillValid() also checks ownership.
 */
public class VendingConfigMenu extends AbstractContainerMenu {
    public static final int STOCK_START = 0;
    /**
     * These boundaries assume the constructor adds STOCK_SLOTS = 27 stock slots, then 9 earnings
     * slots, then 12 template slots; if any count changes, the constants must follow.
     */
    public static final int EARN_START = 27;
    public static final int TEMPLATE_START = 36;
    public static final int TEMPLATE_END = 48;
    public static final int PLAYER_START = TEMPLATE_END;
    public static final int PLAYER_END = PLAYER_START + 36;

    private final VendingMachineBlockEntity machine;
    private final ContainerLevelAccess access;

    /** Server-side constructor (from the machine). */
    public VendingConfigMenu(int containerId, Inventory playerInv, VendingMachineBlockEntity machine) {
        super(vending.CONFIG_MENU.get(), containerId);
        this.machine = machine;
        this.access = ContainerLevelAccess.create(machine.getLevel(), machine.getBlockPos());

        ItemStackHandler stock = machine.getStock();
        ItemStackHandler earnings = machine.getEarnings();
        ItemStackHandler templates = machine.getTradeTemplates();

        // Stock: 3 rows x 9.
        for (int i = 0; i < VendingMachineBlockEntity.STOCK_SLOTS; i++) {
            // Stock slot i goes to column i % 9 and row i / 9; slot 10 lands at (123, 62).
            addSlot(new SlotItemHandler(stock, i, 105 + (i % 9) * 18, 44 + (i / 9) * 18));
        }
        // Earnings: 1 row x 9 (output-only).
        for (int i = 0; i < VendingMachineBlockEntity.EARNINGS_SLOTS; i++) {
            addSlot(new OutputSlot(earnings, i, 56 + i * 18, 113));
        }
        // Templates: 2 columns x 3 rows.
        for (int trade = 0; trade < VendingMachineBlockEntity.TRADE_COUNT; trade++) {
            // Trades alternate between two columns: trade 3 goes to x = 52 and row 3 / 2 = 1, so y
            // = 62, with its second template 24 pixels right at x = 76.
            int baseX = trade % 2 == 0 ? 8 : 52;
            int rowY = 44 + (trade / 2) * 18;
            addSlot(new DisplaySlot(templates, trade * 2, baseX, rowY));
            addSlot(new DisplaySlot(templates, trade * 2 + 1, baseX + 24, rowY));
        }
        addPlayerInventory(playerInv, 56, 146, 204);
    }

    /** Client-side constructor (IContainerFactory). */
    public VendingConfigMenu(int containerId, Inventory playerInv, RegistryFriendlyByteBuf buf) {
        // Only the position is read; once the machine is found, the server constructor builds the
        // same slots.
        this(containerId, playerInv, resolve(playerInv, buf.readBlockPos()));
    }

    private static VendingMachineBlockEntity resolve(Inventory inv, BlockPos pos) {
        if (inv.player.level().getBlockEntity(pos) instanceof VendingMachineBlockEntity vm) {
            return vm;
        }
        throw new IllegalStateException("No vending machine at " + pos);
    }

    private void addPlayerInventory(Inventory inv, int x, int mainY, int hotbarY) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inv, col + row * 9 + 9, x + col * 18, mainY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, x + col * 18, hotbarY));
        }
    }

    public VendingMachineBlockEntity getMachine() {
        return machine;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Every click type on a template slot, shift-clicks included, is handled here and never
        // reaches super.clicked, so the cursor stack is never taken.
        if (slotId >= TEMPLATE_START && slotId < TEMPLATE_END) {
            // Template slots take a copy of the cursor stack; an empty
            // cursor clears the slot. Counts are edited through the menu
            // buttons.
            Slot slot = slots.get(slotId);
            ItemStack carried = getCarried();
            if (carried.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                // A copy is stored so the template does not share the cursor's stack object.
                slot.set(carried.copy());
            }
            return;
        }
        super.clicked(slotId, button, clickType, player);
    }

    /**
     * Button layout: trade * 4 + (side * 2 + dir), side 0=first template
     * slot 1=second, dir 0=inc 1=dec.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Ids 0 to 23 cover trades 0 to 5 with four buttons each; id 14 gives trade 3 and which 2,
        // so template slot 7 is increased.
        if (id >= 0 && id < 24) {
            int trade = id / 4;
            int which = id % 4;
            int templateSlot = trade * 2 + (which < 2 ? 0 : 1);
            ItemStackHandler templates = machine.getTradeTemplates();
            ItemStack stack = templates.getStackInSlot(templateSlot);
            if (stack.isEmpty()) {
                return false; // +/- disabled until a template is placed
            }
            boolean increase = which == 0 || which == 2;
            // The count is held between 1 and the item's max stack size, so decreasing a single
            // item leaves 1 and never empties the template.
            int count = Mth.clamp(stack.getCount() + (increase ? 1 : -1), 1, stack.getMaxStackSize());
            // A modified copy is written back through setStackInSlot instead of mutating the
            // stored stack, so the handler's change handling runs.
            ItemStack updated = stack.copy();
            updated.setCount(count);
            templates.setStackInSlot(templateSlot, updated);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        if (index >= TEMPLATE_START && index < TEMPLATE_END) {
            return ItemStack.EMPTY; // templates are ghost-only
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Stock and earnings slots (indices below 36) move into the player inventory, filling from
        // the end; player items go only into stock, never into earnings or templates.
        if (index < TEMPLATE_START) {
            if (!moveItemStackTo(stack, PLAYER_START, PLAYER_END, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, STOCK_START, EARN_START, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Beyond the block and distance check, only the machine's owner keeps the menu open.
        return AbstractContainerMenu.stillValid(access, player, vending.VENDING_MACHINE.get())
                && machine.isOwner(player);
    }
}
