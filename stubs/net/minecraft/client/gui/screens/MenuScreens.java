// Stand-in for Minecraft's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.player.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** The client plays as this player now, and opens the screen bound to the menu's type. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void open(LocalPlayer player, M menu, Component title) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(menu.getType());
        minecraft.setScreen(factory == null ? null : factory.create(menu, player.getInventory(), title));
    }

    /** U's bound leaves T out, so that javac infers U from an implicit lambda. */
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
