// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    /** Kept so a run can read it. */
    public Component lastMessage;

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
    }

    public UUID getUUID() {
        return gameProfile.getId();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public abstract boolean isCreative();

    public void displayClientMessage(Component message, boolean overlay) {
        lastMessage = message;
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        return OptionalInt.empty();
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // Measures from eye height to the block's center, where Minecraft measures to the block's
        // nearest face, so reach here is shorter.
        return Math.hypot(Math.hypot(pos.getX() + 0.5 - getX(), pos.getY() - 1.12 - getY()), pos.getZ() + 0.5 - getZ()) < 4.5 + distance;
    }
}
