package com.synorel.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 替身：应用 API 服务器（http://mapi.guide.example/）的小型可运行替代品。
 * 从 stubs/server/catalog.json 读出商品目录，在 127.0.0.1 的空闲端口上按路由计算应答。
 */
public class StubApiServer {
    private final JsonObject catalog;
    //    每个 token 的收藏，第一次出现时取目录里的收藏
    private final Map<String, JsonArray> favorites = new HashMap<>();
    private HttpServer server;

    public StubApiServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream("stubs/server/catalog.json"), StandardCharsets.UTF_8)) {
            catalog = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /**
     * 启动，返回基础地址
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/index.php", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JsonObject body = new JsonObject();
        try {
            if (!sign(params).equals(params.get("sign"))) {
                throw new IllegalArgumentException("bad sign");
            }
            body.add("data", route(params));
            body.addProperty("status", 0);
            body.addProperty("msg", "ok");
        } catch (IllegalArgumentException e) {
            body.addProperty("status", 1);
            body.addProperty("msg", e.getMessage());
            body.add("data", JsonNull.INSTANCE);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sign(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static String need(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private JsonElement route(Map<String, String> params) {
        String r = need(params, "r");
        switch (r) {
            case "list/cates":
                return catalog.get("cates");
            case "search/hot":
                return catalog.get("hot");
            case "index/float":
                return catalog.get("float");
            case "index/strategy":
                return catalog.get("strategy");
            case "goods/list":
                return goodsList(params.get("cid"), params.get("max_price"));
            case "ddq/rounds":
                return rounds();
            case "ddq/goods":
                return roundGoods(need(params, "round"));
            case "nine/index":
                return nineIndex();
            case "nine/gather":
                return gather(need(params, "id"));
            case "collect/list":
                return favorites(need(params, "token"));
            case "collect/delete":
                return deleteFavorites(need(params, "token"), need(params, "ids"));
            default:
                throw new IllegalArgumentException("unknown route " + r);
        }
    }

    private JsonArray goodsList(String cid, String maxPrice) {
        JsonArray result = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((cid == null || cid.isEmpty() || goods.get("cid").getAsString().equals(cid))
                    && (maxPrice == null || maxPrice.isEmpty() || goods.get("price").getAsDouble() <= Double.parseDouble(maxPrice))) {
                result.add(output(goods));
            }
        }
        return result;
    }

    /**
     * 按时间排序；按服务器时钟，已开始的最后一场为抢购中，之前为已开抢，之后为即将开始
     */
    private JsonArray rounds() {
        List<String> times = new ArrayList<>();
        for (JsonElement round : catalog.getAsJsonArray("rounds")) {
            times.add(round.getAsString());
        }
        Collections.sort(times);
        String now = LocalTime.now().toString();
        int current = -1;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).compareTo(now) <= 0) {
                current = i;
            }
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < times.size(); i++) {
            JsonObject round = new JsonObject();
            round.addProperty("round_show", times.get(i));
            round.addProperty("status", i < current ? "已开抢" : i == current ? "抢购中" : "即将开始");
            result.add(round);
        }
        return result;
    }

    private JsonArray roundGoods(String round) {
        JsonArray result = new JsonArray();
        for (JsonElement goods : catalog.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("round").getAsString().equals(round)) {
                result.add(output(goods.getAsJsonObject()));
            }
        }
        return result;
    }

    private JsonObject nineIndex() {
        JsonArray nav = new JsonArray();
        for (JsonElement gather : catalog.getAsJsonArray("gathers")) {
            JsonObject item = new JsonObject();
            item.add("id", gather.getAsJsonObject().get("id"));
            item.add("title", gather.getAsJsonObject().get("title"));
            nav.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("nav", nav);
        result.add("cates", catalog.get("cates"));
        return result;
    }

    private synchronized JsonArray favorites(String token) {
        if (!favorites.containsKey(token)) {
            favorites.put(token, catalog.getAsJsonArray("favorites").deepCopy());
        }
        return favorites.get(token);
    }

    private synchronized JsonArray deleteFavorites(String token, String ids) {
        List<String> removed = Arrays.asList(ids.split(","));
        JsonArray left = new JsonArray();
        for (JsonElement goods : favorites(token)) {
            if (!removed.contains(goods.getAsJsonObject().get("id").getAsString())) {
                left.add(goods);
            }
        }
        favorites.put(token, left);
        return left;
    }

    private JsonArray gather(String id) {
        JsonArray result = new JsonArray();
        for (JsonElement gather : catalog.getAsJsonArray("gathers")) {
            if (gather.getAsJsonObject().get("id").getAsString().equals(id)) {
                for (JsonElement goodsId : gather.getAsJsonObject().getAsJsonArray("goods")) {
                    result.add(goods(goodsId.getAsString()));
                }
            }
        }
        return result;
    }

    private JsonObject goods(String id) {
        for (JsonElement goods : catalog.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return output(goods.getAsJsonObject());
            }
        }
        throw new IllegalArgumentException("no goods " + id);
    }

    private static JsonObject output(JsonObject goods) {
        JsonObject result = new JsonObject();
        result.add("id", goods.get("id"));
        result.add("title", goods.get("title"));
        result.add("price", goods.get("price"));
        result.addProperty("invalid", goods.has("invalid") ? goods.get("invalid").getAsInt() : 0);
        return result;
    }
}
