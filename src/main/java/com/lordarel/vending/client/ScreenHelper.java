package com.lordarel.vending.client;

import net.minecraft.client.gui.GuiGraphics;

/** Shared chrome drawing for the vending machine menu screens. */
final class ScreenHelper {
    /** Panel fill. */
    static final int PANEL_COLOR = 0xFFC6C6C6;
    /** Outer border around the whole panel. */
    static final int BORDER_COLOR = 0xFF555555;
    /** Dark slot border. */
    static final int SLOT_BORDER = 0xFF373737;
    /** Light slot body. */
    static final int SLOT_BODY = 0xFF8B8B8B;
    /** Default label text color on light panels. */
    static final int LABEL_COLOR = 0xFF404040;

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ScreenHelper() {
    }

    /** Draws a vanilla-style 16x16 slot with its 1px dark border. */
    static void drawSlot(GuiGraphics graphics, int x, int y) {
        // The border fill covers an 18x18 area and must come first, because the body fill paints
        // over all of it except the 1px frame.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, SLOT_BORDER);
        graphics.fill(x, y, x + 16, y + 16, SLOT_BODY);
    }

    /** Draws a chunky right arrow anchored at its vertical middle and left edge. */
    static void drawArrow(GuiGraphics graphics, int x, int y) {
        // The shaft is 6px wide and 2px tall, the head narrows in three steps to a tip at x + 9,
        // and the whole arrow is 6px tall around y.
        graphics.fill(x, y - 1, x + 6, y + 1, BORDER_COLOR);
        graphics.fill(x + 5, y - 3, x + 7, y + 3, BORDER_COLOR);
        graphics.fill(x + 6, y - 2, x + 8, y + 2, BORDER_COLOR);
        graphics.fill(x + 7, y - 1, x + 9, y + 1, BORDER_COLOR);
    }
}
