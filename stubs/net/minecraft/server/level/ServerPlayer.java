// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** This player as the client sees it. */
    public final LocalPlayer client;
    /** Stands in for the server's operator list. */
    public int permissionLevel;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        client = new LocalPlayer(level.clientLevel, profile, this);
    }

    @Override
    public boolean isCreative() {
        return gameMode.isCreative();
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    /** The client builds its menu from the extra data, as the open-screen packet carries it. */
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerCounter = containerCounter % 100 + 1;
        // A null menu fails here, where Minecraft returns an empty result.
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu remote = menu.getType().create(containerCounter, client.getInventory(), buf);
        // The old menu is replaced without being closed, unlike Minecraft, which closes it first.
        containerMenu = menu;
        client.containerMenu = remote;
        menu.setRemote(remote);
        menu.broadcastChanges();
        MenuScreens.open(client, remote, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }
}
