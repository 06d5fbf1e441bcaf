// Stand-in for the FLAS log server (the domain log server named by a policy's FLAS_USAGE_URL; not available here): a
// local HTTP server that takes the logs that com.dalrinex.fss posts, keeps them by domain and log type, and prints each
// (an image as its size and length).
package flas;

import com.dalrinex.m.wrapsody.crypto.Obfuscator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

public class FlasLogServer {
    private final HttpServer server;
    private final List<JSONObject> received = new ArrayList<>();

    /** Listens on a free port of localhost at path /flas/log. */
    public FlasLogServer() throws IOException {
        this(0);
    }

    /** Listens on the port of localhost at path /flas/log. */
    public FlasLogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/flas/log", this::take);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/flas/log";
    }

    /** Each body entry of the domain (null: none given) taken so far, with the header's "type" added to it. */
    public synchronized List<JSONObject> logs(String domainCode, String type) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject log : received) {
            if (Objects.equals(log.optString("domainCode", null), domainCode) && log.optString("type").equals(type)) {
                result.add(log);
            }
        }
        return result;
    }

    public void stop() {
        server.stop(0);
    }

    private static void print(JSONObject log) throws Exception {
        JSONObject shown = new JSONObject(log.toString()).put("type", null).put("domainCode", null);
        if (log.has("fileData")) {
            byte[] file = Base64.getDecoder().decode(log.getString("fileData"));
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
            shown.put("fileData", (image == null ? "no image" : "image " + image.getWidth() + "x" + image.getHeight()) + ", " + file.length + " bytes");
        }
        System.out.println("  log server <- domain " + log.optString("domainCode", null) + " " + log.getString("type") + " " + shown);
    }

    /** Takes {"version","encType":2,"msg":<obfuscated {"header":{version,type},"body":[...]}>}; 400 for anything else. */
    private void take(HttpExchange exchange) throws IOException {
        int status = 200;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!"POST".equals(exchange.getRequestMethod()) || request.getInt("encType") != 2) {
                status = 400;
            } else {
                JSONObject log = new JSONObject(Obfuscator.INSTANCE.decrypt(request.getString("msg").getBytes(StandardCharsets.UTF_8)));
                String type = log.getJSONObject("header").getString("type");
                JSONArray body = log.getJSONArray("body");
                synchronized (this) {
                    for (int i = 0; i < body.length(); i++) {
                        received.add(body.getJSONObject(i).put("type", type));
                        print(body.getJSONObject(i));
                    }
                }
            }
        } catch (Exception e) {
            status = 400;
        }
        byte[] answer = (status == 200 ? "{\"result\":\"ok\"}" : "{\"result\":\"bad request\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
