/*
 * Wraps another baked model and serves only the part of its geometry on one side of the plane y =
 * CUT, with the upper part moved down by CUT. The constructor asks the source once for its quads
 * on each of the six faces and for its quads with no face, and passes each list through filter and
 * clip. It caches the results, and getQuads then returns those cached lists, ignoring state and
 * random. Render types and every other model property are passed straight through to the source.
 */
package com.lordarel.vending.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Wraps a baked model and clips every quad to one half of the block: y >= {@link #CUT} for the
 * upper half, y < {@link #CUT} for the lower half. Upper-half quads are shifted down by
 * {@link #CUT}.
 */
public class HalfBakedModel implements BakedModel {
    /** Height of the plane that separates the two halves. */
    private static final float CUT = 1.0F;
    /** Int slots per vertex: x, y, z, color, u, v, light, normal. */
    private static final int STRIDE = 8;

    /**
     * Kept only to forward render types and model properties; its quads are not read again after
     * construction.
     */
    private final BakedModel source;
    /**
     * True keeps vertices with y >= CUT and false keeps y < CUT, so a vertex exactly on the cut
     * belongs to the upper half.
     */
    private final boolean upper;
    /**
     * Holds one entry per Direction, all filled in the constructor, so the default in getQuads is
     * never reached for a non-null side.
     */
    private final EnumMap<Direction, List<BakedQuad>> sidedQuads = new EnumMap<>(Direction.class);
    private final List<BakedQuad> unsidedQuads;

    public HalfBakedModel(BakedModel source, boolean upper) {
        this.source = source;
        this.upper = upper;
        // Quads are fetched with a null state and this one random source, so any variation the
        // source has by state or random is fixed at construction.
        RandomSource random = RandomSource.create();
        for (Direction d : Direction.values()) {
            this.sidedQuads.put(d, this.filter(source.getQuads(null, d, random)));
        }
        // Quads with no cull face, which getQuads returns for a null side.
        this.unsidedQuads = this.filter(source.getQuads(null, null, random));
    }

    /**
     * Keeps the input order and drops every quad that clip returns null for; an empty input gives
     * an empty list.
     */
    private List<BakedQuad> filter(List<BakedQuad> input) {
        List<BakedQuad> output = new ArrayList<>(input.size());
        for (BakedQuad quad : input) {
            BakedQuad clipped = this.clip(quad);
            if (clipped != null) {
                output.add(clipped);
            }
        }
        return output;
    }

    /**
     * Sutherland-Hodgman clip of a quad against the plane y = CUT, keeping the side selected by
     * the constructor. Returns null if nothing of the quad remains or the result is not a quad.
     */
    private BakedQuad clip(BakedQuad quad) {
        int[] in = quad.getVertices();
        float[] ys = new float[4];
        boolean[] inside = new boolean[4];
        boolean allIn = true;
        boolean allOut = true;
        for (int i = 0; i < 4; i++) {
            // Reads y as float bits from slot 1 of each vertex, which needs the array to hold four
            // vertices of STRIDE ints.
            ys[i] = Float.intBitsToFloat(in[i * STRIDE + 1]);
            inside[i] = this.upper ? ys[i] >= CUT : ys[i] < CUT;
            allIn &= inside[i];
            allOut &= !inside[i];
        }
        // For example, when keeping the lower half, a quad whose four y values are all 1.0 or
        // above is dropped entirely.
        if (allOut) {
            return null;
        }
        int[] out;
        if (allIn) {
            // Cloned because the upper-half shift below writes into out, which would otherwise
            // change the source quad's vertex data.
            out = in.clone();
        } else {
            out = new int[STRIDE * 4];
            int idx = 0;
            // Walks each edge i->j, emitting vertex i if it is kept and a new vertex on the cut if
            // the edge crosses it. Example, upper half with ys 0, 0, 2, 2: edge 1->2 gives a cut
            // point at t = 0.5, vertices 2 and 3 are kept, and edge 3->0 gives a second cut point,
            // for four vertices. The idx < 4 checks stop writing once out is full.
            for (int i = 0; i < 4 && idx < 4; i++) {
                int j = (i + 1) % 4;
                if (inside[i]) {
                    System.arraycopy(in, i * STRIDE, out, idx * STRIDE, STRIDE);
                    idx++;
                }
                if (inside[i] != inside[j] && idx < 4) {
                    float t = (CUT - ys[i]) / (ys[j] - ys[i]);
                    interpolate(in, i, j, t, out, idx);
                    idx++;
                }
            }
            // With one vertex kept, the walk yields only three vertices (the kept one and two cut
            // points), so that quad is dropped.
            if (idx != 4) {
                return null; // The clipped shape is not a quad.
            }
        }
        // Moves the kept part down so that y = CUT becomes 0; in the example above the ys become
        // 0, 1, 1, 0.
        if (this.upper) {
            for (int i = 0; i < 4; i++) {
                float y = Float.intBitsToFloat(out[i * STRIDE + 1]);
                out[i * STRIDE + 1] = Float.floatToRawIntBits(y - CUT);
            }
        }
        // Tint index, face, sprite and shade are taken unchanged from the source quad.
        return new BakedQuad(out, quad.getTintIndex(), quad.getDirection(), quad.getSprite(), quad.isShade());
    }

    /**
     * Writes the point at fraction t along edge i->j into vertex slot outIdx of out; t is 0 at
     * vertex i and 1 at vertex j.
     */
    private static void interpolate(int[] in, int i, int j, float t, int[] out, int outIdx) {
        int base = outIdx * STRIDE;
        out[base + 0] = lerp(in[i * STRIDE + 0], in[j * STRIDE + 0], t); // x
        out[base + 1] = Float.floatToRawIntBits(CUT);                     // y, exact on the cut
        out[base + 2] = lerp(in[i * STRIDE + 2], in[j * STRIDE + 2], t); // z
        // Color, light and normal are copied from vertex i, the start of the edge, not blended.
        out[base + 3] = in[i * STRIDE + 3];                               // color (snap)
        out[base + 4] = lerp(in[i * STRIDE + 4], in[j * STRIDE + 4], t); // u
        out[base + 5] = lerp(in[i * STRIDE + 5], in[j * STRIDE + 5], t); // v
        out[base + 6] = in[i * STRIDE + 6];                               // light (snap)
        out[base + 7] = in[i * STRIDE + 7];                               // normal (snap)
    }

    /**
     * Unpacks both ints as floats, blends them linearly and packs the result back; a = 0.25, b =
     * 0.75, t = 0.5 gives 0.5.
     */
    private static int lerp(int aBits, int bBits, float t) {
        float a = Float.intBitsToFloat(aBits);
        float b = Float.intBitsToFloat(bBits);
        return Float.floatToRawIntBits(a + (b - a) * t);
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
        // Returns the cached lists themselves, not copies.
        return side == null ? this.unsidedQuads : this.sidedQuads.getOrDefault(side, Collections.emptyList());
    }

    /**
     * A non-null render type that the source does not list gives no quads; a null render type
     * returns every cached quad for the side.
     */
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
        if (renderType != null && !this.source.getRenderTypes(state, random, data).asList().contains(renderType)) {
            return Collections.emptyList();
        }
        return this.getQuads(state, side, random);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return this.source.getRenderTypes(state, random, data);
    }

    @Override
    public boolean useAmbientOcclusion() {
        return this.source.useAmbientOcclusion();
    }

    @Override
    public boolean isGui3d() {
        return this.source.isGui3d();
    }

    @Override
    public boolean usesBlockLight() {
        return this.source.usesBlockLight();
    }

    @Override
    public boolean isCustomRenderer() {
        return this.source.isCustomRenderer();
    }

    @Override
    public TextureAtlasSprite getParticleIcon() {
        return this.source.getParticleIcon();
    }

    @Override
    public ItemTransforms getTransforms() {
        return this.source.getTransforms();
    }

    @Override
    public ItemOverrides getOverrides() {
        return this.source.getOverrides();
    }
}
