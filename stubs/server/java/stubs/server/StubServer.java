// Stand-in for the app's API server, which can't be had here: a small HTTP server for the app's calls and web pages,
// and for the S3 uploads of its photos (S3).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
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

/**
 * A small HTTP server on 127.0.0.1 that answers the app's API (Endpoints: form posts to *.json)
 * and the web pages the app opens (Pages), from the data in stubs/server/data.json (Data). Each
 * region's endpoint and web URL in the answers is this server's own URL. PUT requests are S3
 * object uploads (S3), path-style, to this same URL.
 *
 * <p>On its own: java -cp <classes>:<gson jar> stubs.server.StubServer [port] (0 or none: any free
 * port); it prints the URL it listens on. Tests: StubServer.start(0), url(), stop(). Its billing
 * pages answer unpaid: {@link #paid()} answers no.
 */
public class StubServer {

    /** The headers and the form and query fields of one request. */
    static final class Request {
        private final Headers headers;
        private final Map<String, List<String>> fields = new HashMap<>();

        Request(Headers headers, String... encoded) {
            this.headers = headers;
            for (String text : encoded) {
                if (text == null || text.isEmpty()) {
                    continue;
                }
                for (String pair : text.split("&")) {
                    int equals = pair.indexOf('=');
                    String name = decode(equals < 0 ? pair : pair.substring(0, equals));
                    String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
                    fields.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
                }
            }
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String field(String name) {
            List<String> values = fields.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> fields(String name) {
            return fields.getOrDefault(name, List.of());
        }

        /** A whole number field, or null when it is absent or not a number. */
        Integer number(String name) {
            try {
                return Integer.valueOf(field(name).trim());
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String url;
    private final Endpoints endpoints;
    private final Pages pages;
    private final S3 s3 = new S3();

    protected StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Data data;
        try {
            data = Data.load(url);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        endpoints = new Endpoints(data);
        pages = new Pages(data, url);
        // With no executor set, the one dispatcher thread answers the requests one at a time, so
        // the data needs no locking.
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh data on port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The base URL, ending with '/'. */
    public String url() {
        return url;
    }

    /** Whether the billing pages take the payment: no, they decline it. */
    protected boolean paid() {
        return false;
    }

    /** The objects uploaded to the bucket, by key. */
    public Map<String, byte[]> objects(String bucket) {
        return s3.objects(bucket);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server listening on " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("PUT".equals(exchange.getRequestMethod())) {
                s3.put(exchange);
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestHeaders(), exchange.getRequestURI().getRawQuery(), body);
            if (path.endsWith(".json")) {
                JsonObject answer = endpoints.answer(path, request);
                if (answer != null) {
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer));
                    return;
                }
            } else {
                Pages.Page page = pages.answer(path, request, paid());
                if (page != null && page.location() != null) {
                    exchange.getResponseHeaders().set("Location", page.location());
                    exchange.sendResponseHeaders(page.status(), -1);
                    return;
                }
                if (page != null) {
                    send(exchange, page.status(), "text/html; charset=utf-8", page.html());
                    return;
                }
            }
            send(exchange, 404, "text/plain; charset=utf-8", "Not found: /" + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", e.toString());
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
