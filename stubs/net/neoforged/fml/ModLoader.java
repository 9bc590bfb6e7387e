// Stand-in for FML's mod loading: finds the @Mod classes among the mod's classes, constructs them and posts the loading events.
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    /**
     * Loads the mods for one side, once per JVM; each mod id must be listed in META-INF/neoforge.mods.toml.
     * The client side also binds menu screens and lets the mods change the baked models it is handed.
     */
    public static synchronized void load(Dist dist, Map<ModelResourceLocation, BakedModel> models) throws Exception {
        if (loaded) throw new IllegalStateException("Mods are loaded once per JVM");
        loaded = true;
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        Map<String, IEventBus> modBuses = new HashMap<>();
        Matcher ids = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
        while (ids.find()) modBuses.put(ids.group(1), BusBuilder.builder().markerType(IModBusEvent.class).build());

        List<Class<?>> classes = Files.walk(root).map(root::relativize).map(Path::toString).filter(f -> f.endsWith(".class"))
                .map(f -> f.substring(0, f.length() - 6).replace('/', '.')).map(ModLoader::find).toList();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(dist)) continue;
            IEventBus bus = modBuses.get(mod.value());
            if (bus == null) throw new IllegalStateException("Mod " + mod.value() + " is not in neoforge.mods.toml");
            try {
                c.getConstructor(IEventBus.class).newInstance(bus);
            } catch (NoSuchMethodException e) {
                c.getConstructor().newInstance();
            }
        }
        // A subscriber goes on its mod's bus when all its listeners take mod bus events, else on the game bus.
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            boolean modBus = true;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class)) modBus &= IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]);
            }
            (modBus ? modBuses.get(subscriber.modid()) : NeoForge.EVENT_BUS).register(c);
        }

        BuiltInRegistries.REGISTRY.forEach(registry -> modBuses.values().forEach(bus -> bus.post(new RegisterEvent(registry))));
        modBuses.keySet().forEach(Language.getInstance()::load);
        if (dist == Dist.CLIENT) {
            modBuses.values().forEach(bus -> bus.post(new RegisterMenuScreensEvent()));
            modBuses.values().forEach(bus -> bus.post(new ModelEvent.ModifyBakingResult(models)));
        }
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
