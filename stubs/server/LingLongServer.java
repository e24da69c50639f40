/*
 * Stand-in for the LingLong backend, which can't be had: the two calls the app makes, on
 * 127.0.0.1. Accounts and each member's channels come from accounts.txt beside this file.
 * Start: java stubs/server/LingLongServer.java <port>
 *   POST /core/app/login            account, password, login_way -> memberId and a new sessionId
 *   POST /core/app/get_user_channel mid, session_id              -> that member's channels
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LingLongServer {

    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, List<String[]>> channels = new HashMap<>();
    /** sessionId -> memberId of the sessions this server issued. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/accounts.txt");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("account")) {
                accounts.put(f[1], new String[]{f[2], f[3]});
            } else if (f[0].equals("channel")) {
                channels.computeIfAbsent(f[1], k -> new ArrayList<>()).add(new String[]{f[2], f[3], f[4]});
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/core/app/login", ex -> reply(ex, login(form(ex))));
        server.createContext("/core/app/get_user_channel", ex -> reply(ex, userChannels(form(ex))));
        server.start();
        System.out.println("LingLong server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static String login(Map<String, String> form) {
        String account = form.getOrDefault("account", "");
        String password = form.getOrDefault("password", "");
        if (account.isEmpty() || password.isEmpty()) {
            return answer(1, "账号和密码不能为空", null);
        }
        String[] known = accounts.get(account);
        if (known == null || !known[0].equals(password)) {
            return answer(2, "账号或密码错误", null);
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, known[1]);
        return answer(0, "登录成功", "{\"memberId\":" + known[1] + ",\"sessionId\":" + quote(sessionId) + "}");
    }

    private static String userChannels(Map<String, String> form) {
        String member = sessions.get(form.getOrDefault("session_id", ""));
        if (member == null || !member.equals(form.get("mid"))) {
            return answer(3, "登录已失效，请重新登录", null);
        }
        StringBuilder list = new StringBuilder("[");
        for (String[] c : channels.getOrDefault(member, new ArrayList<>())) {
            list.append(list.length() > 1 ? "," : "").append("{\"title\":").append(quote(c[0]))
                    .append(",\"pushUrl\":").append(quote(c[1])).append(",\"pushShow\":").append(quote(c[2])).append('}');
        }
        return answer(0, "成功", list.append(']').toString());
    }

    private static String answer(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(ex.getRequestMethod().equals("POST") ? 200 : 405, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
