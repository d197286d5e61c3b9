// Stand-in for the app's servers (the user gateway, the PPT/AI API and its event streams, the PPT web
// pages), for runs and tests on this machine. It speaks the client's wire format: user commands
// (…/ppt/api.php?c=CMD) come and go whole, Base64DES.encrypt/decrypt under the command number; PPT
// commands (…/aippt/api/c=CMD) come encrypt2'd and answer {code, message, data} with data encrypt2'd;
// AI streams (the stream commands of AiPptClient) come encrypt2'd and answer server-sent events in plain
// JSON; the chat host (/ext/chat-server.example/chat/api/…) answers its named commands in plain JSON;
// the PPT web pages are preview.html, whose requests (the app's, which it hands the page) come
// to /page/api and are answered in plain JSON; files are served under /files/ (StubFiles), and a PUT
// anywhere else is an upload (the OSS SDK's PUT /bucket/object) kept there; other outside hosts
// (ApiConfig.server, /ext/…) answer 503, except an uploaded object at the address the app builds for
// it (/ext/bucket.host/object), the legal pages of the app's site (a plain page) and the file
// conversion host (StubConvert). The commands and their state are in StubState. It listens on a free
// local port and sets the setting "pptczd.server" that ApiConfig reads.
// The PC site's login page (/page/pc) shows a new scene id, the content of its QR code.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welretix.pptczd.utils.Base64DES;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String SETTING = "pptczd.server";
    private static StubServer running;

    public final String url;
    public final StubState state;
    final StubFiles files;
    private final HttpServer server;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new StubState(url);
        files = new StubFiles(state);
        state.files = files;
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Starts the server once (later calls return the same one) and sets the setting to its address, again on each
     * call: each Robolectric sandbox loads its own server, and the setting is one for the JVM.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        System.setProperty(SETTING, running.url);
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            String method = exchange.getRequestMethod();
            if (path.startsWith("/files/") && !method.equals("PUT")) {
                String name = URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8);
                send(exchange, files.get(name), StubFiles.type(name));
            } else if (path.contains("/ppt/api.php")) {
                String cmd = query(exchange.getRequestURI().getRawQuery(), "c");
                String reply = state.user(cmd, parse(Base64DES.decrypt(body, cmd)));
                send(exchange, 200, "application/json", Base64DES.encrypt(reply, cmd));
            } else if (path.startsWith("/ext/chat-server.example/chat/api/c=")) {
                // the chat host: commands come encrypt2'd under the number and answer plain JSON
                String cmd = query(path.substring(path.indexOf("/api/") + 5), "c");
                send(exchange, 200, "application/json", state.chat(parse(Base64DES.decrypt2(body, cmd))).toString());
            } else if (path.contains("/api/c=")) {
                String cmd = query(path.substring(path.indexOf("/api/") + 5), "c");
                JsonObject request = parse(Base64DES.decrypt2(body, cmd));
                List<String> events = state.stream(cmd, request);
                if (events != null) {
                    exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
                    exchange.sendResponseHeaders(200, 0);
                    try (OutputStream out = exchange.getResponseBody()) {
                        for (int i = 0; i < events.size(); i++) {
                            out.write(("id: " + i + "\ndata: " + events.get(i) + "\n\n").getBytes(StandardCharsets.UTF_8));
                            out.flush();
                        }
                    }
                    return;
                }
                JsonObject reply = state.ppt(cmd, request);
                if (reply.has("data")) {
                    reply.addProperty("data", Base64DES.encrypt2(reply.get("data").toString(), cmd));
                }
                send(exchange, 200, "application/json", reply.toString());
            } else if (path.equals("/page/pc")) { // the PC site's login page: its QR code holds a new scene id
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><p id=\"qrcode\">" + state.scene() + "</p></body></html>");
            } else if (path.equals("/page/api")) {
                // the preview page's requests {key, p, param}: p is the app's request encrypted under command
                // key, param what the page adds to it; command c answers in plain JSON
                String cmd = query(exchange.getRequestURI().getRawQuery(), "c");
                JsonObject page = parse(body);
                JsonObject request = parse(Base64DES.decrypt2(page.get("p").getAsString(), page.get("key").getAsString()));
                if (page.has("param")) {
                    JsonObject param = request.has("param") ? request.getAsJsonObject("param") : new JsonObject();
                    page.getAsJsonObject("param").entrySet().forEach(e -> param.add(e.getKey(), e.getValue()));
                    request.add("param", param);
                }
                send(exchange, 200, "application/json", state.ppt(cmd, request).toString());
            } else if (path.equals("/page/preview") || path.startsWith("/page/ppt/")) {
                send(exchange, StubServer.class.getResourceAsStream("preview.html").readAllBytes(), "text/html; charset=utf-8");
            } else if (path.startsWith("/page/")) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>PPT</h1><p>"
                        + exchange.getRequestURI() + "</p></body></html>");
            } else if (method.equals("PUT")) { // an upload: /bucket/object (or under /ext/host/)
                String name = URLDecoder.decode(path.replaceFirst("^/(ext/[^/]+/)?", ""), StandardCharsets.UTF_8);
                files.put(name, bytes);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(bytes)) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(name.hashCode()));
                send(exchange, 200, "text/plain", "");
            } else if (path.startsWith(StubConvert.PATH)) { // the file conversion host
                send(exchange, 200, "application/json", new StubConvert(url, files::put).reply(path, body));
            } else if (path.startsWith("/ext/www.app-site.example/")) { // the legal pages Utils gives
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>"
                        + path.replaceAll("^.*/|\\.html$", "") + "</h1></body></html>");
            } else if (path.startsWith("/ext/")) {
                // an uploaded object at the address the app builds (bucket.host/object); other outside
                // services are not rebuilt here
                String name = URLDecoder.decode(path.substring(5).replaceFirst("^([^./]+)[^/]*", "$1"), StandardCharsets.UTF_8);
                byte[] file = files.uploaded(name);
                if (file != null) {
                    send(exchange, file, StubFiles.type(name));
                } else {
                    send(exchange, 503, "text/plain", "not available here");
                }
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static JsonObject parse(String json) {
        return json == null || json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    // The value of key in "a=1&c=1047&…" (also the "c=1047&v=…" tail of a PPT path)
    private static String query(String text, String key) {
        if (text != null) {
            for (String pair : text.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return "";
    }

    // A file's bytes, or 404 for none
    private static void send(HttpExchange exchange, byte[] file, String type) throws IOException {
        if (file == null) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
