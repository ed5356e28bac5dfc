/*
 * Stand-in for the developer's home-ads server (ConstantKey.SERVER_BASE_URL), which can't be had
 * here. GET /homeads?package=P answers, as JSON that rest.model.HomeAdsData reads, every other app
 * of the catalog (apps.csv beside this file) and P's latest version; a request without a package
 * gets 400. JDK only; run from the project root:
 *   java stubs/homeads/HomeAdsServer.java [port] [catalog]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class HomeAdsServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path catalog = Paths.get(args.length > 1 ? args[1] : "stubs/homeads/apps.csv");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/homeads", exchange -> {
            String asking = parameter(exchange.getRequestURI().getRawQuery(), "package");
            if (asking == null || asking.isEmpty()) {
                send(exchange, 400, "{\"error\":\"package is required\"}");
            } else {
                send(exchange, 200, answer(Files.readAllLines(catalog, StandardCharsets.UTF_8), asking));
            }
        });
        server.start();
        System.out.println("Home-ads stand-in on http://127.0.0.1:" + port + "/ serving " + catalog);
    }

    static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) {
                return parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    /** Catalog lines are package,version,name; blank lines and # comments are skipped. */
    static String answer(List<String> catalog, String asking) {
        StringBuilder others = new StringBuilder();
        String version = null;
        for (String line : catalog) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(",", 3);
            if (fields[0].trim().equals(asking)) {
                version = fields[1].trim();
            } else {
                others.append(others.length() == 0 ? "" : ",")
                        .append("{\"name\":").append(quote(fields[2].trim()))
                        .append(",\"packageName\":").append(quote(fields[0].trim())).append('}');
            }
        }
        return "{\"fullAdsSubList\":[" + others + "],\"versionData\":"
                + (version == null ? "null" : "{\"versionCode\":" + Float.parseFloat(version) + "}") + "}";
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
