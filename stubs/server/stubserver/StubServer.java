/*
 * Stand-in for the app's PHP server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers each endpoint the app calls, by the endpoint's file name,
 * with the request keys and the JSON keys that the app's code sends and reads. Its tables are
 * seeded from the files in stubs/seed/; inserts are stored and lists are read back from what is
 * stored. An uploaded picture is answered under its file name; any other image path answers a plain
 * placeholder picture. Each group of screens registers its endpoints from its own *Endpoints class
 * beside this one. The app reaches the server through the
 * JVM's http proxy settings (see proxyTo()).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class StubServer {

    /** One request as the server saw it: the endpoint's file name and the query and form keys. */
    public static class Call {
        public final String endpoint;
        public final Map<String, String> params;

        Call(String endpoint, Map<String, String> params) {
            this.endpoint = endpoint;
            this.params = params;
        }
    }

    /** A 2x2 grey PNG, the answer to an image path with no stored picture. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGOYBgYMEAoAMUYHCQEi2ZIAAAAASUVORK5CYII=");

    public final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /** The uploaded pictures by file name. */
    public final Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Function<Map<String, String>, String>> endpoints = new LinkedHashMap<>();
    private final HttpServer server;

    public StubServer(String seedFolder) throws IOException {
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(seedFolder))) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.sorted()::iterator) load(f);
        }
        endpoint("testingloginnidtest2.php", q -> json(select("reps", "mobile", q.get("rep_imeino"))));
        HomeEndpoints.register(this);
        MarketEndpoints.register(this);
        ScheduleEndpoints.register(this);
        CustomerEndpoints.register(this);
        BookingEndpoints.register(this);
        CalendarEndpoints.register(this);
        ChatEndpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Answers the endpoint (a file name such as "x.php") with what the function makes of the request's keys. */
    public void endpoint(String name, Function<Map<String, String>, String> answer) {
        endpoints.put(name, answer);
    }

    /** Starts the server on the seed files in stubs/ and points the JVM's http proxy at it. */
    public static StubServer proxyTo() throws IOException {
        StubServer s = new StubServer("stubs/seed");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** The calls made to one endpoint, oldest first. */
    public List<Call> calls(String endpoint) {
        List<Call> found = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (c.endpoint.equals(endpoint)) found.add(c);
            }
        }
        return found;
    }

    /** The rows of a table whose column equals the value. */
    public List<Map<String, String>> select(String table, String column, String value) {
        return select(table, Map.of(column, value == null ? "" : value));
    }

    /** The rows of a table whose columns equal all the given values. */
    public List<Map<String, String>> select(String table, Map<String, String> where) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows(table)) {
            boolean match = true;
            for (Map.Entry<String, String> w : where.entrySet()) {
                match &= row.getOrDefault(w.getKey(), "").equals(w.getValue());
            }
            if (match) found.add(row);
        }
        return found;
    }

    /** The rows of a table, stored ones included (a new table is empty). */
    public List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** Stores a row; when it has no "id", it gets the next number of the table's ids. Returns the id. */
    public String insert(String table, Map<String, String> values) {
        Map<String, String> row = new LinkedHashMap<>(values);
        if (!row.containsKey("id")) {
            int max = 0;
            for (Map<String, String> r : rows(table)) {
                try {
                    max = Math.max(max, Integer.parseInt(r.getOrDefault("id", "0")));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        rows(table).add(row);
        return row.get("id");
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new LinkedHashMap<String, String>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, ""); // a key the request lacks reads as empty, as PHP's would
            }
        };
        parse(uri.getRawQuery(), params);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        calls.add(new Call(name, params));
        Function<Map<String, String>, String> endpoint = endpoints.get(name);
        byte[] body;
        int status = 200;
        if (name.matches("(?i).*\\.(jpe?g|png|gif)")) {
            body = pictures.getOrDefault(name, PLACEHOLDER_PNG);
            ex.getResponseHeaders().set("Content-Type", body == PLACEHOLDER_PNG ? "image/png" : "image/jpeg");
        } else {
            try {
                synchronized (this) {
                    body = endpoint == null ? ("no endpoint " + name).getBytes(StandardCharsets.UTF_8)
                            : endpoint.apply(params).getBytes(StandardCharsets.UTF_8);
                }
                if (endpoint == null) status = 404;
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                status = 500;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Reads a seed file: "@table" starts a table, its next line names the columns, each further line is a row (tab-separated). */
    private void load(java.nio.file.Path seedFile) throws IOException {
        List<Map<String, String>> rows = null;
        String[] columns = null;
        for (String line : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("@")) {
                rows = rows(line.substring(1).trim());
                columns = null;
            } else if (columns == null) {
                columns = line.split("\t", -1);
            } else {
                String[] values = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) row.put(columns[i], i < values.length ? values[i] : "");
                rows.add(row);
            }
        }
    }

    /** A JSON array of objects whose values are all strings, as the app reads them with getString. */
    public static String json(List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            if (sb.length() > 1) sb.append(',');
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, e.getKey()).append(':');
                quote(sb, e.getValue());
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"');
    }
}
