/*
 * Replacement for the ERP backend that the app talks to (the real one can't be had here): a small working server on
 * 127.0.0.1. The app POSTs JSON to <base URL><Area>Services/<Area>Service.svc/<Method>; this routes by the method name
 * (the last path segment, trimmed) to the services registered below, which read and change the seed data of
 * seed.json, loaded afresh for each server. Reports and the dashboard page are served by GET.
 * Start it with: mvn -q compile && mvn -q exec:java -Dexec.mainClass=erpserver.ErpServer -Dexec.args=PORT
 */
package erpserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ErpServer {

    /** A POSTed method: the request body (an empty object when none was sent) to the whole reply. */
    public interface Method {
        JsonElement call(JsonObject body);
    }

    /** A GET page: the query parameters to the content, or null when there is none. */
    public interface Page {
        byte[] get(Map<String, String> query) throws IOException;
    }

    public static final Gson GSON = new Gson();

    public final JsonObject data;
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, String> pageTypes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final HttpServer http;

    public ErpServer(int port) throws IOException {
        try (InputStream in = ErpServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String list : data.getAsJsonObject("lists").keySet()) {
            method(list, body -> result(list, list(list, body)));
        }
        ShellService.register(this);
        BinCardService.register(this);
        ScrapService.register(this);
        ContainerReleaseService.register(this);
        StockTakeService.register(this);
        PurchaseService.register(this);
        WorkflowService.register(this);
        LeaveService.register(this);
        ReportService.register(this);
        AssetService.register(this);
        ProductionService.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static ErpServer start(int port) throws IOException {
        ErpServer server = new ErpServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ErpServer server = start(Integer.parseInt(args[0]));
        System.out.println("ERP server on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void method(String name, Method method) {
        methods.put(name, method);
    }

    /** Serves GET <path> (the path after the host, without leading "/") with the given content type. */
    public void page(String path, String contentType, Page page) {
        pages.put(path, page);
        pageTypes.put(path, contentType);
    }

    /** The reply most methods give: {"<name>Result": value}. */
    public static JsonObject result(String name, Object value) {
        JsonObject reply = new JsonObject();
        reply.add(name + "Result", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return reply;
    }

    /**
     * A dropdown list: the rows of the seed data's "lists" entry of that name whose fields match the request's keys
     * (keys trimmed, values compared as text; a key that the rows don't have doesn't filter), as ListData (Key, Value).
     */
    public JsonArray list(String name, JsonObject body) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : match(data.getAsJsonObject("lists").getAsJsonArray(name), body)) {
            JsonObject listData = new JsonObject();
            listData.add("Key", row.get("Key"));
            listData.add("Value", row.get("Value"));
            rows.add(listData);
        }
        return rows;
    }

    /** The row of the seed data's "lists" entry of that name with that Key (compared as text), or null. */
    public JsonObject listRow(String name, String key) {
        List<JsonObject> rows = match(data.getAsJsonObject("lists").getAsJsonArray(name), ShellService.key("Key", key));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose fields match the request's keys (keys trimmed, values compared as text; other keys don't filter). */
    public static List<JsonObject> match(JsonArray rows, JsonObject body) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, JsonElement> key : body.entrySet()) {
                JsonElement field = row.get(key.getKey().trim());
                if (field != null && key.getValue().isJsonPrimitive()
                        && !field.getAsString().equals(key.getValue().getAsString())) {
                    match = false;
                }
            }
            if (match) {
                matched.add(row);
            }
        }
        return matched;
    }

    /** The seed table of that name, changed in place by the services. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of the table whose field has that value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            JsonObject r = row.getAsJsonObject();
            if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    /** The next number of the named sequence in the seed data's "sequences". */
    public int next(String sequence) {
        JsonObject sequences = data.getAsJsonObject("sequences");
        int value = sequences.get(sequence).getAsInt() + 1;
        sequences.addProperty(sequence, value);
        return value;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if ("GET".equals(exchange.getRequestMethod()) && pages.containsKey(path)) {
                reply = pages.get(path).get(query(exchange.getRequestURI().getRawQuery()));
                type = pageTypes.get(path);
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1).trim();
                Method method = methods.get(name);
                String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                if (method != null && !ShellService.serviceToken(this, name, exchange.getRequestHeaders())) {
                    method = b -> result(name, "The service account's token is missing or not valid");
                    status = 500; // not 401/403: the app would send the request again forever
                }
                reply = method == null ? null : GSON.toJson(method.call(body)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
            status = 500;
        }
        if (reply == null) {
            reply = new byte[0];
            status = status == 200 ? 404 : status;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
