/*
 * Stand-in for the app's API server, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers every method the app sends (POST /api), computing each reply from stubs/server/data.json,
 * serves one picture for every /img/ path and a small page for any other path. A path in the data
 * that starts with "/" is given as a URL of this server.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    /** A method whose replies a test has the server send a second late, after the others. */
    public static volatile String slow;

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        // Binds only to loopback on a port the system picks, so only this machine can reach it,
        // unlike a server that the app's users connect to.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the server on a free port and points the app's base-URL setting at it. */
    public static ApiServer start() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        ApiServer server = new ApiServer(data);
        System.setProperty("fendedex.base_url", server.base + "/");
        return server;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.equals("/api")) {
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = answer(JsonParser.parseReader(in).getAsJsonObject()).toString().getBytes(StandardCharsets.UTF_8);
            }
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/img/")) {
            body = Files.readAllBytes(Paths.get("stubs/server/img.png"));
            type = "image/png";
        } else {
            body = ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"code": 0, "data": ...} or, for the server's own errors, {"code": n, "msg": ...}. */
    private JsonObject answer(JsonObject request) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject params = request.get("params").isJsonObject() ? request.getAsJsonObject("params") : new JsonObject();
            JsonObject user = sessionUser(request);
            if (user != null && flag(user, "frozen")) {
                throw new ApiError(403, "账号已冻结");
            }
            if (request.get("method").getAsString().equals(slow)) {
                LockSupport.parkNanos(1_000_000_000L);
            }
            reply.add("data", urls(call(request.get("method").getAsString(), params, user)));
            reply.addProperty("code", 0);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        return reply;
    }

    private JsonElement call(String method, JsonObject params, JsonObject user) throws ApiError {
        JsonObject result = new JsonObject();
        switch (method) {
            case "app.get_config":
                return data.get("config");
            case "user.get_user_info":
                return login(user);
            case "usercenter.get_order_count": {
                long uid = login(user).get("uid").getAsLong();
                String[][] counts = {{"buyer_uid", "0", "wait_for_pay_order_count"}, {"buyer_uid", "2", "wait_for_delivery_order_count"},
                        {"buyer_uid", "6", "finish_order_count"}, {"buyer_uid", "8", "refund_order_count"},
                        {"seller_uid", "2", "seller_trade_count"}, {"seller_uid", "5", "sell_arbitration_count"},
                        {"seller_uid", "6", "sell_success_count"}};
                for (String[] c : counts) {
                    result.addProperty(c[2], select("orders", o -> o.get(c[0]).getAsLong() == uid
                            && o.get("state").getAsString().equals(c[1])).size());
                }
                result.addProperty("can_share_order", result.get("finish_order_count").getAsInt() > 0);
                return result;
            }
            case "usercenter.get_myproduct_count": {
                long uid = login(user).get("uid").getAsLong();
                for (String state : new String[]{"onsale", "soldout", "unshelves", "audit"}) {
                    result.addProperty(state + "_product_count", select("products",
                            p -> p.get("seller_uid").getAsLong() == uid && text(p, "state").equals(state)).size());
                }
                return result;
            }
            case "guild.get_guild_count": {
                long uid = login(user).get("uid").getAsLong();
                result.addProperty("count", select("guild_orders", o -> o.get("uid").getAsLong() == uid).size());
                result.add("url", data.getAsJsonObject("config").get("guild_url"));
                return result;
            }
            case "other.get_text_link_by_tag":
                result.add("list", select("text_links", l -> text(l, "tag").equals(text(params, "tag"))));
                return result;
            case "other.get_banner_by_tag":
                return select("banners", b -> text(b, "tag").equals(text(params, "tag")));
            case "account.get_home":
                result.add("slide_list", select("banners", b -> text(b, "tag").equals("account_slide")));
                result.add("hot_game_list", games(g -> flag(g, "hot")));
                result.add("recommend_products", onSale(p -> flag(p, "recommend")));
                return result;
            case "product.get_hot_products": {
                JsonArray goods = new JsonArray();
                for (JsonElement e : onSale(p -> flag(p, "hot"))) {
                    JsonObject p = e.getAsJsonObject();
                    if (goods.size() < params.get("num").getAsInt()) {
                        JsonObject g = new JsonObject();
                        for (String key : new String[]{"product_id", "product_title", "product_price"}) {
                            g.add(key, p.get(key));
                        }
                        g.add("product_pic", p.has("img") ? p.getAsJsonArray("img").get(0) : p.get("game_pic"));
                        goods.add(g);
                    }
                }
                result.add("goods_list", goods);
                return result;
            }
            case "game.get_all_games": {
                Map<String, JsonArray> byLetter = new TreeMap<>();
                JsonArray hot = new JsonArray();
                for (JsonElement e : games(g -> true)) {
                    JsonObject g = e.getAsJsonObject();
                    byLetter.computeIfAbsent(text(g, "letter"), k -> new JsonArray()).add(g);
                    if (flag(g, "hot") && hot.size() < params.get("num").getAsInt()) {
                        hot.add(g);
                    }
                }
                JsonObject gameList = new Gson().toJsonTree(byLetter).getAsJsonObject();
                gameList.add("HOT", hot);
                result.add("game_list", gameList);
                result.add("ok_alphabet", new Gson().toJsonTree(new ArrayList<>(byLetter.keySet())));
                return result;
            }
            case "product.get_product_detail": {
                JsonArray found = select("products", p -> text(p, "product_id").equals(text(params, "product_id")));
                if (found.size() == 0) {
                    throw new ApiError(404, "商品不存在");
                }
                JsonObject product = found.get(0).getAsJsonObject().deepCopy();
                if (product.has("validity_offset_minutes")) {
                    long at = System.currentTimeMillis() + product.get("validity_offset_minutes").getAsLong() * 60000;
                    product.addProperty("validity", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)));
                }
                return product;
            }
            case "product.get_comments":
                return select("comments", c -> text(c, "product_id").equals(text(params, "product_id")));
            case "home.get_skip":
                return user != null && user.has("home_skip") ? user.get("home_skip") : data.get("home_skip");
            case "other.get_share_code":
                return new JsonPrimitive("S" + params.get("type").getAsInt() + "-" + text(params, "product_id") + "-"
                        + (user == null ? 0 : user.get("uid").getAsLong()));
            default:
                throw new ApiError(400, "unknown method " + method);
        }
    }

    /** The games that match, each with its count of products on sale. */
    private JsonArray games(Predicate<JsonObject> filter) {
        JsonArray games = new JsonArray();
        for (JsonElement e : select("games", filter)) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("account_product_count", onSale(p -> text(p, "game_id").equals(text(g, "game_id"))).size());
            games.add(g);
        }
        return games;
    }

    private JsonArray onSale(Predicate<JsonObject> filter) {
        return select("products", p -> text(p, "state").equals("onsale") && filter.test(p));
    }

    private JsonArray select(String table, Predicate<JsonObject> filter) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject sessionUser(JsonObject request) {
        String session = text(request, "session_id");
        JsonArray users = select("users", u -> !session.isEmpty() && text(u, "session_id").equals(session));
        return users.size() == 0 ? null : users.get(0).getAsJsonObject();
    }

    private static JsonObject login(JsonObject user) throws ApiError {
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A copy in which every string that starts with "/" is a URL of this server. */
    private JsonElement urls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        } else if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(item -> copy.add(urls(item)));
            return copy;
        } else if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(entry -> copy.add(entry.getKey(), urls(entry.getValue())));
            return copy;
        }
        return e;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
