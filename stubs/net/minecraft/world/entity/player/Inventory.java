// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final Player player;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean add(ItemStack stack) {
        // Ignores the selected and offhand slots Minecraft tries first, and scans only slots 0 to
        // 35 in order.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
                ItemStack there = items[i];
                if (!(pass == 0 ? ItemStack.isSameItemSameComponents(there, stack) : there.isEmpty())) continue;
                int n = Math.min(stack.getCount(), stack.getMaxStackSize() - there.getCount());
                items[i] = stack.copyWithCount(there.getCount() + n);
                stack.shrink(n);
            }
        }
        return stack.isEmpty();
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
