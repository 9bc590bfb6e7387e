// Stand-in for Minecraft's BakedModel, with NeoForge's render types; what no run reads is plain.
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.client.*;
import net.neoforged.neoforge.client.model.data.*;

public interface BakedModel {
    List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random);

    ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data);

    default boolean useAmbientOcclusion() {
        return true;
    }

    default boolean isGui3d() {
        return true;
    }

    default boolean usesBlockLight() {
        return true;
    }

    default boolean isCustomRenderer() {
        return false;
    }

    /**
     * Defaults to null here, while Minecraft's model declares these abstract and must supply them.
     */
    default TextureAtlasSprite getParticleIcon() {
        return null;
    }

    default ItemTransforms getTransforms() {
        return null;
    }

    default ItemOverrides getOverrides() {
        return null;
    }
}
