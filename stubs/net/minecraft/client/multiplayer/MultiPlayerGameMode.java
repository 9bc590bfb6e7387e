// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Calls the server menu directly, where Minecraft sends a packet; a wrong id or invalid menu
     * drops the click.
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.player.server;
        AbstractContainerMenu menu = serverMenu(player, containerId);
        if (menu != null && menu.clickMenuButton(player, buttonId)) menu.broadcastChanges();
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        ServerPlayer serverPlayer = minecraft.player.server;
        AbstractContainerMenu menu = serverMenu(serverPlayer, containerId);
        if (menu == null) return;
        menu.clicked(slotId, mouseButton, clickType, serverPlayer);
        menu.broadcastChanges();
    }

    private static AbstractContainerMenu serverMenu(ServerPlayer player, int containerId) {
        AbstractContainerMenu menu = player.containerMenu;
        return menu != null && menu.containerId == containerId && menu.stillValid(player) ? menu : null;
    }
}
