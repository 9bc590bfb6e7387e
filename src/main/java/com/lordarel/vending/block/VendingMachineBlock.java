/*
 * Places, opens and breaks a vending machine two blocks tall whose stock, earnings, templates and
 * owner live in one block entity on the lower half. Placement is refused unless the space above
 * can be replaced, and setPlacedBy then adds the upper half and records the placer. Using either
 * half resolves the lower position through lowerHalf and, on the server, opens the config menu for
 * the owner or the buy menu for others. Breaking either half clears the other without drops, and
 * the lower half's onRemove drops its contents.
 */
package com.lordarel.vending.block;

import com.lordarel.vending.menu.VendingBuyMenu;
import com.lordarel.vending.menu.VendingConfigMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Two blocks tall; only the lower half holds a block entity.
 */
public class VendingMachineBlock extends Block implements EntityBlock {
    /**
     * Shared by both halves; setPlacedBy copies it upward with the rest of the lower state.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    public VendingMachineBlock(Properties properties) {
        super(properties);
        // New states default to LOWER, so placement yields a lower state and only setPlacedBy
        // derives the upper one.
        registerDefaultState(stateDefinition.any().setValue(HALF, DoubleBlockHalf.LOWER));
    }

    /** The lower half's position, from either half. */
    public static BlockPos lowerHalf(BlockState state, BlockPos pos) {
        // Example: the upper half at y 1 gives y 0; a lower-half position comes back unchanged.
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF);
    }

    /** Faces the placing player; refused when the space above is taken. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Returning null makes the game refuse the placement, so nothing is placed and the item is
        // not used.
        if (!context.getLevel().getBlockState(context.getClickedPos().above()).canBeReplaced(context)) {
            return null;
        }
        // Opposite of where the player looks, so the front faces them: a player looking north
        // places a south-facing machine.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /** Adds the upper half; the placing player becomes the owner. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), 3);
        // The block entity is at pos because placement always yields a lower state; a placer that
        // is not a player leaves it unowned.
        if (placer instanceof Player player && level.getBlockEntity(pos) instanceof VendingMachineBlockEntity machine) {
            machine.setOwner(player);
        }
    }

    /** The owner, or anyone while there is none, configures it; anyone else buys. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Either half's hit is redirected here, since only the lower half has the block entity.
        BlockPos lower = lowerHalf(state, pos);
        if (!level.isClientSide && level.getBlockEntity(lower) instanceof VendingMachineBlockEntity machine) {
            // Decided once, so the menu built and the title shown agree for this opening.
            boolean owner = machine.isOwner(player);
            player.openMenu(new MenuProvider() {
                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player p) {
                    return owner ? new VendingConfigMenu(id, inventory, machine) : new VendingBuyMenu(id, inventory, machine);
                }

                @Override
                public Component getDisplayName() {
                    return Component.translatable(owner ? "container.vending.config" : "container.vending.buy");
                }
            }, buf -> {
                // Extra data sent with the open-menu packet; the client reads the lower position
                // and, for a buy menu only, the owner's name, in this order, to build its copy of
                // the menu.
                buf.writeBlockPos(lower);
                if (!owner) buf.writeUtf(machine.getOwnerName());
            });
        }
        // The client only reports success; the menu itself comes from the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** Stock and earnings drop once, from the lower half. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The same-block check skips plain state changes; the upper half has no block entity, so
        // stock and earnings drop once, from the lower half.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof VendingMachineBlockEntity machine) {
            machine.dropContents();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    /** Breaking either half removes the other. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The opposite half: above a lower half, below an upper one.
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        // Skipped when that spot holds another block, so only this machine's own half is cleared.
        if (level.getBlockState(other).is(this)) {
            // Flag 35 is 3 plus 32, the drop-suppressing flag, so the other half yields no items;
            // a lower half removed this way still runs its onRemove and drops contents.
            level.setBlock(other, Blocks.AIR.defaultBlockState(), 35);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Upper halves get no block entity, which is why every lookup goes through lowerHalf
        // first.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new VendingMachineBlockEntity(pos, state) : null;
    }
}
