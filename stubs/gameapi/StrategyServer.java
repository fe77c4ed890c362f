// Stand-in for the game API's strategy endpoint, which can't be had here: an HTTPS server on this
// machine that answers from a strategy table (stubs/strategy.properties, or a test's own table).
// The JVM's hosts file maps platform.gameapi.example to 127.0.0.1; its trust store is also the
// server's key store. Start it from a running Robolectric test, so that it takes Robolectric's TLS.
package gameapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StrategyServer {
    private static HttpsServer server;
    private static volatile Properties table;

    /** The table that ships in stubs/: gameid_channelid = the strategy "result" as JSON. */
    public static Properties shippedTable() throws IOException {
        Properties properties = new Properties();
        try (Reader in = new FileReader("stubs/strategy.properties", StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        return properties;
    }

    /** Starts the server on port 443, or gives the running one this table. */
    public static synchronized void start(Properties strategies) throws Exception {
        table = strategies;
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/GameAPI/callback/strategy", StrategyServer::answer);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String result = table.getProperty(query.get("gameid") + "_" + query.get("channelid"));
        String body = result == null
                ? "{\"status\":1,\"msg\":\"no strategy for this gameid and channelid\"}"
                : "{\"status\":0,\"result\":" + result + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
