// Stand-in for Minecraft's GuiGraphics: keeps the fills and strings drawn so a run can print what a screen shows.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    public int fills;

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fills++;
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fills += 4;
    }

    /** Keeps the text with its styles; grey is an inactive button's label. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String styles = text instanceof MutableComponent c && !c.getStyles().isEmpty() ? " " + c.getStyles() : "";
        strings.add(text.getString() + styles + (color == 0xFFA0A0A0 ? " (grey)" : ""));
        return x + font.width(text);
    }
}
