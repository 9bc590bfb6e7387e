// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(Component text, int x, int y, int color) {
    }

    public final List<Text> strings = new ArrayList<>();
    public int fills;
    private int offsetX;
    private int offsetY;

    /** Moves what is drawn next, as the pose stack's translate does. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fills++;
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fills += 4;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        strings.add(new Text(text, x + offsetX, y + offsetY, color));
        return x + font.width(text);
    }
}
