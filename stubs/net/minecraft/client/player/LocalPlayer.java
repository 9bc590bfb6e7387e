// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
    /** Where this player's clicks go. */
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel clientLevel, GameProfile profile, ServerPlayer server) {
        super(clientLevel, profile);
        this.server = server;
    }

    @Override
    public boolean isCreative() {
        // Reads the server player's mode, not a client copy.
        return server.isCreative();
    }
}
