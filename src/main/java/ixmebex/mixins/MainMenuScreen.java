/*
 * Adds a capes button to the title screen just below the Multiplayer entry and moves the buttons
 * after it down to make room. The first initialization also starts a single background check of
 * the current account against a remote endpoint. The result goes into the shared static
 * authStatus, which the button reads through a supplier whenever it asks. Pressing the button
 * opens IxmeBexMainMenuScreen, passing this title screen in.
 */
package ixmebex.mixins;

import ixmebex.capesclient.ui.AuthStatusButton;
import ixmebex.capesclient.ui.IxmeBexMainMenuScreen;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class MainMenuScreen extends Screen {
    /**
     * Needed only because the class extends Screen; it just forwards the title.
     */
    protected MainMenuScreen(Component title) {
        super(title);
    }

    /**
     * Static and volatile because the auth thread writes it while the button's supplier reads it
     * on the game side. It stays UNKNOWN until the request finishes and is kept across
     * title-screen instances.
     */
    private static volatile AuthStatusButton.AuthStatus authStatus = AuthStatusButton.AuthStatus.UNKNOWN;
    /**
     * Flips to true on the first init and is never reset, so requestAuth runs at most once per
     * game session no matter how often init runs again.
     */
    private static final AtomicBoolean authRequested = new AtomicBoolean(false);

    @Inject(method = "init", at = @At("TAIL"))
    private void dreamcraft$addCapeButton(CallbackInfo ci) {
        final String label = "Dreamcraft Capes";
        int height = 20;
        int yOffset = 4;

        // Start authentication the first time the menu is initialized
        if (!authRequested.getAndSet(true)) {
            requestAuth();
        }

        Button multiplayerButton = null;
        List<Button> buttonsToShift = new ArrayList<>();
        // Only buttons met after the Multiplayer match are collected; if nothing matches, the list
        // stays empty and no button is moved.
        boolean foundMultiplayer = false;

        // Buttons after Multiplayer in widget-list order get shifted. Matching is on the text that
        // the selected language gives Multiplayer.
        for (Renderable w : this.f_169369_) {
            if (w instanceof Button b) {
                String msg = b.m_6035_().getString();
                if (msg.equals(Component.m_237115_("menu.multiplayer").getString())) {
                    multiplayerButton = b;
                    foundMultiplayer = true;
                } else if (foundMultiplayer) {
                    buttonsToShift.add(b);
                }
            }
        }

        int x, y, width;
        // Sits 4 below the Multiplayer button, for example 100 from m_252907_ plus 20 from
        // m_93694_ plus 4 gives y = 124, with the same x and width.
        if (multiplayerButton != null) {
            x = multiplayerButton.m_252754_();
            y = multiplayerButton.m_252907_() + multiplayerButton.m_93694_() + yOffset;
            width = multiplayerButton.m_5711_();
        } else {
            // Fallback when Multiplayer was not found: on a 427 by 240 screen x = 213 - 75 = 138
            // and y = 60 + 48 = 108.
            width = 150;
            x = this.f_96543_ / 2 - width / 2;
            y = this.f_96544_ / 4 + 48;
        }

        // Create the auth status button
        AuthStatusButton capesButton = new AuthStatusButton(
                x, y, width, height,
                Component.m_237113_(label),
                btn -> Minecraft.m_91087_().m_91152_(new IxmeBexMainMenuScreen((TitleScreen)(Object) this)),
                () -> authStatus
        );
        // buttonsToShift was filled before this call, so the new button is never moved by the loop
        // below.
        this.m_142416_(capesButton);

        for (Button b : buttonsToShift) {
            // Each later button moves down by height + yOffset = 24, the space the new button
            // takes up.
            b.m_253211_(b.m_252907_() + height + yOffset);
        }
    }

    // --- Auth helpers ---

    private static void requestAuth() {
        Minecraft mc = Minecraft.m_91087_();
        // Without an m_91094_ result there is no UUID to send, so the status goes straight to FAIL
        // and no thread starts.
        if (mc.m_91094_() == null) {
            authStatus = AuthStatusButton.AuthStatus.FAIL;
            return;
        }

        String uuid = mc.m_91094_().m_92545_();
        String urlString = "https://portal.example/api/client/detect.php?minecraft-uuid=" + uuid;

        // The request runs on its own thread so the menu is not blocked; the 5000 ms connect and
        // read timeouts limit how long it can stall.
        new Thread(() -> {
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    Scanner scanner = new Scanner(connection.getInputStream());
                    StringBuilder response = new StringBuilder();
                    // Lines are joined with no separator, which is fine because the check below
                    // only needs a substring match.
                    while (scanner.hasNext()) {
                        response.append(scanner.nextLine());
                    }
                    scanner.close();

                    String resp = response.toString();
                    // Plain substring test on the raw body: only the exact text "success":true,
                    // with no spaces, counts as success, wherever it appears.
                    if (resp.contains("\"success\":true")) {
                        authStatus = AuthStatusButton.AuthStatus.SUCCESS;
                    } else {
                        authStatus = AuthStatusButton.AuthStatus.FAIL;
                    }
                } else {
                    authStatus = AuthStatusButton.AuthStatus.FAIL;
                }
                connection.disconnect();
            } catch (Exception e) {
                authStatus = AuthStatusButton.AuthStatus.FAIL;
            }
        }).start();
    }

    private void openLink() {
        final String url = "https://portal.example";
        Minecraft mc = Minecraft.m_91087_();
        // Shows a confirmation screen; its callback receives whether the user accepted.
        mc.m_91152_(new ConfirmLinkScreen((confirm) -> {
            if (confirm) {
                try {
                    Util.m_137581_().m_137648_(new URI(url));
                } catch (Exception e) {
                    // If opening the browser throws, the link is offered as a clickable chat line
                    // instead, but only when f_91074_ is not null.
                    Component component = Component.m_237113_("Click here for Dreamcraft Capes!")
                            .m_130938_(style -> style
                                    .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, url))
                                    .m_131162_(true));
                    if (mc.f_91074_ != null) {
                        mc.f_91074_.m_213846_(component);
                        mc.f_91074_.m_213846_(Component.m_237113_("Could not open browser automatically!"));
                    }
                }
            }
            // Runs for both answers, so closing the confirmation always returns to this screen.
            mc.m_91152_(this);
        }, url, false));
    }
}
