// Stand-in for Minecraft's GuiGraphics: keeps the fills and strings drawn so a run can print what a screen shows.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class GuiGraphics {
    /** A grey string is an inactive button's label. */
    public record Text(Component text, int x, int y, int color) {
        @Override
        public String toString() {
            String styles = text instanceof MutableComponent c && !c.getStyles().isEmpty() ? " " + c.getStyles() : "";
            return text.getString() + styles + (color == 0xFFA0A0A0 ? " (grey)" : "");
        }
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

    @Override
    public String toString() {
        return strings.toString();
    }
}
