/*
 * Holds one vending machine's three item stores and persists them to NBT: stock to sell, an
 * earnings bin, and trade templates stored as cost/result pairs. It also keeps the owner's UUID
 * and name. tryPurchase runs its checks in a fixed order (configured, in stock, affordable, room
 * for payment) and moves items only after all of them pass. It then moves the cost from the
 * buyer's inventory into earnings, removes the result from stock, and drops the result in front of
 * the machine. Each handler marks the block entity changed on any slot change, so the level saves
 * it.
 */
package com.lordarel.vending.block;

import com.lordarel.vending.vending;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class VendingMachineBlockEntity extends BlockEntity {
    /**
     * Trade t keeps its cost in template slot 2t and its result in slot 2t+1, so 6 trades need 12
     * slots.
     */
    public static final int TRADE_COUNT = 6;
    /** Storage area for items being sold. */
    public static final int STOCK_SLOTS = 27;
    /** Output bin where cost items collect after purchases. */
    public static final int EARNINGS_SLOTS = 9;
    /** Per-trade config: (cost, result) × 6 trades. */
    public static final int TEMPLATE_SLOTS = TRADE_COUNT * 2;

    /**
     * Outcome of tryPurchase; only CANNOT_AFFORD also plays the denied sound.
     */
    public enum PurchaseResult {
        SUCCESS,
        NOT_CONFIGURED,
        OUT_OF_STOCK,
        CANNOT_AFFORD,
        EARNINGS_FULL
    }

    /**
     * setChanged on every slot change flags the block entity as dirty so its contents are written
     * on the next save.
     */
    private final ItemStackHandler stock = new ItemStackHandler(STOCK_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    private final ItemStackHandler earnings = new ItemStackHandler(EARNINGS_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    private final ItemStackHandler tradeTemplates = new ItemStackHandler(TEMPLATE_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    /** UUID of the player who owns this machine. */
    private UUID ownerId;
    /** Display name of the owner, saved alongside the UUID. */
    private String ownerName = "";

    public VendingMachineBlockEntity(BlockPos pos, BlockState state) {
        super(vending.VENDING_MACHINE_BE.get(), pos, state);
    }

    public ItemStackHandler getStock() {
        return stock;
    }

    public ItemStackHandler getEarnings() {
        return earnings;
    }

    public ItemStackHandler getTradeTemplates() {
        return tradeTemplates;
    }

    /**
     * Cost lives in the even slot: trade 3 reads slot 6.
     */
    public ItemStack getCost(int trade) {
        return tradeTemplates.getStackInSlot(trade * 2);
    }

    /**
     * Result lives in the odd slot: trade 3 reads slot 7.
     */
    public ItemStack getResult(int trade) {
        return tradeTemplates.getStackInSlot(trade * 2 + 1);
    }

    /**
     * A trade needs only a result to count as configured; an empty cost is allowed and makes the
     * trade free in tryPurchase.
     */
    public boolean isConfigured(int trade) {
        if (trade < 0 || trade >= TRADE_COUNT) return false;
        return !getResult(trade).isEmpty();
    }

    /**
     * Replaces any previous owner and stores the profile name alongside the UUID.
     */
    public void setOwner(Player player) {
        this.ownerId = player.getUUID();
        this.ownerName = player.getGameProfile().getName();
        setChanged();
    }

    public boolean hasOwner() {
        return ownerId != null;
    }

    /**
     * A player counts as owner if the machine has no owner yet or they are
     * the owner.
     */
    public boolean isOwner(Player player) {
        return ownerId == null || ownerId.equals(player.getUUID());
    }

    public String getOwnerName() {
        return ownerName;
    }

    /** How many full sets of the result are currently available in stock. */
    public int purchasableUnits(int trade) {
        if (!isConfigured(trade)) return 0;
        ItemStack result = getResult(trade);
        // A configured result is never empty, so its count is at least 1 and the division is safe.
        // With a result of 4 matching items and 10 in stock, this gives 10 / 4 = 2 units. Matching
        // requires the same item and the same components.
        return countIn(stock, result) / result.getCount();
    }

    public PurchaseResult tryPurchase(int trade, Player buyer) {
        if (!isConfigured(trade)) return PurchaseResult.NOT_CONFIGURED;

        ItemStack cost = getCost(trade);
        ItemStack result = getResult(trade);

        // Stock is checked before any payment, so an empty machine never takes the buyer's items.
        if (countIn(stock, result) < result.getCount()) return PurchaseResult.OUT_OF_STOCK;

        boolean free = cost.isEmpty();
        if (!free) {
            if (countInInventory(buyer, cost) < cost.getCount()) {
                playSound(vending.DENIED_SOUND.get());
                return PurchaseResult.CANNOT_AFFORD;
            }
            // Simulated insert. If the earnings slots cannot take the whole payment, the sale is
            // refused before anything is removed, so no payment is lost.
            if (!canInsertAll(earnings, cost)) return PurchaseResult.EARNINGS_FULL;
        }

        if (!free) {
            removeFromInventory(buyer, cost);
            // A copy is inserted so the template stack itself is never placed into, or changed by,
            // the earnings handler.
            insertAll(earnings, cost.copy());
        }
        // extract cannot run short, because the stock count was checked above.
        extract(stock, result);
        // The dropped entity gets a copy, which leaves the template's result stack unchanged.
        dropResult(result.copy());
        setChanged();
        playSound(vending.SPEND_SOUND.get());
        return PurchaseResult.SUCCESS;
    }

    private void playSound(SoundEvent sound) {
        if (level == null || level.isClientSide) return;
        // The sound plays from the block centre, server side only. With a null player, every
        // nearby client hears it, including the buyer.
        level.playSound(null, worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5,
                sound, SoundSource.BLOCKS, 1.0f, 1.0f);
    }

    private void dropResult(ItemStack stack) {
        if (level == null || level.isClientSide || stack.isEmpty()) return;
        Direction facing = getBlockState().getValue(VendingMachineBlock.FACING);
        // The item spawns 0.7 blocks out from the centre along the facing. Facing north (stepZ =
        // -1) gives z + 0.5 - 0.7 = z - 0.2, just past the front face, and it is pushed outward at
        // 0.2.
        double x = worldPosition.getX() + 0.5 + facing.getStepX() * 0.7;
        double y = worldPosition.getY() + 0.5;
        double z = worldPosition.getZ() + 0.5 + facing.getStepZ() * 0.7;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDeltaMovement(facing.getStepX() * 0.2, 0.05, facing.getStepZ() * 0.2);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
    }

    /**
     * Only stock and earnings are spilled; the trade templates are not dropped.
     */
    public void dropContents() {
        if (level == null || level.isClientSide) return;
        dropHandler(stock);
        dropHandler(earnings);
    }

    /**
     * Copies of each non-empty slot spawn at the block centre with a small push toward the facing.
     * The handler itself is not emptied.
     */
    private void dropHandler(ItemStackHandler handler) {
        Direction facing = getBlockState().getValue(VendingMachineBlock.FACING);
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                ItemEntity item = new ItemEntity(level,
                        worldPosition.getX() + 0.5,
                        worldPosition.getY() + 0.5,
                        worldPosition.getZ() + 0.5,
                        stack.copy());
                item.setDeltaMovement(facing.getStepX() * 0.05, 0.1, facing.getStepZ() * 0.05);
                level.addFreshEntity(item);
            }
        }
    }

    // --- Inventory helpers ---

    private static int countIn(ItemStackHandler handler, ItemStack match) {
        int total = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack slot = handler.getStackInSlot(i);
            if (ItemStack.isSameItemSameComponents(slot, match)) total += slot.getCount();
        }
        return total;
    }

    /**
     * Removes from the lowest slots first until the requested count is reached. If fewer items
     * match, it removes all that match and stops.
     */
    private static void extract(ItemStackHandler handler, ItemStack toRemove) {
        int remaining = toRemove.getCount();
        for (int i = 0; i < handler.getSlots() && remaining > 0; i++) {
            ItemStack slot = handler.getStackInSlot(i);
            if (!ItemStack.isSameItemSameComponents(slot, toRemove)) continue;
            int take = Math.min(remaining, slot.getCount());
            handler.extractItem(i, take, false);
            remaining -= take;
        }
    }

    /**
     * Runs the insert on a copy in simulate mode, slot by slot, topping up partial stacks as they
     * come. It returns true only when the whole stack fits.
     */
    private static boolean canInsertAll(ItemStackHandler handler, ItemStack stack) {
        ItemStack remainder = stack.copy();
        for (int i = 0; i < handler.getSlots() && !remainder.isEmpty(); i++) {
            remainder = handler.insertItem(i, remainder, true);
        }
        return remainder.isEmpty();
    }

    /**
     * Uses the same slot order as canInsertAll, so after a successful simulation the real insert
     * places everything. Any leftover would be dropped silently.
     */
    private static void insertAll(ItemStackHandler handler, ItemStack stack) {
        ItemStack remainder = stack;
        for (int i = 0; i < handler.getSlots() && !remainder.isEmpty(); i++) {
            remainder = handler.insertItem(i, remainder, false);
        }
    }

    private static int countInInventory(Player player, ItemStack match) {
        Inventory inv = player.getInventory();
        int total = 0;
        // getContainerSize covers the main, armour and offhand slots, so payment can come from any
        // of them.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack slot = inv.getItem(i);
            if (ItemStack.isSameItemSameComponents(slot, match)) total += slot.getCount();
        }
        return total;
    }

    private static void removeFromInventory(Player player, ItemStack match) {
        Inventory inv = player.getInventory();
        int remaining = match.getCount();
        for (int i = 0; i < inv.getContainerSize() && remaining > 0; i++) {
            ItemStack slot = inv.getItem(i);
            if (!ItemStack.isSameItemSameComponents(slot, match)) continue;
            int take = Math.min(remaining, slot.getCount());
            // Shrinks the inventory's own stack in place; no copy is taken.
            slot.shrink(take);
            remaining -= take;
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Stock", stock.serializeNBT(registries));
        tag.put("Earnings", earnings.serializeNBT(registries));
        tag.put("Trades", tradeTemplates.serializeNBT(registries));
        // The owner UUID is written only when set. Its absence on load marks the machine as
        // unowned.
        if (ownerId != null) tag.putUUID("OwnerId", ownerId);
        tag.putString("OwnerName", ownerName);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("Stock")) stock.deserializeNBT(registries, tag.getCompound("Stock"));
        if (tag.contains("Earnings")) earnings.deserializeNBT(registries, tag.getCompound("Earnings"));
        if (tag.contains("Trades")) tradeTemplates.deserializeNBT(registries, tag.getCompound("Trades"));
        // A missing OwnerId leaves the machine unowned, and isOwner then accepts every player.
        // getString returns an empty string when the key is absent.
        ownerId = tag.hasUUID("OwnerId") ? tag.getUUID("OwnerId") : null;
        ownerName = tag.getString("OwnerName");
    }
}
