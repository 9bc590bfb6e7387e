// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private final List<Integer> dataIndex = new ArrayList<>();
    private final List<ItemStack> sentSlots = new ArrayList<>();
    private final List<Integer> sentData = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        sentSlots.add(null);
        return slot;
    }

    protected void addDataSlots(ContainerData containerData) {
        for (int i = 0; i < containerData.getCount(); i++) {
            data.add(containerData);
            dataIndex.add(i);
            sentData.add(null);
        }
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public void setItem(int slotId, int stateId, ItemStack stack) {
        slots.get(slotId).set(stack);
    }

    public void setData(int id, int value) {
        data.get(id).set(dataIndex.get(id), value);
    }

    /** Links this server menu to the client menu that broadcastChanges sends to, as the connection would. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    /** Sends each slot stack and data value that changed since the last call. */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (sentSlots.get(i) == null || !ItemStack.matches(sentSlots.get(i), now)) {
                sentSlots.set(i, now.copy());
                remote.setItem(i, 0, now.copy());
            }
        }
        for (int i = 0; i < data.size(); i++) {
            Integer now = data.get(i).get(dataIndex.get(i));
            if (!now.equals(sentData.get(i))) {
                sentData.set(i, now);
                remote.setData(i, now);
            }
        }
    }

    /** Button 0 is the left mouse button, 1 the right. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (inSlot.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) {
                slot.set(carried.split(Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried))));
            }
        } else if (!slot.mayPickup(player)) {
            return;
        } else if (carried.isEmpty()) {
            setCarried(slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2));
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
            if (slot.mayPlace(carried)) {
                int n = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - inSlot.getCount());
                if (n <= 0) return;
                slot.set(inSlot.copyWithCount(inSlot.getCount() + n));
                carried.shrink(n);
            } else {
                carried.grow(slot.remove(Math.min(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount())).getCount());
            }
        } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
            slot.set(carried);
            setCarried(inSlot);
        }
    }

    /** Tops up stacks of the same item first, then fills empty slots, each only where the slot takes the item. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < endIndex - startIndex && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - k : startIndex + k);
                ItemStack there = slot.getItem();
                boolean fits = pass == 0 ? !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) : there.isEmpty();
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
                if (!fits || !slot.mayPlace(stack) || n <= 0) continue;
                slot.set(stack.copyWithCount(there.getCount() + n));
                stack.shrink(n);
                moved = true;
            }
        }
        return moved;
    }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.level.getBlockState(access.pos).is(block) && player.canInteractWithBlock(access.pos, 4.0);
    }
}
