// Example session through the stand-in host: Alice sets up a machine and Bob buys from it.
package example;

import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.lordarel.vending.vending;
import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class VendingSession {
    private static final Minecraft MC = Minecraft.getInstance();
    private static final ServerLevel LEVEL = new ServerLevel();
    private static final BlockPos POS = new BlockPos(0, 0, 0);

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, new HashMap<>());
        ServerPlayer alice = player("Alice");
        ServerPlayer bob = player("Bob");
        use(alice, new ItemStack(vending.VENDING_MACHINE_ITEM.get()));
        System.out.println("Alice placed " + LEVEL.getBlockState(POS) + " and " + LEVEL.getBlockState(POS.above()));
        VendingMachineBlockEntity machine = (VendingMachineBlockEntity) LEVEL.getBlockEntity(POS);

        alice.getInventory().add(new ItemStack(Items.BREAD, 6));
        alice.getInventory().add(new ItemStack(Items.EMERALD, 1));
        use(alice, ItemStack.EMPTY);
        System.out.println("Alice opens " + alice.containerMenu.getClass().getSimpleName());
        // Her hotbar's bread and emerald are menu slots 75 and 76; trade 0's templates 36 and 37; the first stock slot 0.
        for (int slot : new int[] {76, 36, 76, 75, 37, 0}) {
            MC.gameMode.handleInventoryMouseClick(MC.player.containerMenu.containerId, slot, 0, ClickType.PICKUP, MC.player);
        }
        for (int id : new int[] {0, 3, 3, 3, 3}) MC.gameMode.handleInventoryButtonClick(MC.player.containerMenu.containerId, id);
        System.out.println("Trade 0: " + machine.getCost(0) + " for " + machine.getResult(0) + ", stock " + machine.getStock().getStackInSlot(0));

        bob.getInventory().add(new ItemStack(Items.EMERALD, 5));
        use(bob, ItemStack.EMPTY);
        System.out.println("Bob opens " + bob.containerMenu.getClass().getSimpleName() + "; his screen shows " + shown());
        MC.gameMode.handleInventoryButtonClick(MC.player.containerMenu.containerId, 0);
        System.out.println("Bob gets " + bob.lastMessage + "; dropped " + LEVEL.entities);
        System.out.println("Earnings " + machine.getEarnings().getStackInSlot(0) + "; Bob keeps " + bob.getInventory().getItem(0));
        System.out.println("Bob's screen now shows " + shown());
    }

    private static ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(LEVEL, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.setPos(0.5, 0, 3.5);
        player.setYRot(180);
        return player;
    }

    private static void use(ServerPlayer player, ItemStack stack) {
        player.gameMode.useItemOn(player, LEVEL, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));
    }

    private static GuiGraphics shown() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, 0, 0, 0);
        return graphics;
    }
}
