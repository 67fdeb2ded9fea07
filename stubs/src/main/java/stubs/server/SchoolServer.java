// Stand-in for the school's server, which can't be had here: a small working replacement on the
// JDK's HttpServer. It answers every path the app's RequestUtils calls (each area's paths are
// registered by its *Api class) over data it holds in memory, seeded from school.json; writes
// change that data and later reads see them. One address serves all the hosts the app names.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class SchoolServer {

    /** Answers one request with the object to send as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: the path, its query and form fields, uploaded files and the raw body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<byte[]>> files = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? -1 : (int) Double.parseDouble(value);
        }

        public JSONObject json() {
            return JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    /** The one port the app sees: it hands each connection to the HTTP server or the bus websocket. */
    private final ServerSocket front;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The bus websocket's own port, behind the front. */
    int socketPort;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** The school's data, seeded from school.json. Handlers read and change it under this lock. */
    public final JSONObject db;

    private SchoolServer(int port) throws IOException {
        db = load();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        AccountApi.register(this);
        RsaSessions.register(this);
        BusApi.register(this);
        ReportApi.register(this);
        MainApi.register(this);
        CircleApi.register(this);
        PayApi.register(this);
        MeApi.register(this);
    }

    private static JSONObject load() throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("school.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Puts the data back as school.json seeds it (a test's own call, so that tests start alike). */
    public void reset() throws IOException {
        synchronized (db) {
            db.clear();
            db.putAll(load());
        }
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port). */
    public static SchoolServer start(int port) throws IOException {
        SchoolServer server = new SchoolServer(port);
        server.http.start();
        Thread accept = new Thread(server::acceptFront, "school server front");
        accept.setDaemon(true);
        accept.start();
        server.log("school server at " + server.address());
        return server;
    }

    public void stop() throws IOException {
        front.close();
        http.stop(0);
    }

    /** The address the app is pointed at; the login answer gives it as systemPath. */
    public String address() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    /**
     * Each connection's first line picks where it goes: a GET of /websocket to the bus websocket,
     * everything else to the HTTP server; the bytes are then passed through both ways.
     */
    private void acceptFront() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                new Thread(() -> pass(client), "school server connection").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pass(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                line.write(b);
                if (b == '\n') {
                    break;
                }
            }
            boolean toWebsocket = line.toString(StandardCharsets.ISO_8859_1.name()).startsWith("GET /websocket");
            Socket target = new Socket("127.0.0.1", toWebsocket ? socketPort : http.getAddress().getPort());
            target.getOutputStream().write(line.toByteArray());
            Thread back = new Thread(() -> copy(target, client));
            back.start();
            copy(client, target);
        } catch (IOException e) {
            log("connection failed: " + e);
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A file served by GET at the path (pictures, pages, uploads). */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[school server] " + line);
    }

    /** What the server has written to its log, such as the SMS codes it sent. */
    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Marks a student's service fee paid. Only a test's own call does this: no path of the
     * server reaches it, and payments through the app never complete here.
     */
    public void markPaid(int studentId) {
        synchronized (db) {
            for (JSONObject user : list("users")) {
                if (user.getIntValue("studentId") == studentId) {
                    user.put("isPay", 1);
                }
            }
        }
    }

    /** The objects of one array of the data. */
    public List<JSONObject> list(String name) {
        JSONArray array = db.getJSONArray(name);
        List<JSONObject> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    /** The first object of an array whose field has the value, or null. */
    public JSONObject find(String name, String field, Object value) {
        for (JSONObject item : list(name)) {
            if (String.valueOf(value).equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** A fresh id for a new item of an array: one more than the largest id there. */
    public int nextId(String name, String field) {
        int max = 0;
        for (JSONObject item : list(name)) {
            max = Math.max(max, item.getIntValue(field));
        }
        return max + 1;
    }

    public static Map<String, Object> ok(List<?> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", 1);
        answer.put("statusHint", "操作成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> ok(Object... data) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, data);
        return ok(list);
    }

    public static Map<String, Object> fail(int statusCode, String statusHint) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", statusCode);
        answer.put("statusHint", statusHint);
        answer.put("data", null);
        return answer;
    }

    /** One page of a list: pages count from 1 (the app's pageCount), size items each. */
    public static List<JSONObject> page(List<JSONObject> items, int pageCount, int size) {
        int from = Math.max(0, (pageCount - 1) * size);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                byte[] file = files.get(path);
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, contentType(path));
                return;
            }
            Request request = new Request(path);
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(request, type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            Object answer;
            synchronized (db) {
                answer = handler.handle(request);
            }
            log(path + " " + request.params.keySet());
            send(exchange, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (Exception e) {
            log(path + " failed: " + e);
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return path.endsWith(".amr") ? "audio/amr" : "text/html;charset=UTF-8";
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Fields go to params, file parts to files (several parts may share a name). */
    private static void parseMultipart(Request request, String boundary) {
        byte[] body = request.body;
        byte[] marker = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length + 2;
            int next = indexOf(body, marker, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(content.toByteArray());
            } else {
                request.params.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"") ;
        }
        int from = headers.indexOf('"', i) + 1;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the server alone: java stubs.server.SchoolServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }
}
