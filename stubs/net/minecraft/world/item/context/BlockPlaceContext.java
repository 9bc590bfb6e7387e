// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack itemStack;
    private final BlockPos clickedPos;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hit) {
        this.player = player;
        this.itemStack = itemStack;
        BlockPos hitPos = hit.getBlockPos();
        this.clickedPos = player.level().getBlockState(hitPos).canBeReplaced(this) ? hitPos : hitPos.relative(hit.getDirection());
    }

    public BlockPos getClickedPos() {
        return clickedPos;
    }

    public Level getLevel() {
        // The level is read from the player here, so a context with no player has no level;
        // vanilla keeps the level it was given.
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public Direction getHorizontalDirection() {
        // A null player throws here, where vanilla falls back to north.
        return player.getDirection();
    }

    public boolean canPlace() {
        return getLevel().getBlockState(clickedPos).canBeReplaced(this);
    }
}
