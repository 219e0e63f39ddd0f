/*
 * STAND-IN for the site's score server; not part of the game. It answers the two calls that avub
 * makes, keeping each game's table in memory (best first, 10 places). The game reaches it as its
 * HTTP proxy: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so avub's addresses stay.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    public static final int PLACES = 10;
    final Map<String, List<Integer>> tables = new HashMap<>();
    final HttpServer server;

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/php3/testbest.php", e -> answer(e, testBest(query(e))));
        server.createContext("/php3/get1best.php", e -> answer(e, lowest(query(e).get("id"))));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Enters the score and answers its place, from 1, or a line starting with '*' when it is too
     * low for the table.
     */
    synchronized String testBest(Map<String, String> q) {
        List<Integer> table = tables.computeIfAbsent(q.get("id"), k -> new ArrayList<>());
        int score = Integer.parseInt(q.get("score"));
        int place = 0;
        while (place < table.size() && table.get(place) >= score) {
            place++;
        }
        if (place >= PLACES) {
            return "*" + score + " does not enter the table";
        }
        table.add(place, score);
        if (table.size() > PLACES) {
            table.remove(PLACES);
        }
        return String.valueOf(place + 1);
    }

    /**
     * The lowest score of the table, or nothing while it is empty.
     */
    synchronized String lowest(String id) {
        List<Integer> table = tables.get(id);
        return table == null || table.isEmpty() ? "" : String.valueOf(table.get(table.size() - 1));
    }

    static Map<String, String> query(HttpExchange e) {
        Map<String, String> q = new HashMap<>();
        String raw = e.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static void answer(HttpExchange e, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        e.sendResponseHeaders(200, b.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        ScoreServer s = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("score server on port " + s.getPort());
    }
}
