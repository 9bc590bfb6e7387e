// Example session through the stand-in host: Alice sets up a machine and Bob buys from it.
package example;

import com.lordarel.vending.block.*;
import com.lordarel.vending.vending;
import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.*;

public class VendingSession {
    public static final Minecraft MC = Minecraft.getInstance();
    private static final BlockPos POS = new BlockPos(0, 0, 0);

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, new HashMap<>());
        ServerLevel level = new ServerLevel();
        ServerPlayer alice = player(level, "Alice");
        ServerPlayer bob = player(level, "Bob");
        use(alice, new ItemStack(vending.VENDING_MACHINE_ITEM.get()), POS);
        System.out.println("Alice placed " + level.getBlockState(POS) + " and " + level.getBlockState(POS.above()));
        VendingMachineBlockEntity machine = (VendingMachineBlockEntity) level.getBlockEntity(POS);

        give(alice, Items.BREAD, 6, Items.EMERALD, 1);
        use(alice, ItemStack.EMPTY, POS);
        System.out.println("Alice opens " + alice.containerMenu.getClass().getSimpleName());
        // Her hotbar's bread and emerald are menu slots 75 and 76, trade 0's templates 36 and 37, stock 0.
        for (int slot : new int[] {76, 36, 76, 75, 37, 0}) click(slot, ClickType.PICKUP);
        for (int id : new int[] {0, 3, 3, 3, 3}) button(id);
        System.out.println("Trade 0: " + machine.getCost(0) + " for " + machine.getResult(0) + ", stock " + machine.getStock().getStackInSlot(0));

        give(bob, Items.EMERALD, 5);
        use(bob, ItemStack.EMPTY, POS);
        System.out.println("Bob opens " + bob.containerMenu.getClass().getSimpleName() + "; his screen shows " + shown(0, 0));
        button(0);
        System.out.println("Bob gets " + bob.lastMessage + "; dropped " + level.entities);
        System.out.println("Earnings " + machine.getEarnings().getStackInSlot(0) + "; Bob keeps " + bob.getInventory().getItem(0));
        System.out.println("Bob's screen now shows " + shown(0, 0));
    }

    /** A player south of the machine, facing it. */
    public static ServerPlayer player(ServerLevel level, String name) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.setPos(0.5, 0, 3.5);
        player.setYRot(180);
        return player;
    }

    /** Uses the stack, or the hand, on the top of the block at pos. */
    public static void use(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.gameMode.useItemOn(player, player.level(), stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    /** Items and counts, in turn. */
    public static void give(ServerPlayer player, Object... itemsAndCounts) {
        for (int i = 0; i < itemsAndCounts.length; i += 2) player.getInventory().add(new ItemStack((Item) itemsAndCounts[i], (int) itemsAndCounts[i + 1]));
    }

    /** Clicks a slot of the menu the client has open, as the server takes it. */
    public static void click(int slot, ClickType type) {
        MC.gameMode.handleInventoryMouseClick(MC.player.containerMenu.containerId, slot, 0, type, MC.player);
    }

    public static void button(int id) {
        MC.gameMode.handleInventoryButtonClick(MC.player.containerMenu.containerId, id);
    }

    /** What the open screen draws with the mouse at x, y. */
    public static List<String> shown(int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, x, y, 0);
        return graphics.strings;
    }
}
