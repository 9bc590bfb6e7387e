// Stand-in for Minecraft's ContainerLevelAccess.
package net.minecraft.world.inventory;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

/**
 * A final class with bare fields here; vanilla's is an interface.
 */
public final class ContainerLevelAccess {
    final Level level;
    final BlockPos pos;

    private ContainerLevelAccess(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess(level, pos);
    }
}
