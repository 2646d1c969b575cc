// Stand-in for the app's own backend server, which cannot be had: it serves the paths of
// utils/api/ApiService and zlf/api/FairyApi on loopback from the JSON files in stubs/server/data,
// and the media files in stubs/server/media.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FairyServer {

    /** One request: its query and form parameters, the session it names and where its media live. */
    static final class Req {
        final Map<String, String> q = new HashMap<>();
        long sessionid;
        String remote = "";

        String str(String key) {
            String v = q.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** The envelope every path answers with. */
    static final class Reply {
        final int code;
        final String mes;
        final JsonElement data;

        Reply(int code, String mes, JsonElement data) {
            this.code = code;
            this.mes = mes;
            this.data = data;
        }

        static Reply ok(String mes, JsonElement data) {
            return new Reply(10000, mes, data);
        }

        static Reply ok(JsonElement data) {
            return ok("请求成功", data);
        }

        static Reply fail(int code, String mes) {
            return new Reply(code, mes, null);
        }
    }

    interface Route {
        Reply handle(Req r);
    }

    /** Reply fields that hold media file names; they go out as absolute URLs. */
    private static final Set<String> MEDIA = new HashSet<>(Arrays.asList(
            "cover", "pic", "photo", "photo1", "photo2", "star_pic", "img", "audio", "icon"));

    private final File mediaDir;
    private final Accounts accounts;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private volatile boolean failing;

    public FairyServer(File dataDir) {
        this.mediaDir = new File(dataDir.getAbsoluteFile().getParentFile(), "media");
        Catalog catalog = new Catalog(dataDir);
        this.accounts = new Accounts(catalog, Catalog.load(dataDir, "users.json").getAsJsonArray("users"));
        new Routes(catalog, accounts).install(routes);
    }

    public String start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static File defaultDataDir() {
        return new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    /** While set, every API path answers 500, as a server in trouble would: for tests of the app's error paths. */
    public void failRequests(boolean failing) {
        this.failing = failing;
    }

    /** Marks an item bought by the user of a session; nothing else ever buys. */
    public synchronized void recordPurchase(long sessionid, String cls, int id) {
        accounts.recordPurchase(sessionid, cls, id);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String form = drain(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(ex, path.substring("/media/".length()));
                return;
            }
            Route route = path.startsWith("/api/") ? routes.get(path.substring("/api/".length())) : null;
            if (route != null && failing) {
                send(ex, 500, "text/plain; charset=utf-8", "failing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = request(ex, form);
            Reply reply;
            synchronized (this) {
                reply = route.handle(req);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + http.getAddress().getPort();
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", reply.code);
            body.addProperty("mes", reply.mes);
            body.add("data", reply.data == null ? null : absolute(reply.data, "http://" + host + "/media/"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Req request(HttpExchange ex, String form) throws UnsupportedEncodingException {
        Req req = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !form.isEmpty()) {
            // a form body (the paths that carry a password) adds its fields to the query's
            raw = raw == null ? form : raw + "&" + form;
        }
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                req.q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        try {
            String sid = ex.getRequestHeaders().getFirst("sessionid");
            req.sessionid = sid == null ? 0 : Long.parseLong(sid.trim());
        } catch (NumberFormatException e) {
            req.sessionid = 0;
        }
        req.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        return req;
    }

    /** A copy of the reply data with every media name turned into a URL under base. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(absolute(x, base));
            }
            return out;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (MEDIA.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString();
                if (!s.isEmpty() && !s.contains("://") && !s.startsWith("/")) {
                    v = new JsonPrimitive(base + s);
                }
            }
            out.add(en.getKey(), absolute(v, base));
        }
        return out;
    }

    private void media(HttpExchange ex, String name) throws IOException {
        File f = new File(mediaDir, name);
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(f.toPath());
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Reads the whole request body; the app sends a form body where a password travels. */
    private static String drain(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
}
