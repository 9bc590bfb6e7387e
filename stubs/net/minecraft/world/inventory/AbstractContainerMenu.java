// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private final Map<Integer, Object> sent = new HashMap<>();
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
        return slot;
    }

    protected void addDataSlots(ContainerData containerData) {
        data.add(containerData);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /**
     * The stateId argument is ignored here, while vanilla stores it as the menu's state id after
     * setting the slot.
     */
    public void setItem(int slotId, int stateId, ItemStack stack) {
        slots.get(slotId).set(stack);
    }

    public void setData(int id, int value) {
        for (ContainerData d : data) {
            if (id < d.getCount()) {
                d.set(id, value);
                return;
            }
            id -= d.getCount();
        }
    }

    /** Stand-in for the connection: the client's menu that broadcastChanges sends to. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem().copy();
            if (!(sent.put(i, now) instanceof ItemStack last && ItemStack.matches(last, now))) remote.setItem(i, 0, now.copy());
        }
        int id = 0;
        for (ContainerData d : data) {
            for (int i = 0; i < d.getCount(); i++, id++) {
                int now = d.get(i);
                if (!Integer.valueOf(now).equals(sent.put(-1 - id, now))) remote.setData(id, now);
            }
        }
    }

    /** A left click (button 0) as vanilla takes it: pick up, place, merge or swap; or a shift-click. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The button is never read here, so a right click acts as the left click described above,
        // where vanilla takes half a stack or places one item. Any click type other than
        // QUICK_MOVE also takes this left-click path.
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = slot.mayPickup(player) ? quickMoveStack(player, slotId) : ItemStack.EMPTY;
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
        } else if (inSlot.isEmpty()) {
            if (slot.mayPlace(carried)) slot.set(carried.split(slot.getMaxStackSize(carried)));
        } else if (!slot.mayPickup(player)) {
            return;
        } else if (carried.isEmpty()) {
            carried = slot.remove(inSlot.getCount());
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
            int n = slot.mayPlace(carried) ? Math.max(0, Math.min(carried.getCount(), slot.getMaxStackSize(carried) - inSlot.getCount())) : 0;
            slot.set(inSlot.copyWithCount(inSlot.getCount() + n));
            carried.shrink(n);
        } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
            slot.set(carried);
            carried = inSlot;
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < endIndex - startIndex && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - k : startIndex + k);
                ItemStack there = slot.getItem();
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
                boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(there, stack) : there.isEmpty();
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
