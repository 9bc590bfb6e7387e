// Stand-in for FML's mod loading.
package net.neoforged.fml;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    private static boolean loaded;

    /**
     * Constructs the @Mod classes found among the mod's classes for one side, once per JVM; their ids must be in
     * META-INF/neoforge.mods.toml. The client side also binds screens and lets mods change the models it is handed.
     */
    public static void load(Dist dist, Map<ModelResourceLocation, BakedModel> models) throws Exception {
        if (loaded) throw new IllegalStateException("Mods are loaded once per JVM");
        loaded = true;
        Path toml = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI());
        Map<String, IEventBus> modBuses = new HashMap<>();
        Matcher ids = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        while (ids.find()) modBuses.put(ids.group(1), BusBuilder.builder().markerType(IModBusEvent.class).build());
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(dist)) continue;
            IEventBus bus = modBuses.get(mod.value());
            if (bus == null) throw new IllegalStateException("Mod " + mod.value() + " is not in neoforge.mods.toml");
            // Only a constructor taking the mod bus, or none, is tried here; FML can also pass the
            // mod container and the dist.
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
}
