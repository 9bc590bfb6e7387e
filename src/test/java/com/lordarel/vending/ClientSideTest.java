package com.lordarel.vending;

import static org.junit.jupiter.api.Assertions.*;

import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.block.VendingMachineBlockEntity.PurchaseResult;
import com.lordarel.vending.client.HalfBakedModel;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;

class ClientSideTest extends Host {
    /** Trades: 0 stocked, 1 sold out, 2 free, 3 one that Bob cannot pay for. Buy 0's button is at 150, 23 on the panel. */
    @Test
    void theBuyScreenShowsTheSyncedStockAndButtonStatesAndBuysOnAClick() {
        ItemStackHandler templates = place(alice).getTradeTemplates();
        ItemStack[] trades = {new ItemStack(Items.EMERALD), new ItemStack(Items.BREAD), new ItemStack(Items.EMERALD),
            new ItemStack(Items.DIAMOND), ItemStack.EMPTY, new ItemStack(Items.BREAD, 2), new ItemStack(Items.DIAMOND), new ItemStack(Items.BREAD)};
        for (int i = 0; i < trades.length; i++) templates.setStackInSlot(i, trades[i]);
        ((VendingMachineBlockEntity) level.getBlockEntity(pos)).getStock().insertItem(0, new ItemStack(Items.BREAD, 2), false);
        bob.getInventory().add(new ItemStack(Items.EMERALD));
        use(bob, ItemStack.EMPTY, pos);
        assertEquals("[Buy, Buy (grey), Buy, Buy [RED, STRIKETHROUGH], Buy (grey), Buy (grey), Vending Machine, Owner: Alice, "
                + "container.inventory, Stock: 2, Sold out, Free: 1 left, Stock: 2]", render(0, 0));
        assertTrue(MC.screen.mouseClicked((MC.screen.width - 214) / 2 + 160, (MC.screen.height - 230) / 2 + 30, 0));
        assertTrue(render(0, 0).endsWith("Stock: 1, Sold out, Free: sold out, Stock: 1]"));
    }

    /** Trade 0's result slot is at 32, 44 on the panel, and the first stock slot at 105, 44. */
    @Test
    void theWheelOverATemplateSlotChangesItsCountAndElsewhereFallsThrough() {
        place(alice).getTradeTemplates().setStackInSlot(1, new ItemStack(Items.BREAD, 5));
        use(alice, ItemStack.EMPTY, pos);
        int left = (MC.screen.width - 274) / 2;
        int top = (MC.screen.height - 228) / 2;
        assertTrue(render(left + 40, top + 52).contains("Trades, Stock, Earnings"));
        assertTrue(MC.screen.mouseScrolled(left + 40, top + 52, 0, 1));
        assertEquals(6, alice.client.containerMenu.slots.get(37).getItem().getCount());
        assertTrue(MC.screen.mouseScrolled(left + 40, top + 52, 0, -1));
        render(left + 110, top + 50);
        assertFalse(MC.screen.mouseScrolled(left + 110, top + 50, 0, 1));
        assertEquals(5, ((VendingMachineBlockEntity) level.getBlockEntity(pos)).getResult(0).getCount());
    }

    /** A key that the code passes an argument to must show it. */
    @Test
    void everyKeyTheCodeUsesHasATranslation() throws IOException {
        List<String> calls = new ArrayList<>();
        for (PurchaseResult result : PurchaseResult.values()) calls.add("message.vending." + result.name().toLowerCase() + "\")");
        for (Path file : Files.walk(Path.of("src/main/java")).filter(Files::isRegularFile).toList()) {
            Matcher call = Pattern.compile("translatable\\(\"([^\"]+\\w\"[,)])").matcher(Files.readString(file));
            while (call.find()) calls.add(call.group(1));
        }
        for (String call : calls) {
            String key = call.substring(0, call.length() - 2);
            String text = Component.translatable(key, "42").getString();
            assertNotEquals(key, text);
            assertEquals(call.endsWith(","), text.contains("42"), key);
        }
    }

    @Test
    void eachHalfKeepsItsPartOfASideSpanningBothWithTexturesCutToMatch() {
        assertEquals(8, MODELS.values().stream().filter(HalfBakedModel.class::isInstance).count());
        assertSame(MODEL, MODELS.get(ModelResourceLocation.inventory(ID)));
        assertEquals("[0.0/16.0 1.0/8.0 1.0/8.0 0.0/16.0 ]", yv(half("lower").getQuads(null, Direction.NORTH, null)));
        assertEquals("[0.0/8.0 1.0/0.0 1.0/0.0 0.0/8.0 ]", yv(half("upper").getQuads(null, Direction.NORTH, null)));
    }

    /** The bottom face lies wholly in the lower half, and the unsided shelf on y = 1. */
    @Test
    void quadsStayInTheirHalfAndOnTheirSideAndUnusedRenderTypesGetNone() {
        HalfBakedModel lower = half("lower");
        assertEquals(Direction.DOWN, lower.getQuads(null, Direction.DOWN, null).get(0).getDirection());
        assertEquals("[]", yv(half("upper").getQuads(null, Direction.DOWN, null)) + yv(lower.getQuads(null, Direction.SOUTH, null)).substring(2));
        assertEquals("[]", yv(lower.getQuads(null, null, null)));
        assertEquals("[0.0/8.0 0.0/8.0 0.0/8.0 0.0/8.0 ]", yv(half("upper").getQuads(null, null, null)));
        assertEquals(List.of(), lower.getQuads(null, Direction.NORTH, null, ModelData.EMPTY, RenderType.cutout()));
        assertEquals(1, lower.getQuads(null, Direction.NORTH, null, ModelData.EMPTY, RenderType.solid()).size());
    }

    private static HalfBakedModel half(String half) {
        return (HalfBakedModel) MODELS.get(new ModelResourceLocation(ID, "facing=east,half=" + half));
    }

    /** Each quad's vertices as y/v. */
    private static String yv(List<BakedQuad> quads) {
        List<String> out = new ArrayList<>();
        for (BakedQuad quad : quads) {
            StringBuilder vertices = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                vertices.append(Float.intBitsToFloat(quad.getVertices()[i * 8 + 1])).append('/')
                        .append(Float.intBitsToFloat(quad.getVertices()[i * 8 + 5])).append(' ');
            }
            out.add(vertices.toString());
        }
        return out.toString();
    }

    private static String render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, mouseX, mouseY, 0);
        return graphics.toString();
    }
}
