package com.lordarel.vending;

import com.google.gson.JsonParser;
import com.lordarel.vending.block.VendingMachineBlockEntity;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;

/** Loads the mod once on the client side; each test gets a level where Alice and Bob stand south of the machine, facing it. */
abstract class Host {
    static final Minecraft MC = Minecraft.getInstance();
    static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(vending.MODID, "vending_machine");
    /** For every variant in the blockstate file and the item: a north side from y 0 to 2, a bottom face and a shelf at y 1. */
    static final BakedModel MODEL = new SimpleBakedModel(List.of(quad(null, 1, 1)),
            Map.of(Direction.NORTH, List.of(quad(Direction.NORTH, 0, 2)), Direction.DOWN, List.of(quad(Direction.DOWN, 0, 0))),
            ChunkRenderTypeSet.of(RenderType.solid()));
    static final Map<ModelResourceLocation, BakedModel> MODELS = new HashMap<>(Map.of(ModelResourceLocation.inventory(ID), MODEL));

    static {
        try {
            InputStreamReader blockstates = new InputStreamReader(Host.class.getResourceAsStream("/assets/vending/blockstates/vending_machine.json"));
            for (String variant : JsonParser.parseReader(blockstates).getAsJsonObject().getAsJsonObject("variants").keySet()) {
                MODELS.put(new ModelResourceLocation(ID, variant), MODEL);
            }
            ModLoader.load(Dist.CLIENT, MODELS);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final ServerLevel level = new ServerLevel();
    final BlockPos pos = new BlockPos(0, 0, 0);
    final ServerPlayer alice = player("Alice");
    final ServerPlayer bob = player("Bob");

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

    ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.setPos(0.5, 0, 3.5);
        player.setYRot(180);
        return player;
    }

    void use(ServerPlayer player, ItemStack stack, BlockPos at) {
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, at, false));
    }

    VendingMachineBlockEntity place(ServerPlayer owner) {
        use(owner, new ItemStack(vending.VENDING_MACHINE_ITEM.get()), pos);
        return (VendingMachineBlockEntity) level.getBlockEntity(pos);
    }

    static void click(int slot, ClickType type) {
        MC.gameMode.handleInventoryMouseClick(MC.player.containerMenu.containerId, slot, 0, type, MC.player);
    }

    static void button(int id) {
        MC.gameMode.handleInventoryButtonClick(MC.player.containerMenu.containerId, id);
    }
}
