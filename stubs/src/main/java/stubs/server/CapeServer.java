/*
 * Stand-in for the cape server and the account portal (cape.capehub.example, portal.example,
 * capes.example): HTTPS on 127.0.0.1:443 with the key in the trust store's file, serving from a folder:
 * /api/applied/NAME.png and /api/capes/null.png are the folder's files (404 when missing), and
 * /api/client/detect.php answers whether minecraft-uuid is a line of the folder's accounts.txt.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CapeServer {
    public static HttpsServer start(Path folder) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("javax.net.ssl.trustStore")))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        Path root = folder.toAbsolutePath().normalize();
        server.createContext("/api/applied/", exchange -> serveFile(exchange, root));
        server.createContext("/api/capes/", exchange -> serveFile(exchange, root));
        server.createContext("/api/client/detect.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String uuid = query != null && query.startsWith("minecraft-uuid=") ? query.substring("minecraft-uuid=".length()) : "";
            Path accounts = root.resolve("accounts.txt");
            boolean listed = Files.exists(accounts) && Files.readAllLines(accounts).stream().map(String::trim).anyMatch(uuid::equals);
            send(exchange, 200, ("{\"success\":" + listed + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void serveFile(HttpExchange exchange, Path root) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring("/api/".length())).normalize();
        boolean found = file.startsWith(root) && Files.isRegularFile(file);
        send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        System.out.println("[cape server] " + exchange.getRequestURI() + " -> " + code);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]));
        System.out.println("[cape server] serving " + args[0] + " on 127.0.0.1:443");
    }
}
