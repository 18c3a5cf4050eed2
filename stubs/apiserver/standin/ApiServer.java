/*
 * Stand-in for the app's API server, which can't be reached here. It serves the catalog JSON and
 * the playlists kept in stubs/api, a placeholder for every image, and records each booking that is
 * posted to it. It listens on 127.0.0.1 only.
 * Run by itself: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.ApiServer -Dexec.args=8080
 */
package standin;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer implements HttpHandler {
    public static final String SUCCESS = "Thank You. Request Sent Successfully";
    private static final String[] REQUIRED = {"name", "email", "mobile"};
    /** Where Picasso's image requests go: the last server started. */
    private static volatile String imageEndpoint;

    private final File root;
    private final HttpServer server;
    /** Every booking posted, its form fields in order. */
    public final List<Map<String, String>> bookings = new CopyOnWriteArrayList<>();
    /** Every path asked for. */
    public final List<String> paths = new CopyOnWriteArrayList<>();

    public ApiServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        imageEndpoint = url();
    }

    /** Starts a server on a free port over stubs/api and points the app's endpoint setting at it. */
    public static ApiServer start() throws IOException {
        ApiServer apiServer = new ApiServer(new File(System.getProperty("stubs.dir", "stubs"), "api"), 0);
        System.setProperty("api.endpoint", apiServer.url());
        return apiServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Installs a Picasso singleton whose image requests go to the last server started. */
    public static void routeImages(Context context) {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    return request.buildUpon().setUri(Uri.parse(imageEndpoint + request.uri.getPath())).build();
                }
            }).build());
        } catch (IllegalStateException alreadyInstalled) {
            // one singleton a process; it reads imageEndpoint on every request
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/order_booking_details.php")) {
            Map<String, String> fields = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            bookings.add(fields);
            List<String> missing = new ArrayList<>();
            for (String name : REQUIRED) {
                if (fields.get(name) == null || fields.get(name).trim().isEmpty()) {
                    missing.add(name);
                }
            }
            String answer = missing.isEmpty() ? SUCCESS : "Missing: " + String.join(", ", missing);
            send(exchange, 200, "text/html", answer.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(root, path.startsWith("/Youtube/Playlist/") ? path + ".json" : path);
        String type = "application/json";
        if (path.endsWith(".jpg") || path.endsWith(".png")) {
            file = new File(root, "placeholder.png");
            type = "image/png";
        }
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(new File(args.length > 1 ? args[1] : "stubs/api"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + apiServer.url());
    }
}
