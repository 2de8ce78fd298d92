// Stand-in for the kindergarten's HTTP service, which can't be had here: a small server on a loopback port that
// loads its data from data.json beside it and answers each path the app calls in the shape its callers parse.
// What the app posts changes the data in memory, so a later read shows it; codes and passwords are checked for real.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {
    public static final File DATA_FILE = new File("stubs/server/data.json");

    /**
     * One request: its path below /v1/, its parameters (query, form or multipart fields), files and caller.
     */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        String token;
        JSONObject tokenInfo;

        Call(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /**
         * The logged-in parent's id, or a refusal with 401 when the request carries no user token.
         */
        public String parentId() throws Refusal {
            if (tokenInfo == null || !"user".equals(tokenInfo.getString("type"))) {
                throw new Refusal(401, "403 Forbidden (The token must be valid)");
            }
            return tokenInfo.getString("parent_id");
        }

        boolean hasClientToken() {
            return tokenInfo != null;
        }
    }

    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        Object answer(Call call) throws Refusal;
    }

    private final JSONObject data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    public StandInServer() throws IOException {
        this(DATA_FILE);
    }

    public StandInServer(File dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        AccountRoutes.register(this);
        StartRoutes.register(this);
        SettingsRoutes.register(this);
        FamilyRoutes.register(this);
        LeaveRoutes.register(this);
        PaymentRoutes.register(this);
        DayRoutes.register(this);
        TeachingRoutes.register(this);
        MessageRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JSONObject data() {
        return data;
    }

    /**
     * The last SMS code sent to a phone number for a purpose (login, forget-password, reset-password).
     */
    public String sentCode(String cellphone, String type) {
        return sentCodes.get(cellphone + "/" + type);
    }

    String sendCode(String cellphone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(cellphone + "/" + type, code);
        return code;
    }

    boolean takeCode(String cellphone, String type, String code) {
        return !code.isEmpty() && code.equals(sentCodes.remove(cellphone + "/" + type));
    }

    String issueToken(JSONObject info) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, info);
        return token;
    }

    String issueRefreshToken(JSONObject info) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put("refresh:" + token, info);
        return token;
    }

    JSONObject takeRefreshToken(String token) {
        return tokens.remove("refresh:" + token);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject body = new JSONObject();
        try {
            Call call = read(exchange);
            if (call.path.startsWith("/ufile/")) {
                DayRoutes.ufile(this, call, exchange);
                return;
            }
            Route route = routes.get(call.path);
            if (route == null) {
                throw new Refusal(404, "no such path: " + call.path);
            }
            Object result;
            synchronized (this) {
                result = route.answer(call);
            }
            if (result instanceof byte[]) {
                send(exchange, 200, "image/png", (byte[]) result);
                return;
            }
            body.put("ret_code", 200);
            body.put("ret_msg", "success");
            body.put("result", result);
        } catch (Refusal refusal) {
            status = refusal.code == 401 || refusal.code == 404 ? refusal.code : 200;
            body.put("ret_code", refusal.code);
            body.put("ret_msg", refusal.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body.put("ret_code", 500);
            body.put("ret_msg", String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers with the bytes as they are: JSON, or an image a route draws (a byte[] result, as a PNG).
     */
    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(path.startsWith("/v1/") ? path.substring(4) : path);
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        call.token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : call.param("access_token");
        call.tokenInfo = tokens.get(call.token);
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = between(headers, "name=\"", "\"");
            String filename = between(headers, "filename=\"", "\"");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                call.files.put(name, bytes);
                call.params.put(name, filename);
            } else if (name != null) {
                call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf(end, i + start.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    JSONArray array(String key) {
        return data.getJSONArray(key);
    }

    JSONObject find(String arrayKey, String idKey, String id) {
        for (int i = 0; i < array(arrayKey).size(); i++) {
            JSONObject item = array(arrayKey).getJSONObject(i);
            if (id.equals(item.getString(idKey))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The logged-in parent's child named by child_id, or a refusal.
     */
    JSONObject child(Call call) throws Refusal {
        return child(call, call.param("child_id"));
    }

    /**
     * The logged-in parent's child with the given id, or a refusal.
     */
    JSONObject child(Call call, String childId) throws Refusal {
        String parentId = call.parentId();
        if (childId.isEmpty()) {
            throw new Refusal(400, "child_id 不能为空");
        }
        JSONObject child = find("children", "child_id", childId);
        if (child != null) {
            for (Object member : child.getJSONArray("family")) {
                if (parentId.equals(((JSONObject) member).getString("parent_id"))) {
                    return child;
                }
            }
        }
        throw new Refusal(403, "没有该幼儿的权限");
    }

    /**
     * Runs the service on a port until stopped (the README's start command starts it in-process instead).
     */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start();
        System.out.println("stand-in service at " + server.url());
    }
}
