// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack itemStack;
    private final BlockPos clickedPos;

    /** A replaceable block that is clicked is itself replaced; otherwise the block goes against the clicked face. */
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
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public Direction getHorizontalDirection() {
        return player.getDirection();
    }

    public boolean canPlace() {
        return getLevel().getBlockState(clickedPos).canBeReplaced(this);
    }
}
