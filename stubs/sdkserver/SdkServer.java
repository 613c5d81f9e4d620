/*
 * Stand-in for the SDK's own server (a game's sign-in and billing server, which can't be had here).
 * A JDK HTTP server on 127.0.0.1 and a free port, for the tests and the example: each answer is
 * computed from the request's JSON body. Orders stay unpaid unless a test marks them paid in orders.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {
    /** Settings answered by sdk/channel_pack_status. */
    public volatile boolean packOpen = true;
    public volatile String login = "1";
    public volatile String pay = "1";
    public volatile String usePlatformRealName = "0";

    /** User ids by channel uid. */
    public final Map<String, String> userIds = new ConcurrentHashMap<>();
    /** Orders by number, paid or not: only a test marks one paid. */
    public final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    /** Reported roles by role_id. */
    public final Map<String, JSONObject> roles = new ConcurrentHashMap<>();

    private final AtomicInteger serial = new AtomicInteger(10000);
    private final HttpServer server;

    private SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static SdkServer start() throws IOException {
        SdkServer sdkServer = new SdkServer();
        sdkServer.server.start();
        return sdkServer;
    }

    /** The base URL, ending in '/', that a game sets as its demain_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod())) {
            if (path.isEmpty()) {
                send(exchange, 200, "text/html", "<html><body><h1>SDK server</h1></body></html>");
            } else {
                send(exchange, 404, "text/html", "<html><body>not found</body></html>");
            }
            return;
        }
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(path, new JSONObject(body.isEmpty() ? "{}" : body)).toString();
        } catch (JSONException e) {
            answer = "{\"code\":400,\"msg\":\"请求格式错误\"}";
        }
        send(exchange, 200, "application/json", answer);
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "sdk/channel_pack_status":
                if (!packOpen) return result(403, "渠道包已关闭");
                return result(200, "ok").put("data", new JSONObject()
                        .put("login", login).put("pay", pay).put("usePlatformRealName", usePlatformRealName));
            case "sdk/user_login": {
                String missing = missing(request, "channel_uid", "token");
                if (missing != null) return missing(missing);
                String uid = request.getString("channel_uid");
                String userId = userIds.computeIfAbsent(uid, k -> String.valueOf(serial.incrementAndGet()));
                return result(200, "登录成功").put("data", new JSONObject()
                        .put("user_id", userId)
                        .put("token", "tk" + serial.incrementAndGet())
                        .put("channel_uid", uid)
                        .put("user_birthday", request.optString("user_birthday"))
                        .put("user_certification", "1".equals(request.optString("user_certification")) ? 1 : 0));
            }
            case "sdk/pay_create": {
                String missing = missing(request, "channel_uid", "pay_amount", "extend");
                if (missing != null) return missing(missing);
                String orderNo = "FF" + serial.incrementAndGet();
                orders.put(orderNo, false);
                return result(200, "下单成功").put("data", new JSONObject().put("ff_order", orderNo).put("type", 0));
            }
            case "callback/pay_create_test": {
                String missing = missing(request, "pay_amount", "extend");
                if (missing != null) return missing(missing);
                return result(200, "测试订单 " + request.getString("extend") + " 支付成功");
            }
            case "sdk/user_role_record": {
                String missing = missing(request, "role_id", "server_id");
                if (missing != null) return missing(missing);
                roles.put(request.getString("role_id"), request);
                return result(200, "角色上报成功");
            }
            case "sdk/pay_result": {
                String missing = missing(request, "orderno");
                if (missing != null) return missing(missing);
                return Boolean.TRUE.equals(orders.get(request.getString("orderno")))
                        ? result(200, "已支付") : result(402, "订单未支付");
            }
            default:
                return result(404, "接口不存在");
        }
    }

    private static String missing(JSONObject request, String... fields) {
        for (String field : fields) {
            if (request.optString(field).isEmpty()) return field;
        }
        return null;
    }

    private static JSONObject missing(String field) throws JSONException {
        return result(400, "缺少参数 " + field);
    }

    private static JSONObject result(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
