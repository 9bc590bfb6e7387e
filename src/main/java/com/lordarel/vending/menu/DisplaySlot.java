package com.lordarel.vending.menu;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * A trade template slot: like an earnings slot nothing can be put in, and nothing can be taken out
 * either. The config menu's own clicked sets it.
 */
public class DisplaySlot extends OutputSlot {
    public DisplaySlot(IItemHandler handler, int index, int x, int y) {
        super(handler, index, x, y);
    }

    @Override
    public boolean mayPickup(Player player) {
        return false;
    }
}
