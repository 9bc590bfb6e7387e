/*
 * Client screen where a vending machine's trades are set up. It draws the panel, a frame for every
 * menu slot, an arrow for each trade's template pair and fixed labels for the hint, trades, stock,
 * earnings and player inventory. Template slots come in cost/result pairs starting at
 * VendingConfigMenu.TEMPLATE_START. Scrolling the mouse wheel over one of these slots is turned
 * into a menu button id and sent to the server through the game mode, instead of being handled as
 * a normal scroll.
 */
package com.lordarel.vending.client;

import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.menu.VendingConfigMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class VendingConfigScreen extends AbstractContainerScreen<VendingConfigMenu> {
    public VendingConfigScreen(VendingConfigMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 274 wide, 60 more than the buy screen, and 228 tall.
        this.imageWidth = 274;
        this.imageHeight = 228;
        this.inventoryLabelX = 56;
        this.inventoryLabelY = 136;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Tooltips are drawn last so they overlay the slots.
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight,
                ScreenHelper.PANEL_COLOR);
        graphics.renderOutline(this.leftPos, this.topPos, this.imageWidth, this.imageHeight, ScreenHelper.BORDER_COLOR);
        for (Slot slot : this.menu.slots) {
            ScreenHelper.drawSlot(graphics, this.leftPos + slot.x, this.topPos + slot.y);
        }
        for (int trade = 0; trade < VendingMachineBlockEntity.TRADE_COUNT; trade++) {
            // Arrows point from the trade's price group toward its stock group.
            Slot cost = this.menu.slots.get(VendingConfigMenu.TEMPLATE_START + trade * 2);
            // The arrow starts 17 px right of the cost slot and is centred on the slot vertically.
            ScreenHelper.drawArrow(graphics, this.leftPos + cost.x + 17, this.topPos + cost.y + 8);
        }
    }

    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, ScreenHelper.LABEL_COLOR,
                false);
        // Labels use panel-relative coordinates: the hint sits at y 18 and the column headers at y
        // 32.
        graphics.drawString(this.font, Component.translatable("gui.vending.config_hint"), 8, 18, 0xFF707070, false);
        graphics.drawString(this.font, Component.translatable("gui.vending.trades_label"), 8, 32,
                ScreenHelper.LABEL_COLOR, false);
        graphics.drawString(this.font, Component.translatable("gui.vending.stock_label"), 105, 32,
                ScreenHelper.LABEL_COLOR, false);
        // Aligned with the player inventory label.
        graphics.drawString(this.font, Component.translatable("gui.vending.earnings"), this.inventoryLabelX, 103,
                ScreenHelper.LABEL_COLOR, false);
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY,
                ScreenHelper.LABEL_COLOR, false);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Null when the cursor is over no slot, in which case the event falls through to the
        // default handling.
        Slot slot = this.getSlotUnderMouse();
        // Only vertical scrolling over a slot in the range [TEMPLATE_START, TEMPLATE_END) is
        // handled here.
        if (slot != null && scrollY != 0.0D
                && slot.index >= VendingConfigMenu.TEMPLATE_START
                && slot.index < VendingConfigMenu.TEMPLATE_END) {
            // Each trade has two slots (cost, result) and four buttons (increase/decrease per slot).
            int rel = slot.index - VendingConfigMenu.TEMPLATE_START;
            int trade = rel / 2;
            boolean isCost = rel % 2 == 0;
            boolean increase = scrollY > 0.0D;
            // Ids run four per trade: +0 and +1 raise and lower the cost, +2 and +3 raise and
            // lower the result. Example: slot TEMPLATE_START + 5 gives rel 5, which is trade 2's
            // result slot, and scrolling down gives 8 + 2 + 1 = 11.
            int buttonId = trade * 4
                    + (isCost ? 0 : 2)
                    + (increase ? 0 : 1);
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, buttonId);
            }
            // The scroll is consumed even when no id could be sent.
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
