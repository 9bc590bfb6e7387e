/*
 * Stops players from breaking a vending machine they do not own. Creative players and server
 * players with permission level 2 or higher may always break it. Anyone else is checked against
 * the owner stored in the block entity at the machine's lower half. If they fail, the break is
 * cancelled and they get an action-bar message.
 */
package com.lordarel.vending;

import com.lordarel.vending.block.VendingMachineBlock;
import com.lordarel.vending.block.VendingMachineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Runtime gameplay rules. Currently: only the machine's owner can break it.
 */
@EventBusSubscriber(modid = vending.MODID)
public class VendingEvents {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        BlockState state = event.getState();
        if (!(state.getBlock() instanceof VendingMachineBlock)) return;

        Player player = event.getPlayer();
        if (player.isCreative() || (player instanceof ServerPlayer sp && sp.hasPermissions(2))) return;

        // Breaking the upper half must also find the block entity, so the position is mapped to
        // the lower half first.
        BlockPos lowerPos = VendingMachineBlock.lowerHalf(state, event.getPos());
        // A machine with no owner yet accepts any player through isOwner, so its break goes ahead.
        if (event.getLevel().getBlockEntity(lowerPos) instanceof VendingMachineBlockEntity machine
                && !machine.isOwner(player)) {
            event.setCanceled(true);
            // The true flag shows the message above the hotbar instead of in chat.
            player.displayClientMessage(Component.translatable("message.vending.not_owner"), true);
        }
    }
}
