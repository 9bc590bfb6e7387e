// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 99;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        // NeoForge also returns the stack untouched when isItemValid rejects it, but this stub
        // never calls isItemValid, so an override cannot block inserts.
        boolean fits = existing.isEmpty() || ItemStack.isSameItemSameComponents(existing, stack);
        int moved = fits ? Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount()) : 0;
        if (moved <= 0) return stack;
        if (!simulate) {
            stacks[slot] = existing.isEmpty() && moved == stack.getCount() ? stack : stack.copyWithCount(existing.getCount() + moved);
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int taken = Math.min(Math.min(amount, existing.getMaxStackSize()), existing.getCount());
        if (!simulate && taken > 0) setStackInSlot(slot, existing.copyWithCount(existing.getCount() - taken));
        return existing.copyWithCount(taken);
    }

    protected void onContentsChanged(int slot) {
    }

    /** Each non-empty slot under its number. */
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        // NeoForge writes an Items list with Slot numbers plus a Size entry instead, so its tags
        // do not match these.
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].isEmpty()) tag.put(Integer.toString(i), stacks[i].save(registries));
        }
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = ItemStack.parseOptional(registries, tag.getCompound(Integer.toString(i)));
    }
}
