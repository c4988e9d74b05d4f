// Stand-in for the app's own server: answers its config and policy requests from a data file.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Properties data = new Properties();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String file = args.length > 1 ? args[1] : "stubs/server/data.properties";
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data.load(r);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        System.out.println("AppServer listening on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && path.equals("/api/queryConfigByKey")) {
                String key = form(ex).get("key");
                String rec = key == null ? null : data.getProperty("config." + key);
                send(ex, 200, JSON, rec != null ? rec : "{\"code\":404,\"msg\":\"unknown key\"}");
            } else if ("POST".equals(method) && path.equals("/api/getPolicyInfo")) {
                String id = form(ex).get("umengid");
                String page = id == null ? null : data.getProperty("policy." + id);
                send(ex, 200, JSON, page != null
                        ? "{\"code\":200,\"obj\":{\"pageUrl\":\"" + page + "\"}}"
                        : "{\"code\":404,\"msg\":\"no policy\"}");
            } else if ("GET".equals(method) && path.startsWith("/m/")
                    && data.getProperty("page." + path.substring(3)) != null) {
                send(ex, 200, "text/html; charset=utf-8", data.getProperty("page." + path.substring(3)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
