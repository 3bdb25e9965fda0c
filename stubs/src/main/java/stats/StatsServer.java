package stats;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's stats server on this machine: it answers every event request with the
 * answer it was started with and keeps the last request's query.
 */
public final class StatsServer {
    private final HttpServer server;
    private volatile String lastQuery;

    public StatsServer(String answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ios/event.php", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * The address to give the game's "stats.url" setting.
     */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/ios/event.php";
    }

    public String lastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }
}
