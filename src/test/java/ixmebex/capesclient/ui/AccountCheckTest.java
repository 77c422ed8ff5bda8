/*
 * Serves an accounts list without this session's uuid, starts the game and waits up to about ten
 * seconds for an X among the screen's texts; the server stops even when the wait fails.
 */
package ixmebex.capesclient.ui;

import ixmebex.TestGame;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import stubs.server.CapeServer;

class AccountCheckTest {
    @Test
    void accountThePortalDoesNotListShowsTheCross() throws Exception {
        Path served = Files.createDirectories(Path.of("served-accounts"));
        Files.writeString(served.resolve("accounts.txt"), "listed-uuid\n");
        var server = CapeServer.start(served);
        try {
            TestGame.start("--username", "Steve", "--uuid", "unlisted-uuid");
            TestGame.waitFor(() -> TestGame.texts().contains("X"));
        } finally {
            server.stop(0);
        }
    }
}
