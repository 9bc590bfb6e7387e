// Stand-in for FML's mod loading: finds the @Mod classes in the mod's own classes, constructs them and posts the loading events.
package net.neoforged.fml;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Registry;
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
     * Loads the mods for one side, once per JVM. Every mod id must be listed in META-INF/neoforge.mods.toml.
     * The client side also binds menu screens and lets the mods change the baked models it is handed.
     */
    public static synchronized void load(Dist dist, Map<ModelResourceLocation, BakedModel> models) throws Exception {
        if (loaded) throw new IllegalStateException("Mods are loaded once per JVM");
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        Set<String> modIds = new HashSet<>();
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) modIds.add(m.group(1));
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }

        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(dist)) continue;
            if (!modIds.contains(mod.value())) throw new IllegalStateException("Mod " + mod.value() + " is not in neoforge.mods.toml");
            IEventBus bus = modBuses.computeIfAbsent(mod.value(), id -> BusBuilder.builder().markerType(IModBusEvent.class).build());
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
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) modBus &= IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]);
            }
            (modBus ? modBuses.get(subscriber.modid()) : NeoForge.EVENT_BUS).register(c);
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            modBuses.values().forEach(bus -> bus.post(new RegisterEvent(registry)));
        }
        modIds.forEach(Language.getInstance()::load);
        if (dist == Dist.CLIENT) {
            modBuses.values().forEach(bus -> bus.post(new RegisterMenuScreensEvent()));
            modBuses.values().forEach(bus -> bus.post(new ModelEvent.ModifyBakingResult(models)));
        }
    }
}
