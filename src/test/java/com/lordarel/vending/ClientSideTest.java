/*
 * Drives the client-side screens and the half models through the session helpers and Host's shared
 * level. The screen tests open a menu by having a player use the machine, read what a render draws
 * through shown, and act through mouse calls on MC.screen. The key test scans the main source for
 * translation keys, and the model tests slice Host's fixed two-block model and read each quad's y
 * and v.
 */
package com.lordarel.vending;

import static example.VendingSession.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lordarel.vending.block.*;
import com.lordarel.vending.client.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.model.data.*;
import org.junit.jupiter.api.*;

class ClientSideTest extends Host {
    /** Trades: 0 stocked, 1 sold out, 2 free, 3 one Bob cannot pay for. Buy 0's button is at 150, 23 on the panel. */
    @Test
    void buyScreen() {
        // Cost and result pairs per trade; trade 2's cost is empty, so it is free, and it gives
        // two bread.
        ItemStack[] templates = {new ItemStack(EMERALD), new ItemStack(BREAD), new ItemStack(EMERALD), new ItemStack(DIAMOND),
            ItemStack.EMPTY, new ItemStack(BREAD, 2), new ItemStack(DIAMOND), new ItemStack(BREAD)};
        VendingMachineBlockEntity machine = place(alice);
        for (int i = 0; i < templates.length; i++) machine.getTradeTemplates().setStackInSlot(i, templates[i]);
        // Two bread let trade 0 sell twice and free trade 2, needing two, once, shown as "1 left".
        machine.getStock().insertItem(0, new ItemStack(BREAD, 2), false);
        give(bob, EMERALD, 1);
        use(bob, ItemStack.EMPTY, pos);
        assertEquals("[Buy, Buy (grey), Buy, Buy [RED, STRIKETHROUGH], Buy (grey), Buy (grey), Vending Machine, Owner: Alice, "
                + "container.inventory, Stock: 2, Sold out, Free: 1 left, Stock: 2]", shown(0, 0).toString());
        // The panel is 214 by 230, centred; 160, 30 on it is 10 right and 7 down from buy 0's
        // button, so Bob's emerald buys one bread.
        assertTrue(MC.screen.mouseClicked((MC.screen.width - 214) / 2 + 160, (MC.screen.height - 230) / 2 + 30, 0));
        // With one bread left, trade 0 shows Stock: 1 and free trade 2, needing two, turns sold
        // out.
        assertTrue(shown(0, 0).toString().endsWith("Stock: 1, Sold out, Free: sold out, Stock: 1]"));
    }

    /** Trade 0's result slot is at 32, 44 on the panel, and the first stock slot at 105, 44. */
    @Test
    void configScreenWheel() {
        place(alice).getTradeTemplates().setStackInSlot(1, new ItemStack(BREAD, 5));
        use(alice, ItemStack.EMPTY, pos);
        // Centre of trade 0's result slot: the 274 by 228 panel's corner plus 32 + 8 and 44 + 8.
        int x = (MC.screen.width - 274) / 2 + 40;
        int y = (MC.screen.height - 228) / 2 + 52;
        assertTrue(shown(x, y).toString().contains("Trades, Stock, Earnings"));
        // Scrolling up over the result template raises its count, 5 to 6 in menu slot 37;
        // scrolling down lowers it back.
        assertTrue(MC.screen.mouseScrolled(x, y, 0, 1));
        assertEquals(6, alice.client.containerMenu.slots.get(37).getItem().getCount());
        assertTrue(MC.screen.mouseScrolled(x, y, 0, -1));
        // Renders with the mouse over the first stock slot, 105 + 5 across, before scrolling
        // there.
        shown(x + 70, y);
        // Over a stock slot the wheel is not handled, so the template count stays 5.
        assertFalse(MC.screen.mouseScrolled(x + 70, y, 0, 1));
        assertEquals(5, alice.client.containerMenu.slots.get(37).getItem().getCount());
    }

    /** A key that the code passes an argument to must show it. */
    @Test
    void everyKeyIsTranslated() throws Exception {
        List<String> calls = new ArrayList<>();
        for (VendingMachineBlockEntity.PurchaseResult result : VendingMachineBlockEntity.PurchaseResult.values()) {
            // Result keys are built by concatenation, which the scan cannot match, so they are
            // added in the same key-plus-closing form.
            calls.add("message.vending." + result.name().toLowerCase() + "\")");
        }
        for (Path file : Files.walk(Path.of("src/main/java")).filter(Files::isRegularFile).toList()) {
            // Group 1 is the key, its closing quote and the next character; the key must end in a
            // word character, so a prefix like "message.vending." finished by concatenation is
            // skipped.
            Matcher call = Pattern.compile("translatable\\(\"([^\"]+\\w\"[,)])").matcher(Files.readString(file));
            while (call.find()) calls.add(call.group(1));
        }
        for (String call : calls) {
            // Drops the quote and the comma or parenthesis: container.vending.buy") gives
            // container.vending.buy.
            String key = call.substring(0, call.length() - 2);
            // A key with no translation gives back the key itself, which the next assert catches.
            String text = Component.translatable(key, "42").getString();
            assertNotEquals(key, text);
            // A key followed by a comma is passed an argument, so its text must contain 42; a bare
            // key must not.
            assertEquals(call.endsWith(","), text.contains("42"), key);
        }
    }

    @Test
    void halvesCutASideSpanningBoth() {
        assertEquals(8, MODELS.values().stream().filter(HalfBakedModel.class::isInstance).count());
        assertSame(MODEL, MODELS.get(ModelResourceLocation.inventory(ID)));
        // MODEL's north side runs y 0 to 2 with v 16 to 0; the lower half keeps y 0 to 1 with v 16
        // to 8, the upper the rest, moved down to y 0 to 1 with v 8 to 0.
        assertEquals("[0.0/16.0 1.0/8.0 1.0/8.0 0.0/16.0 ]", yv("lower", Direction.NORTH));
        assertEquals("[0.0/8.0 1.0/0.0 1.0/0.0 0.0/8.0 ]", yv("upper", Direction.NORTH));
    }

    /** The bottom face lies wholly in the lower half, and the unsided shelf on y = 1. */
    @Test
    void quadsKeepTheirHalfSideAndRenderType() {
        // The bottom face at y 0 stays whole in the lower half and is absent above; the unsided
        // shelf at y 1 lands in the upper half at y 0 with v 8.
        assertEquals("[0.0/16.0 0.0/16.0 0.0/16.0 0.0/16.0 ] [] []", yv("lower", Direction.DOWN) + " " + yv("upper", Direction.DOWN) + " " + yv("lower", null));
        assertEquals("[] [0.0/8.0 0.0/8.0 0.0/8.0 0.0/8.0 ]", yv("lower", Direction.SOUTH) + " " + yv("upper", null));
        assertEquals(Direction.DOWN, half("lower").getQuads(null, Direction.DOWN, null).get(0).getDirection());
        // MODEL renders only as solid, so asking for cutout quads returns none.
        assertEquals(List.of(), half("lower").getQuads(null, Direction.NORTH, null, ModelData.EMPTY, RenderType.cutout()));
        assertEquals(1, half("lower").getQuads(null, Direction.NORTH, null, ModelData.EMPTY, RenderType.solid()).size());
    }

    private static HalfBakedModel half(String half) {
        // Every variant maps to the same MODEL, so the east-facing one serves for any side
        // queried.
        return (HalfBakedModel) MODELS.get(new ModelResourceLocation(ID, "facing=east,half=" + half));
    }

    /** Each quad's vertices as y/v. */
    private static String yv(String half, Direction side) {
        List<String> quads = new ArrayList<>();
        // Each vertex is eight ints, with y at offset 1 and v at offset 5, read back as floats.
        for (BakedQuad quad : half(half).getQuads(null, side, null)) {
            String vertices = "";
            for (int i = 0; i < 32; i += 8) {
                vertices += Float.intBitsToFloat(quad.getVertices()[i + 1]) + "/" + Float.intBitsToFloat(quad.getVertices()[i + 5]) + " ";
            }
            quads.add(vertices);
        }
        return quads.toString();
    }
}
