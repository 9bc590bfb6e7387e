// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** The same player on the client's side, with its own inventory and menus. */
    public final LocalPlayer client;
    /** Stands in for the server's operator list: 2 or more may use operator commands. */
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

    /** The client builds its menu from the bytes written here, as the open-screen packet carries them. */
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu remote = menu.getType().create(containerCounter, client.getInventory(), buf);
        containerMenu = menu;
        client.containerMenu = remote;
        menu.setRemote(remote);
        menu.broadcastChanges();
        MenuScreens.open(client, remote, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }
}
