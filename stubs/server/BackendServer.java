/*
 * Replacement for the app's backend (the real one can't be had): a loopback HTTP server that
 * answers api/queryConfigByKey (form field key) and api/getPolicy from the JSON data file beside it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackendServer {
    public static final String DATA = "stubs/server/backend.json";

    /** Serves the data file on 127.0.0.1:port under /m/. */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/m/api/queryConfigByKey", exchange -> {
            String key = formField(exchange, "key");
            JsonObject entry = read(data).getAsJsonObject("config").getAsJsonObject(key);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("code", 404);
                entry.addProperty("msg", "no config for " + key);
            }
            answer(exchange, entry.toString());
        });
        server.createContext("/m/api/getPolicy", exchange -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("privContent", read(data).get("policy").getAsString());
            JsonObject policy = new JsonObject();
            policy.addProperty("code", 200);
            policy.addProperty("msg", "ok");
            policy.add("obj", obj);
            answer(exchange, policy.toString());
        });
        server.start();
        return server;
    }

    private static JsonObject read(File data) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String formField(HttpExchange exchange, String name) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String data = args.length > 1 ? args[1] : DATA;
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, new File(data));
        System.out.println("backend replacement on 127.0.0.1, data " + data);
    }
}
