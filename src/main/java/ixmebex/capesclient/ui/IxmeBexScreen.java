/*
 * Options-menu version of the capes settings screen, with three fixed buttons stacked one under
 * another for the website, the cape toggle and Back, and no account check. The toggle value is
 * read from the config file at construction. It is written through ConfigManager on every press
 * and on close, and each load and save is logged to the console.
 */
package ixmebex.capesclient.ui;

import ixmebex.capesclient.config.ConfigManager;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import obrivia.ModFileVersion;

public class IxmeBexScreen extends Screen {
    private final OptionsScreen parent;
    private boolean usePreviouslyDownloadedCape;
    private static final Path CONFIG_PATH = Path.of("ixmebex/config/config.json");
    private Button toggleButton;

    public IxmeBexScreen(OptionsScreen parent) {
        super(Component.m_237113_("Dreamcraft Capes"));
        this.parent = parent;
        // This must be set before loadConfig runs, because a missing file is then created from
        // this value.
        this.usePreviouslyDownloadedCape = true; // Default to true
        loadConfig();
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        // At height 240, startY is 84 and the three rows sit at 84, 112 and 140, each 28 apart: a
        // 20 height plus 8 spacing.
        int startY = this.f_96544_ / 4 + 24;
        int buttonWidth = 200;
        int buttonHeight = 20;
        int spacing = 8;

        // Open Cape Website button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Open Cape Website"), b -> openWebsite())
                .m_252987_(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight)
                .m_253136_());

        // Toggle "Use Previously Downloaded Cape"
        toggleButton = Button.m_253074_(makeToggleText(), b -> {
            // Flips the value, saves it, then relabels the button so its text matches the stored
            // value.
            usePreviouslyDownloadedCape = !usePreviouslyDownloadedCape;
            saveConfig();
            b.m_93666_(makeToggleText());
        })
                .m_252987_(centerX - buttonWidth / 2, startY + buttonHeight + spacing, buttonWidth, buttonHeight)
                .m_253136_();
        this.m_142416_(toggleButton);

        // Back button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> {
            // Back returns without saving; the toggle has already saved on each change.
            Minecraft.m_91087_().m_91152_(parent);
        })
                .m_252987_(centerX - buttonWidth / 2, startY + 2 * (buttonHeight + spacing), buttonWidth, buttonHeight)
                .m_253136_());
    }

    private void loadConfig() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // This is the same exact-text test as on the main menu screen: the setting is on
                // only when the key, a colon, one space and true appear literally, and any other
                // form reads as off.
                usePreviouslyDownloadedCape = json.contains("\"UsePreviouslyDownloadedCape\": true");
                System.out.println("[IxmeBex] Loaded config, UsePreviouslyDownloadedCape=" + usePreviouslyDownloadedCape);
            } else {
                saveConfig(); // Create default config if missing
            }
        } catch (IOException e) {
            System.err.println("[IxmeBex] Failed to load config: " + e.getMessage());
        }
    }

    private void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            // Same path and format as the main menu screen: both screens write the shared config,
            // keeping its other settings.
            ConfigManager.getConfig().UsePreviouslyDownloadedCape = usePreviouslyDownloadedCape;
            ConfigManager.saveConfig();
            System.out.println("[IxmeBex] Saved config: UsePreviouslyDownloadedCape=" + usePreviouslyDownloadedCape);
        } catch (IOException e) {
            System.err.println("[IxmeBex] Failed to save config: " + e.getMessage());
        }
    }

    private Component makeToggleText() {
        return Component.m_237113_("Use Previously Downloaded Cape: " + (usePreviouslyDownloadedCape ? "ON" : "OFF"));
    }

    private void openWebsite() {
        Minecraft mc = Minecraft.m_91087_();
        try {
            // This screen opens the site root, while the main menu screen opens the login page.
            Util.m_137581_().m_137648_(new URI("https://capes.example"));
        } catch (Exception e) {
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_213846_(Component.m_237113_("[IxmeBex] Could not open browser automatically."));
            }
            e.printStackTrace();
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Title near the top
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);

        // Info box at the bottom center
        int infoBoxTop = this.f_96544_ - 60;
        String modName = "Dreamcraft Capes";
        String author = "Example Studio";
        int color = 0xAAAAAA;
        String versionText = "Version: " + ModFileVersion.MOD_FILE_VERSION;
        // These lines are drawn before super renders the widgets, so buttons paint over them where
        // they overlap; at height 240 they sit at y 180 and 192.
        graphics.m_280137_(this.f_96547_, modName + " " + versionText, this.f_96543_ / 2, infoBoxTop, color);
        graphics.m_280137_(this.f_96547_, "Author: " + author, this.f_96543_ / 2, infoBoxTop + 12, color);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Saves before returning, so the stored value matches the screen even if no toggle press
        // wrote it.
        saveConfig();
        Minecraft.m_91087_().m_91152_(parent);
    }
}
