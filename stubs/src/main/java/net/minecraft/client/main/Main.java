/*
 * Stand-in for the Minecraft client's main class: selects the language from --lang CODE (en_us when
 * left out), makes the session user from --username and --uuid, the client and its two player
 * renderers, loads the mods, opens the title screen, then takes commands from standard input until
 * "quit": click LABEL, esc, player NAME. After each it draws the screen and prints each text drawn
 * with its position.
 */
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.joml.Vector3f;

public class Main {
    public static final Map<String, PlayerRenderer> renderers = new LinkedHashMap<>();
    private static List<GuiGraphics.Text> frame = List.of();

    /** What one render layer drew: the render type asked for and the points placed. */
    public record Draw(String layer, RenderType type, List<Vector3f> points) {}

    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) command(line);
    }

    public static void start(String... args) throws Exception {
        List<String> a = List.of(args);
        int name = a.indexOf("--username"), uuid = a.indexOf("--uuid"), lang = a.indexOf("--lang");
        Language.m_128114_(new Language(lang < 0 ? "en_us" : a.get(lang + 1)));
        new Minecraft(name < 0 || uuid < 0 ? null : new User(a.get(name + 1), a.get(uuid + 1)));
        renderers.put("default", new PlayerRenderer());
        renderers.put("slim", new PlayerRenderer());
        ModLoader.load(Dist.CLIENT, renderers);
        Minecraft.m_91087_().m_91152_(new TitleScreen());
        render();
    }

    public static void command(String line) {
        Minecraft mc = Minecraft.m_91087_();
        String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        if (line.startsWith("click ")) {
            // A left click at the centre of the last text drawn with that label.
            frame.stream().filter(t -> t.text().equals(arg)).reduce((first, last) -> last).ifPresentOrElse(
                    t -> mc.screen.m_6375_(t.x() + t.width() / 2.0, t.y() + 4, 0), () -> System.out.println("Nothing shows " + arg));
        } else if (line.equals("esc")) {
            mc.screen.m_7379_();
        } else if (line.startsWith("player ")) {
            printPlayer(arg);
        } else {
            System.out.println("Commands: click LABEL, esc, player NAME, quit");
        }
        render();
    }

    /** Draws the current screen and prints each text drawn. */
    private static void render() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(graphics, -1, -1, 0);
        frame = graphics.texts;
        System.out.println("== " + Minecraft.m_91087_().screen.getClass().getSimpleName());
        for (GuiGraphics.Text t : frame) System.out.println("  \"" + t.text() + "\" at " + t.x() + "," + t.y());
    }

    /** Renders the player through the default player renderer's layers, partialTick of the way to the next tick. */
    public static List<Draw> renderPlayer(AbstractClientPlayer player, float partialTick) {
        List<Draw> draws = new ArrayList<>();
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : renderers.get("default").layers) {
            layer.m_6494_(new PoseStack(), type -> {
                Draw draw = new Draw(layer.getClass().getSimpleName(), type, new ArrayList<>());
                draws.add(draw);
                return (x, y, z) -> draw.points().add(new Vector3f(x, y, z));
            }, 0xF000F0, player, 0, 0, partialTick, 0, 0, 0);
        }
        return draws;
    }

    private static void printPlayer(String name) {
        AbstractClientPlayer player = new AbstractClientPlayer(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        List<Draw> draws = renderPlayer(player, 1);
        System.out.println("Player " + name + ": " + draws.size() + " drawn");
        for (Draw d : draws) {
            AbstractTexture texture = Minecraft.m_91087_().m_91097_().getTexture(d.type().texture());
            System.out.println("  " + d.layer() + ": " + d.type().name() + " " + d.type().texture() + ", corners " + d.points().stream().map(v -> String.format("(%.3f, %.3f, %.3f)", v.x, v.y, v.z)).toList()
                    + (texture instanceof DynamicTexture t ? ", registered " + t.m_117991_().m_84982_() + "x" + t.m_117991_().m_85084_() : ", not registered"));
        }
    }
}
