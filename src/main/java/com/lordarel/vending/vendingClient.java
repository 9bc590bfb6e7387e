/*
 * Client-only setup. It pairs the config and buy menu types with their screens. After model
 * baking, it wraps the vending machine's baked models in HalfBakedModel, choosing lower or upper
 * from the blockstate variant string.
 */
package com.lordarel.vending;

import com.lordarel.vending.client.HalfBakedModel;
import com.lordarel.vending.client.VendingBuyScreen;
import com.lordarel.vending.client.VendingConfigScreen;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = vending.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = vending.MODID, value = Dist.CLIENT)
public class vendingClient {

    @SubscribeEvent
    static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(vending.CONFIG_MENU.get(),
                (menu, inv, title) -> new VendingConfigScreen(menu, inv, title));
        event.register(vending.BUY_MENU.get(),
                (menu, inv, title) -> new VendingBuyScreen(menu, inv, title));
    }

    /**
     * Wrap the baked models for the lower and upper halves of the machine in
     * {@link HalfBakedModel}s.
     */
    @SubscribeEvent
    static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        Map<ModelResourceLocation, BakedModel> models = event.getModels();
        ResourceLocation blockId = ResourceLocation.fromNamespaceAndPath(vending.MODID, "vending_machine");
        // The loop walks a copy of the keys, because the model map is written to inside it.
        for (ModelResourceLocation mrl : new ArrayList<>(models.keySet())) {
            if (!mrl.id().equals(blockId)) continue;
            // The variant is the comma-joined property list, for example one containing
            // half=lower. A variant with neither half value keeps its model unchanged.
            String variant = mrl.getVariant();
            BakedModel original = models.get(mrl);
            if (original == null) continue;
            if (variant.contains("half=lower")) {
                // The boolean marks the half: false for lower, true for upper.
                models.put(mrl, new HalfBakedModel(original, false));
            } else if (variant.contains("half=upper")) {
                models.put(mrl, new HalfBakedModel(original, true));
            }
        }
    }
}
