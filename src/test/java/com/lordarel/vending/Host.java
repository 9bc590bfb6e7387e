package com.lordarel.vending;

import static example.VendingSession.*;

import com.google.gson.*;
import com.lordarel.vending.block.*;
import java.io.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.*;
import org.junit.jupiter.api.*;

/** Loads the mod once on the client side; each test gets a level where Alice and Bob stand south of the machine, facing it. */
abstract class Host {
    static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(vending.MODID, "vending_machine");
    /** For every variant in the blockstate file and the item: a north side from y 0 to 2, a bottom face and a shelf at y 1. */
    static final BakedModel MODEL = new SimpleBakedModel(List.of(quad(null, 1, 1)),
            Map.of(Direction.NORTH, List.of(quad(Direction.NORTH, 0, 2)), Direction.DOWN, List.of(quad(Direction.DOWN, 0, 0))),
            ChunkRenderTypeSet.of(RenderType.solid()));
    static final Map<ModelResourceLocation, BakedModel> MODELS = new HashMap<>(Map.of(ModelResourceLocation.inventory(ID), MODEL));

    @BeforeAll
    static void loadOnce() throws Exception {
        if (MODELS.size() > 1) return;
        InputStreamReader blockstates = new InputStreamReader(Host.class.getResourceAsStream("/assets/vending/blockstates/vending_machine.json"));
        for (String variant : JsonParser.parseReader(blockstates).getAsJsonObject().getAsJsonObject("variants").keySet()) {
            MODELS.put(new ModelResourceLocation(ID, variant), MODEL);
        }
        ModLoader.load(Dist.CLIENT, MODELS);
    }

    final ServerLevel level = new ServerLevel();
    final BlockPos pos = new BlockPos(0, 0, 0);
    final ServerPlayer alice = player(level, "Alice");
    final ServerPlayer bob = player(level, "Bob");

    /** Corners at y low, high, high, low; v runs from 16 at y 0 to 0 at y 2. */
    static BakedQuad quad(Direction side, float low, float high) {
        int[] vertices = new int[32];
        float[] ys = {low, high, high, low};
        for (int i = 0; i < 4; i++) {
            vertices[i * 8 + 1] = Float.floatToRawIntBits(ys[i]);
            vertices[i * 8 + 5] = Float.floatToRawIntBits(16 - ys[i] * 8);
        }
        return new BakedQuad(vertices, -1, side, null, true);
    }

    VendingMachineBlockEntity place(ServerPlayer owner) {
        use(owner, new ItemStack(vending.VENDING_MACHINE_ITEM.get()), pos);
        return (VendingMachineBlockEntity) level.getBlockEntity(pos);
    }
}
