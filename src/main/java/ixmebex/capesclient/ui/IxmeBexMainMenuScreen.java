/*
 * Main menu screen for the capes mod, opened from the title screen, that shows its options as rows
 * of a ScrollableButtonList: open the cape website, a cape toggle saved through ConfigManager, an
 * account status check, and Back. The account check runs on a background thread and writes a
 * static volatile status, which the status button reads on every frame, so the result appears once
 * the request finishes. The first build of any instance starts the check automatically; after that
 * it runs again only when the status button is pressed.
 */
package ixmebex.capesclient.ui;

import ixmebex.capesclient.config.ConfigManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import obrivia.ModFileVersion;

public class IxmeBexMainMenuScreen extends Screen {
    private final TitleScreen parent;
    /**
     * This is set before the constructor body runs, so a missing config file is created with the
     * toggle on.
     */
    private boolean usePreviouslyDownloadedCape = true;
    private static final Path CONFIG_PATH = Path.of("ixmebex/config/config.json");
    /**
     * Static so the result survives reopening the screen; volatile because the request thread
     * writes it while the render thread reads it.
     */
    private static volatile AuthStatusButton.AuthStatus authStatus = AuthStatusButton.AuthStatus.UNKNOWN;
    /**
     * Stays set after the first screen build, so later builds and resizes do not send the request
     * again.
     */
    private static final AtomicBoolean authRequested = new AtomicBoolean(false);
    private ScrollableButtonList buttonList;

    public IxmeBexMainMenuScreen(TitleScreen parent) {
        super(Component.m_237113_("Dreamcraft Capes"));
        this.parent = parent;
        loadConfig();
    }

    @Override
    protected void m_7856_() {
        if (!authRequested.getAndSet(true)) {
            requestAuth();
        }

        // Define list area
        int listTop = 50;
        // With a screen height of 240 the list spans y 50 to 160, room for four 24-high rows,
        // leaving space for the info lines drawn from y 185.
        int listBottom = this.f_96544_ - 80;

        buttonList = new ScrollableButtonList(Minecraft.m_91087_(), this.f_96543_, this.f_96544_, listTop, listBottom, 24);
        this.m_142416_(buttonList);

        int buttonWidth = 200;
        int centerX = this.f_96543_ / 2 - buttonWidth / 2;

        // Add main menu options to the scrollable list
        buttonList.addButton(Button.m_253074_(Component.m_237113_("Open Cape Website"), b -> openWebsite())
                .m_252987_(centerX, 0, buttonWidth, 20)
                .m_253136_());

        // The y of 0 given to each row button is replaced by the list, which moves the button to
        // its row on every render. Saving on each press keeps the file current even when the
        // screen is left by Back, which does not save.
        buttonList.addButton(Button.m_253074_(makeToggleText(), b -> {
            usePreviouslyDownloadedCape = !usePreviouslyDownloadedCape;
            saveConfig();
            b.m_93666_(makeToggleText());
        })
                .m_252987_(centerX, 0, buttonWidth, 20)
                .m_253136_());

        // The getter lambda reads the static field on every frame. Pressing the button starts a
        // new check, and the old status stays shown until the answer arrives.
        buttonList.addButton(new AuthStatusButton(centerX, 0, buttonWidth, 20, Component.m_237113_("Account Status"), b -> requestAuth(), () -> authStatus));

        buttonList.addButton(Button.m_253074_(Component.m_237113_("Back"), b -> Minecraft.m_91087_().m_91152_(parent))
                .m_252987_(centerX, 0, buttonWidth, 20)
                .m_253136_());
    }

    private static void requestAuth() {
        Minecraft mc = Minecraft.m_91087_();
        // With no value from this call there is no id to send, so the status fails at once without
        // a request.
        if (mc.m_91094_() == null) {
            authStatus = AuthStatusButton.AuthStatus.FAIL;
            return;
        }
        String uuid = mc.m_91094_().m_92545_();
        String urlString = "https://capes.example/api/client/detect.php?minecraft-uuid=" + uuid;
        new Thread(() -> {
            try {
                URL url = new URL(urlString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                int code = conn.getResponseCode();
                if (code == 200) {
                    Scanner s = new Scanner(conn.getInputStream());
                    StringBuilder sb = new StringBuilder();
                    while (s.hasNext()) sb.append(s.nextLine());
                    s.close();
                    String resp = sb.toString();
                    // This is a plain substring test: a body of {"success":true} passes, while
                    // {"success": true} with a space, or any text without that exact run, gives
                    // FAIL.
                    authStatus = resp.contains("\"success\":true") ? AuthStatusButton.AuthStatus.SUCCESS : AuthStatusButton.AuthStatus.FAIL;
                } else {
                    authStatus = AuthStatusButton.AuthStatus.FAIL;
                }
                conn.disconnect();
            } catch (Exception e) {
                // Timeouts, connection errors and bad bodies all end as FAIL, and the status never
                // returns to UNKNOWN.
                authStatus = AuthStatusButton.AuthStatus.FAIL;
            }
        }, "Dreamcraft-AuthCheck").start();
    }

    private void loadConfig() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // Only the exact spacing shown matches, so a file holding
                // "UsePreviouslyDownloadedCape":true without the space reads as off.
                usePreviouslyDownloadedCape = json.contains("\"UsePreviouslyDownloadedCape\": true");
            } else {
                saveConfig();
            }
        } catch (IOException e) {
            System.err.println("[IxmeBex] Failed to load config: " + e.getMessage());
        }
    }

    private void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            // Writes the shared config with its other settings kept, in the exact form loadConfig
            // looks for.
            ConfigManager.getConfig().UsePreviouslyDownloadedCape = usePreviouslyDownloadedCape;
            ConfigManager.saveConfig();
        } catch (IOException e) {
            System.err.println("[IxmeBex] Failed to save config: " + e.getMessage());
        }
    }

    private Component makeToggleText() {
        return Component.m_237113_("Use Previously Downloaded Cape: " + (usePreviouslyDownloadedCape ? "ON" : "OFF"));
    }

    private void openWebsite() {
        try {
            Util.m_137581_().m_137648_(new URI("https://capes.example/login/"));
        } catch (Exception e) {
            Minecraft mc = Minecraft.m_91087_();
            // The chat message is sent only when that field is set; otherwise the failure passes
            // without notice.
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_213846_(Component.m_237113_("[IxmeBex] Could not open browser automatically."));
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Title
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        // Render parent (buttons)
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Info box (bottom center)
        int infoTop = this.f_96544_ - 55;
        int color = 0xAAAAAA;
        String modName = "Dreamcraft Capes";
        String author = "Example Studio";
        String version = ModFileVersion.MOD_FILE_VERSION;
        // Drawn after the widgets so the text lies above them; at height 240 these lines sit at y
        // 185 and 197, below the list's bottom at 160.
        graphics.m_280137_(this.f_96547_, modName + "  v" + version, this.f_96543_ / 2, infoTop, color);
        graphics.m_280137_(this.f_96547_, "Author: " + author, this.f_96543_ / 2, infoTop + 12, color);
    }

    @Override
    public void m_7379_() {
        // Closing saves before switching back to the title screen.
        saveConfig();
        Minecraft.m_91087_().m_91152_(parent);
    }
}
