/*
 * Stand-in for the app's API server, which can't be had here. Run it from the project folder with
 *   java stubs/api-server/ApiServer.java
 * It listens where the manifest's MI_API_SERVER setting points and answers what the app sends:
 * the members check, registration, usage statistics, key counts and ad events. It prints one
 * line for each thing it is told.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** The cells it knows, "mcc,mnc,lac,cid": province id, city id, address. */
    private static final Map<String, Object[]> CELLS = Map.of(
            "460,00,4321,12345", new Object[]{11, 1101, "Beijing Dongcheng"},
            "460,01,2001,30001", new Object[]{44, 4403, "Shenzhen Nanshan"},
            "460,13824,7,4101", new Object[]{31, 3101, "Shanghai Huangpu"});
    /** The cities whose members are checked as danger. */
    private static final Set<Integer> BLACK_CITIES = Set.of(1101, 3101);

    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final Map<String, String> memberIds = new HashMap<>();
    private static final Map<String, Integer> keyCounts = new HashMap<>();
    private static final List<String> events = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        String manifest = Files.readString(Path.of(args.length > 0 ? args[0] : "src/main/AndroidManifest.xml"));
        Matcher setting = Pattern.compile("\"MI_API_SERVER\"\\s+android:value=\"http://([^:/\"]+):(\\d+)/").matcher(manifest);
        if (!setting.find()) throw new IllegalStateException("no MI_API_SERVER setting in the manifest");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(setting.group(1)),
                Integer.parseInt(setting.group(2))), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        OUT.println("listening on " + server.getAddress());
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            switch (exchange.getRequestURI().getPath()) {
                case "/members/check": reply = check(params); break;
                case "/members/register": reply = register(params); break;
                case "/stat": reply = record("stat " + new TreeMap<>(params)); break;
                case "/stat/count": reply = count(required(params, "key")); break;
                case "/advs/stat": reply = record("adv " + required(params, "adv_id") + " " + required(params, "action")
                        + " user=" + params.get("user")); break;
                default: status = 404; reply = "{\"error\":\"no such path\"}";
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            reply = "{\"error\":\"" + e.getMessage() + "\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Danger when the sent cell lies in a black-listed city; an unknown cell is not danger. */
    private static String check(Map<String, String> params) {
        String bs = required(params, "bs");
        Object[] cell = CELLS.getOrDefault(bs, new Object[]{0, 0, ""});
        boolean danger = BLACK_CITIES.contains((Integer) cell[1]);
        OUT.println("check " + bs + " member=" + params.get("member_id") + (danger ? " danger" : " clean"));
        return String.format("{\"danger\":%b,\"province_id\":%d,\"city_id\":%d,\"address\":\"%s\"}",
                danger, cell[0], cell[1], cell[2]);
    }

    /** Each new unique id gets the next member id; a known one keeps its own. */
    private static String register(Map<String, String> params) {
        String uniqueId = required(params, "unique_id");
        String memberId = memberIds.computeIfAbsent(uniqueId, id -> String.valueOf(memberIds.size() + 1));
        OUT.println("register " + uniqueId + " platform=" + params.get("platform") + " member=" + memberId);
        return "{\"member_id\":\"" + memberId + "\"}";
    }

    /** Counts each of the ";"-joined keys once more. */
    private static String count(String keys) {
        for (String key : keys.split(";")) {
            OUT.println("count " + key + " " + keyCounts.merge(key, 1, Integer::sum));
        }
        return "{}";
    }

    private static String record(String event) {
        events.add(event);
        OUT.println(event);
        return "{}";
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(name + " missing");
        return value;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
