// Stand-in for Minecraft's RegistryFriendlyByteBuf: values are read back in the order they were written.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.*;

public class RegistryFriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        values.add(pos);
        return this;
    }

    public RegistryFriendlyByteBuf writeUtf(String text) {
        values.add(text);
        return this;
    }

    public BlockPos readBlockPos() {
        return (BlockPos) values.remove();
    }

    public String readUtf() {
        return (String) values.remove();
    }
}
