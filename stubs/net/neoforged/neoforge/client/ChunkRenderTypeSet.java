// Stand-in for NeoForge's ChunkRenderTypeSet.
package net.neoforged.neoforge.client;

import java.util.*;
import net.minecraft.client.renderer.*;

public final class ChunkRenderTypeSet {
    private final List<RenderType> types;

    private ChunkRenderTypeSet(List<RenderType> types) {
        this.types = types;
    }

    public static ChunkRenderTypeSet of(RenderType... types) {
        // Keeps duplicates and argument order, unlike NeoForge.
        return new ChunkRenderTypeSet(List.of(types));
    }

    public List<RenderType> asList() {
        return types;
    }
}
