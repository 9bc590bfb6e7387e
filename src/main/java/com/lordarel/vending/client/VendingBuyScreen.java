/*
 * Client screen for buying from a vending machine: a buy button sits to the right of each trade's
 * slot row, and a click sends that trade's index as a menu button id to the server through the
 * game mode. On every frame, render first sets each button's active state and label from the
 * menu's machine data and the player's inventory, then draws the screen. The background and labels
 * treat the menu slot at index trade * 2 as that trade's price slot and place the arrow, button
 * and stock text relative to it.
 */
package com.lordarel.vending.client;

import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.menu.VendingBuyMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class VendingBuyScreen extends AbstractContainerScreen<VendingBuyMenu> {
    /**
     * Button x and stock text x are offsets from the panel's left edge; a BUTTON_H of 18 matches a
     * 16 px slot with its 1 px frame.
     */
    private static final int BUTTON_X = 150;
    private static final int BUTTON_W = 56;
    private static final int BUTTON_H = 18;
    private static final int TEXT_X = 68;

    /**
     * Filled by init and read on every render, so render depends on init having run.
     */
    private final Button[] buyButtons = new Button[VendingMachineBlockEntity.TRADE_COUNT];

    public VendingBuyScreen(VendingBuyMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 214 by 230 pixels, with the inventory label placed at 26, 136 inside it.
        this.imageWidth = 214;
        this.imageHeight = 230;
        this.inventoryLabelX = 26;
        this.inventoryLabelY = 136;
    }

    @Override
    protected void init() {
        super.init();
        for (int i = 0; i < this.buyButtons.length; i++) {
            // Copied into a final local so that each click handler sends its own trade's index, 0
            // to TRADE_COUNT - 1, as the button id.
            final int trade = i;
            // The button top is 1 pixel above the price slot, level with the top of the slot's
            // frame.
            Slot cost = this.menu.slots.get(i * 2);
            Button button = Button.builder(Component.translatable("gui.vending.buy"), b -> {
                // Without a client or game mode the click is ignored.
                if (this.minecraft != null && this.minecraft.gameMode != null) {
                    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, trade);
                }
            })
                    .bounds(this.leftPos + BUTTON_X, this.topPos + cost.y - 1, BUTTON_W, BUTTON_H)
                    .build();
            // Stored so render can update it; each run of init stores new buttons over the
            // previous ones.
            this.buyButtons[i] = button;
            this.addRenderableWidget(button);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < this.buyButtons.length; i++) {
            // Clickable only for a configured trade with at least one unit available.
            boolean active = this.menu.getMachine().isConfigured(i) && this.menu.unitsAvailable(i) > 0;
            this.buyButtons[i].active = active;
            // Affordability changes only the label. An active trade the player cannot pay for
            // shows a red struck-through label but can still be clicked, and inactive buttons show
            // the plain label.
            this.buyButtons[i].setMessage(active && !this.canAfford(i)
                    ? Component.translatable("gui.vending.buy")
                            .withStyle(ChatFormatting.RED, ChatFormatting.STRIKETHROUGH)
                    : Component.translatable("gui.vending.buy"));
        }
        // Tooltips are drawn after the screen so they appear on top of slots and buttons.
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    /**
     * Adds up the counts of items with the same item and components as the price stack across
     * every slot of the player's inventory, then compares the total with the price count. Example:
     * a price of 10 with stacks of 4 and 7 gives 11, so the result is true. An empty price (a free
     * trade) or no player counts as affordable.
     */
    private boolean canAfford(int trade) {
        ItemStack cost = this.menu.slots.get(trade * 2).getItem();
        if (cost.isEmpty()) {
            return true;
        }
        if (this.minecraft == null || this.minecraft.player == null) {
            return true;
        }
        Inventory inventory = this.minecraft.player.getInventory();
        int held = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (ItemStack.isSameItemSameComponents(stack, cost)) {
                held += stack.getCount();
            }
        }
        return held >= cost.getCount();
    }

    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight,
                ScreenHelper.PANEL_COLOR);
        graphics.renderOutline(this.leftPos, this.topPos, this.imageWidth, this.imageHeight, ScreenHelper.BORDER_COLOR);
        // Every menu slot, whether machine or player, gets the same frame.
        for (Slot slot : this.menu.slots) {
            ScreenHelper.drawSlot(graphics, this.leftPos + slot.x, this.topPos + slot.y);
        }
        for (int trade = 0; trade < VendingMachineBlockEntity.TRADE_COUNT; trade++) {
            // Arrows point from the price group toward the stock group.
            Slot cost = this.menu.slots.get(trade * 2);
            // The arrow starts 22 px right of the price slot and is centred on the slot's middle
            // row (y + 8).
            ScreenHelper.drawArrow(graphics, this.leftPos + cost.x + 22, this.topPos + cost.y + 8);
        }
    }

    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, ScreenHelper.LABEL_COLOR,
                false);

        // The owner line is right-aligned 8 px from the panel's right edge on the title row, and
        // is skipped when the name is empty.
        if (!this.menu.getOwnerName().isEmpty()) {
            Component owner = Component.translatable("gui.vending.owner", this.menu.getOwnerName());
            graphics.drawString(this.font, owner, this.imageWidth - this.font.width(owner) - 8, this.titleLabelY,
                    0xFF707070, false);
        }

        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY,
                ScreenHelper.LABEL_COLOR, false);

        // Unconfigured trades get no text.
        for (int trade = 0; trade < VendingMachineBlockEntity.TRADE_COUNT; trade++) {
            if (!this.menu.getMachine().isConfigured(trade)) {
                continue;
            }
            Slot cost = this.menu.slots.get(trade * 2);
            // An empty price slot marks a free trade, which gets the free wording and, while
            // stocked, green text.
            boolean free = cost.getItem().isEmpty();
            Component text;
            int color;
            int units = this.menu.unitsAvailable(trade);
            if (units > 0) {
                // Counts above 999 are shown as 999+; for example, 1500 prints as 999+.
                String count = units > 999 ? "999+" : Integer.toString(units);
                text = free
                        ? Component.translatable("gui.vending.free_stock", count)
                        : Component.translatable("gui.vending.stock", count);
                color = free ? 0xFF227722 : ScreenHelper.LABEL_COLOR;
            } else {
                text = free
                        ? Component.translatable("gui.vending.free_sold_out")
                        : Component.translatable("gui.vending.sold_out");
                // Sold-out text is red for both paid and free trades.
                color = 0xFFAA2222;
            }
            // Drawn at TEXT_X, 4 pixels below the top of the price slot.
            graphics.drawString(this.font, text, TEXT_X, cost.y + 4, color, false);
        }
    }
}
