// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(32767);
    private boolean reading;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        bytes.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
        return this;
    }

    public RegistryFriendlyByteBuf writeUtf(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        bytes.putInt(utf.length).put(utf);
        return this;
    }

    public BlockPos readBlockPos() {
        return new BlockPos(reader().getInt(), reader().getInt(), reader().getInt());
    }

    public String readUtf() {
        byte[] utf = new byte[reader().getInt()];
        reader().get(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }

    /** Reading starts where the writing ended, from the first byte written. */
    private ByteBuffer reader() {
        if (!reading) {
            bytes.flip();
            reading = true;
        }
        return bytes;
    }
}
