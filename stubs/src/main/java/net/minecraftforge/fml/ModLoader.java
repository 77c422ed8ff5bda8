/*
 * Stand-in for Forge's mod loader: finds the mod by its META-INF/mods.toml, reads its class files with
 * ASM for @Mod and @Mod.EventBusSubscriber (loading no other class), constructs the mod, registers the
 * subscribers' static @SubscribeEvent methods for this side, and posts the client's start-up events.
 */
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    public static final List<Object> mods = new ArrayList<>();
    private static final List<Method> listeners = new ArrayList<>();

    public static void load(Dist dist, Map<String, PlayerRenderer> skins) throws Exception {
        FMLEnvironment.dist = dist;
        List<String> modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI toml = url.toURI();
            if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
            // Only the toml's location is used, to reach the folder or jar root two levels up; its
            // contents, which Forge reads for the mod list, go unread.
            try (Stream<Path> files = Files.walk(Path.of(toml).getParent().getParent())) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    String name = node.name.replace('/', '.');
                    for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        if (a.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) modClasses.add(name);
                        // The subscriber's bus value is ignored: every matching subscriber here
                        // hears both the setup and the layer events, while in Forge only mod-bus
                        // subscribers receive them.
                        if (a.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;") && sides(a).contains(dist.name())) subscribers.add(name);
                    }
                }
            }
        }
        for (String name : modClasses) mods.add(Class.forName(name).getConstructor().newInstance());
        for (String name : subscribers) {
            for (Method method : Class.forName(name).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) listeners.add(method);
            }
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        post(setup);
        setup.queued.forEach(Runnable::run);
        post(new EntityRenderersEvent.AddLayers(skins));
    }

    /** The sides named by an EventBusSubscriber's value; both when it names none. */
    private static List<String> sides(AnnotationNode subscriber) {
        for (int i = 0; subscriber.values != null && i < subscriber.values.size(); i += 2) {
            if (subscriber.values.get(i).equals("value")) {
                return ((List<?>) subscriber.values.get(i + 1)).stream().map(v -> ((String[]) v)[1]).toList();
            }
        }
        return List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name());
    }

    private static void post(Object event) throws Exception {
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
        }
    }
}
