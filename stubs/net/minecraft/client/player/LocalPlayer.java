// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientLevel clientLevel;
    /** Where this player's clicks are sent, as the connection would carry them. */
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel clientLevel, GameProfile profile, ServerPlayer server) {
        super(clientLevel, profile);
        this.clientLevel = clientLevel;
        this.server = server;
    }

    @Override
    public boolean isCreative() {
        return server.isCreative();
    }
}
