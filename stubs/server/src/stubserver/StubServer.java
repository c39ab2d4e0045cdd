/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server (JDK HttpServer + Gson)
 * serving the endpoints of the app's WebHelperAPI that the app calls, in the server's wrapper
 * {"success":..,"value":..,"errors":[{"message":..,"code":..}]}. It checks the Authorization token
 * and, where a request carries them, the app's request-signing headers; the rules live in State.
 * Tests start it in-process (StubServer.start(0)); `main` starts it on a port for the app.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {

    /** The app key and Base64 secret the app signs requests with (its Constants.appKey / appSecret). */
    public static final String APP_KEY = "valtalia-android";
    public static final String APP_SECRET = "s1hgqGMCuT1r5MB0K6Olil+qWcUH5QVoJqjL59XR41Q=";
    /** How far a signed request's timestamp may be from the server's clock, in seconds. */
    private static final long SIGNATURE_WINDOW_SECONDS = 300;

    private enum Access { NONE, ANONYMOUS, USER }

    private interface Handler {
        JsonElement handle(Request r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Access access;
        final Handler handler;

        Route(String method, String regex, Access access, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.access = access;
            this.handler = handler;
        }
    }

    private static final class Request {
        Matcher path;
        Map<String, String> query;
        JsonObject body;
        State.User user;

        int intAt(int group) {
            return Integer.parseInt(path.group(group));
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state = new State();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Set<String> usedNonces = ConcurrentHashMap.newKeySet();
    private BufferedImage placeholder;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        defineRoutes();
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code made for that phone (login or registration), or null. */
    public String lastSmsCode(String phone) {
        return state.lastCode(phone);
    }

    public State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + server.url() + " (port " + server.port() + ")");
    }

    // ---------------------------------------------------------------- routes

    private void defineRoutes() {
        State s = state;
        // Sign-in: no Authorization
        route("POST", "/api/users-sms/code", Access.NONE, r -> {
            s.sendLoginCode(text(r.body, "phone"));
            return ok();
        });
        route("POST", "/api/users-sms/login", Access.NONE, r -> s.loginWithCode(text(r.body, "phone"), text(r.body, "code")));
        route("POST", "/api/users/login", Access.NONE, r -> s.refresh(text(r.body, "refreshToken")));
        route("POST", "/api/users/anonymous", Access.NONE, r -> s.anonymous());
        route("POST", "/api/users/passwordreset/([^/]+)", Access.NONE, r -> {
            s.passwordReset(URLDecoder.decode(r.path.group(1), StandardCharsets.UTF_8));
            return ok();
        });
        route("GET", "/api/mobileversion", Access.NONE, r -> s.mobileVersions(r.query.get("appCode")));
        // Registration: the anonymous session's token
        route("POST", "/api/users/code", Access.ANONYMOUS, r -> {
            s.sendRegistrationCode(text(r.body, "phone"));
            return ok();
        });
        route("POST", "/api/users/register", Access.ANONYMOUS, r -> s.register(r.body));
        // Darkstores and courier
        route("GET", "/api/darkstores/?", Access.USER, r -> s.darkstores());
        route("GET", "/api/darkstores/byid/(\\d+)", Access.USER, r -> s.darkstore(r.intAt(1)));
        route("GET", "/api/darkstores/(\\d+)/pickingzones/?", Access.USER, r -> s.pickingZones(r.intAt(1)));
        route("GET", "/api/couriers/weeklystatistics", Access.USER, r -> s.statistics(r.user, 7));
        route("GET", "/api/couriers/monthlystatistics", Access.USER, r -> s.statistics(r.user, 30));
        route("GET", "/api/couriers/status", Access.USER, r -> s.status(r.user));
        route("POST", "/api/couriers/status/(\\d+)", Access.USER, r -> {
            s.updateStatus(r.user, r.intAt(1), r.body);
            return ok();
        });
        route("POST", "/api/couriers/alive", Access.USER, r -> {
            s.alive(r.user, r.body);
            return ok();
        });
        route("POST", "/api/couriers/(\\d+)/darkstore/(\\d+)", Access.USER, r -> {
            s.changeDarkstore(r.user, Long.parseLong(r.path.group(1)), r.intAt(2), false);
            return ok();
        });
        route("POST", "/api/couriers/picker/(\\d+)/darkstore/(\\d+)", Access.USER, r -> {
            s.changeDarkstore(r.user, Long.parseLong(r.path.group(1)), r.intAt(2), true);
            return ok();
        });
        // Orders
        route("GET", "/api/orders/active/light", Access.USER, r -> s.activeOrdersForDelivery(r.user));
        route("GET", "/api/orders/darkstore/(\\d+)/available/light", Access.USER,
                r -> s.ordersOfDarkstore(r.user, r.intAt(1), r.query.get("showAll")));
        route("GET", "/api/orders/courier/(\\d+)/(\\d+)/(\\d+)", Access.USER,
                r -> s.history(r.user, Long.parseLong(r.path.group(1)), r.intAt(2), r.intAt(3)));
        route("GET", "/api/orders/(\\d+)", Access.USER, r -> s.order(r.user, r.intAt(1)));
        route("POST", "/api/orders/(\\d+)/accept", Access.USER, r -> {
            s.accept(r.user, r.intAt(1));
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/pickingcompleted/(\\d+)", Access.USER, r -> {
            s.pickingCompleted(r.user, r.intAt(1), r.intAt(2));
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/pickingcompleted/?", Access.USER, r -> {
            s.pickingCompleted(r.user, r.intAt(1), null);
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/deliver", Access.USER, r -> {
            s.deliver(r.user, r.intAt(1));
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/atlocation", Access.USER, r -> {
            s.atLocation(r.user, r.intAt(1), r.body);
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/ageverification/(true|false)", Access.USER, r -> {
            s.ageVerification(r.user, r.intAt(1), Boolean.parseBoolean(r.path.group(2)));
            return ok();
        });
        route("GET", "/api/orders/(\\d+)/requestreturn", Access.USER, r -> {
            s.requestReturn(r.user, r.intAt(1));
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/complete", Access.USER, r -> {
            s.complete(r.user, r.intAt(1), r.body);
            return ok();
        });
        route("POST", "/api/orders/(\\d+)/courierreturn", Access.USER, r -> {
            s.courierReturn(r.user, r.intAt(1), r.body);
            return ok();
        });
        route("POST", "/api/addresses/(\\d+)/setcouriercomment", Access.USER, r -> {
            s.addressComment(r.user, r.intAt(1), r.body);
            return ok();
        });
        // Stacks
        route("GET", "/api/stacks/(\\d+)/status", Access.USER, r -> s.stackOrders(r.user, r.intAt(1)));
        route("POST", "/api/stacks/(\\d+)/deliverstack", Access.USER, r -> {
            s.deliverStack(r.user, r.intAt(1));
            return ok();
        });
        route("DELETE", "/api/stacks/(\\d+)", Access.USER, r -> {
            s.deleteStack(r.user, r.intAt(1));
            return ok();
        });
        route("POST", "/api/stacks/(\\d+)/(\\d+)/(\\d+)", Access.USER, r -> {
            s.setOrderPosition(r.user, r.intAt(1), r.intAt(2), r.intAt(3));
            return ok();
        });
        // VoIP and push
        route("POST", "/api/voip/call", Access.USER, r -> {
            s.requestCall(r.user, r.body);
            return ok();
        });
        route("POST", "/api/push/?", Access.USER, r -> {
            s.pushToken(r.user, r.body);
            return ok();
        });
    }

    private void route(String method, String regex, Access access, Handler handler) {
        routes.add(new Route(method, regex, access, handler));
    }

    private static JsonElement ok() {
        return new JsonPrimitive(true);
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int code;
        try {
            code = serve(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            sendJson(ex, 500, error("Server error: " + e, "servererror"));
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.close();
    }

    private int serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        // Glide asks baseUrl + "/api/inventory/image", so the path may start with "//", which
        // URI would take for an authority: the request line is split by hand
        String path = rawPath(ex).replaceAll("/{2,}", "/");
        String target = ex.getRequestURI().toString();
        Map<String, String> query = parseQuery(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);

        if (path.equals("/api/inventory/image")) {
            return method.equals("GET") ? image(ex, query) : sendJson(ex, 405, error("Method not allowed", "methodnotallowed"));
        }

        Route route = null;
        Matcher matcher = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (r.method.equals(method)) {
                    route = r;
                    matcher = m;
                    break;
                }
            }
        }
        if (route == null) {
            return pathKnown ? sendJson(ex, 405, error("Method not allowed", "methodnotallowed"))
                    : sendJson(ex, 404, error("No endpoint " + method + " " + path, "notfound"));
        }

        String signatureError = checkSignature(ex);
        if (signatureError != null) {
            return sendJson(ex, 401, error(signatureError, "invalidsignature"));
        }

        Request request = new Request();
        request.path = matcher;
        request.query = query;
        if (route.access != Access.NONE) {
            State.Session session = session(ex);
            if (session == null) {
                return sendJson(ex, 401, error("Unauthorized: missing, unknown or expired token", "unauthorized"));
            }
            if (route.access == Access.USER) {
                request.user = session.userId == null ? null : state.user(session.userId);
                if (request.user == null) {
                    return sendJson(ex, 401, error("Unauthorized: sign in first", "unauthorized"));
                }
            }
        }
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            request.body = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return sendJson(ex, 400, error("Body is not JSON", "invalidrequest"));
        }
        try {
            JsonElement value = route.handler.handle(request);
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("success", true);
            wrapper.add("value", value);
            wrapper.add("errors", new com.google.gson.JsonArray());
            return sendJson(ex, 200, wrapper);
        } catch (State.Rule rule) {
            return sendJson(ex, rule.http, error(rule.getMessage(), rule.code));
        }
    }

    /** The token of "Authorization: Bearer <token>" or of a bare "Authorization: <token>". */
    private State.Session session(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) {
            return null;
        }
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        return state.session(token);
    }

    /**
     * Checks the app's signing headers (ForceCheckClientAuth + X-Client-Authorization, see the
     * app's AuthHeaderModel) when a request carries them: "amx " + Base64("key:signature:nonce:time"),
     * the signature being HMAC-SHA256 keyed with the Base64-decoded secret over
     * key + method + host + URL-encoded path (all lowercased) + time + nonce. Null when fine.
     */
    private String checkSignature(HttpExchange ex) {
        String force = ex.getRequestHeaders().getFirst("ForceCheckClientAuth");
        String header = ex.getRequestHeaders().getFirst("X-Client-Authorization");
        if (header == null && !"true".equalsIgnoreCase(force)) {
            return null;
        }
        if (header == null || !header.startsWith("amx ")) {
            return "Missing client signature";
        }
        String[] parts;
        try {
            parts = new String(Base64.getMimeDecoder().decode(header.substring(4)), StandardCharsets.UTF_8).split(":");
        } catch (IllegalArgumentException e) {
            return "Malformed client signature";
        }
        if (parts.length != 4 || !parts[0].equals(APP_KEY)) {
            return "Unknown app key";
        }
        long time;
        try {
            time = Long.parseLong(parts[3]);
        } catch (NumberFormatException e) {
            return "Malformed client signature";
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - time) > SIGNATURE_WINDOW_SECONDS) {
            return "Client signature expired";
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = URLEncoder.encode(rawPath(ex).toLowerCase(), StandardCharsets.UTF_8).toLowerCase();
        String data = parts[0] + ex.getRequestMethod().toLowerCase() + host + path + time + parts[2];
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getMimeDecoder().decode(APP_SECRET), "HmacSHA256"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(parts[1])) {
                return "Client signature does not match";
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        if (!usedNonces.add(parts[2])) {
            return "Client signature was used before";
        }
        return null;
    }

    /** The path of the request line as sent (the app signs java.net.URL's path, which is this). */
    private static String rawPath(HttpExchange ex) {
        String target = ex.getRequestURI().toString();
        int end = target.indexOf('?');
        return end < 0 ? target : target.substring(0, end);
    }

    private int image(HttpExchange ex, Map<String, String> query) throws IOException {
        if (!state.hasImage(query.get("url"))) {
            return sendJson(ex, 404, error("No image " + query.get("url"), "notfound"));
        }
        BufferedImage base = placeholder();
        int width;
        int height;
        try {
            width = query.containsKey("width") ? Integer.parseInt(query.get("width")) : base.getWidth();
            height = query.containsKey("height") ? Integer.parseInt(query.get("height")) : base.getHeight();
        } catch (NumberFormatException e) {
            return sendJson(ex, 400, error("width and height are numbers", "invalidrequest"));
        }
        if (width < 1 || height < 1 || width > 4000 || height > 4000) {
            return sendJson(ex, 400, error("width and height are between 1 and 4000", "invalidrequest"));
        }
        if ("true".equalsIgnoreCase(query.get("noEnlarge"))) {
            width = Math.min(width, base.getWidth());
            height = Math.min(height, base.getHeight());
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(base, 0, 0, width, height, null);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", png);
        return send(ex, 200, "image/png", png.toByteArray());
    }

    /** The stored placeholder: a grey disc on a light square, made once. */
    private synchronized BufferedImage placeholder() {
        if (placeholder == null) {
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(0xECEFF1));
            g.fillRect(0, 0, 400, 400);
            g.setColor(new Color(0x90A4AE));
            g.fillOval(80, 80, 240, 240);
            g.dispose();
            placeholder = img;
        }
        return placeholder;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject error(String message, String code) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("code", code);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(e);
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("success", false);
        wrapper.add("errors", errors);
        return wrapper;
    }

    private int sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        return send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return code;
    }
}
