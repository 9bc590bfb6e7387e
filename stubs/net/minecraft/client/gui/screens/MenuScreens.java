// Stand-in for Minecraft's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** The client plays as this player from now on, and opens the bound screen over the menu, if any is bound. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void open(LocalPlayer player, M menu, Component title) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        minecraft.level = player.clientLevel;
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(menu.getType());
        minecraft.setScreen(factory == null ? null : factory.create(menu, player.getInventory(), title));
    }

    /** U's bound leaves T out, so that javac can infer U from an implicitly typed lambda. */
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
