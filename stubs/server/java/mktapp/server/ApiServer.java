// Stand-in for the account and news REST API of the metal-news face (app.remote.api.UserService),
// which can't be had: a small working server on this machine, JDK only (com.sun.net.httpserver).
// Accounts are kept for real (in memory, and in a file when one is given): a verification code is
// issued per phone and printed on the console (there is no SMS here), register needs the code it
// issued, login checks the password, a reset code lets the password be changed, delete removes the
// account. News comes from news.json beside this file. Answers are shaped as ALTETOResponse
// ({"code", "message", "data"}) and ALTETONewsResponse ({"ch_msg", "code", "code_desc"}).
//
// Run: java mktapp.server.ApiServer [port] [accounts-file]   (port 8080 when not given: the default of the "app.server" setting)
package mktapp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    public static final int DEFAULT_PORT = 8080;

    /** Code scopes, as the app sends them in captchaScope: 0 register, 1 password reset. */
    private static final int SCOPE_REGISTER = 0;
    private static final int SCOPE_RESET = 1;

    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    private final Map<String, Object> news;
    private final Path accountsFile;
    private final SecureRandom random = new SecureRandom();

    private ApiServer(int port, Path accountsFile) throws IOException {
        this.accountsFile = accountsFile;
        this.news = loadNews();
        loadAccounts();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/public/v1/", this::handleAccount);
        server.createContext("/news/", this::handleNews);
        server.start();
    }

    /** Starts a server on port (0: any free port) with accounts kept in memory only. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, null);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = args.length > 1 ? Paths.get(args[1]) : null;
        ApiServer s = new ApiServer(port, file);
        System.out.println("metal-news API stand-in on " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address RemoteConfig's misUrl and m_newsURL point at, e.g. http://localhost:8080/ */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** The last code issued to phone (what an SMS would have carried), or null. */
    public String issuedCode(String phone) {
        String issued = codes.get(phone);
        return issued == null ? null : issued.substring(issued.indexOf(':') + 1);
    }

    public boolean hasAccount(String phone) {
        return passwords.containsKey(phone);
    }

    public void stop() {
        server.stop(0);
    }

    // ---- accounts ----

    private void handleAccount(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, Object> body = readBody(ex);
            String phone = str(body.get("phoneNumber"));
            String answer;
            if ("POST".equals(method) && path.equals("/public/v1/verification/code")) {
                answer = sendCode(phone, SCOPE_REGISTER);
            } else if ("POST".equals(method) && path.equals("/public/v1/getResetPwdCaptcha")) {
                answer = sendCode(phone, SCOPE_RESET);
            } else if ("POST".equals(method) && path.equals("/public/v1/register")) {
                answer = register(phone, str(body.get("password")), str(body.get("verificationCode")));
            } else if ("POST".equals(method) && path.equals("/public/v1/login")) {
                answer = login(phone, str(body.get("password")));
            } else if ("POST".equals(method) && path.equals("/public/v1/validateResetPwdCaptcha")) {
                answer = validateResetCode(phone, str(body.get("verificationCode")));
            } else if ("POST".equals(method) && path.equals("/public/v1/resetPwd")) {
                answer = resetPassword(phone, str(body.get("verificationCode")), str(body.get("password")),
                        str(body.get("confirmPassword")));
            } else if ("DELETE".equals(method) && path.equals("/public/v1/users")) {
                answer = delete(phone, str(body.get("password")));
            } else {
                send(ex, 404, result(404, "no such endpoint", null));
                return;
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 400, result(400, "bad request", null));
        }
    }

    private String sendCode(String phone, int scope) {
        if (!validPhone(phone)) {
            return result(1, "请输入正确手机号", null);
        }
        if (scope == SCOPE_REGISTER && passwords.containsKey(phone)) {
            return result(2, "该手机号已注册", null);
        }
        if (scope == SCOPE_RESET && !passwords.containsKey(phone)) {
            return result(3, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, scope + ":" + code);
        System.out.println("verification code for " + phone + ": " + code);
        return result(0, "验证码发送成功", null);
    }

    /** True when code is the one issued to phone for scope; the code is used up then. */
    private boolean takeCode(String phone, int scope, String code) {
        String issued = codes.get(phone);
        if (issued == null || code == null || !issued.equals(scope + ":" + code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private synchronized String register(String phone, String password, String code) {
        if (!validPhone(phone) || password == null || password.isEmpty()) {
            return result(1, "手机号或密码不符合要求", null);
        }
        if (passwords.containsKey(phone)) {
            return result(2, "该手机号已注册", null);
        }
        if (!takeCode(phone, SCOPE_REGISTER, code)) {
            return result(4, "验证码错误", null);
        }
        passwords.put(phone, password);
        saveAccounts();
        return result(0, "注册成功", null);
    }

    private String login(String phone, String password) {
        String stored = phone == null ? null : passwords.get(phone);
        if (stored == null || !stored.equals(password)) {
            return result(1, "账号或密码错误", null);
        }
        return result(0, "登录成功", null);
    }

    private String validateResetCode(String phone, String code) {
        if (phone == null || !passwords.containsKey(phone) || !takeCode(phone, SCOPE_RESET, code)) {
            return result(4, "验证码错误", null);
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        resetTokens.put(phone, token);
        return result(0, "验证成功", token);
    }

    private synchronized String resetPassword(String phone, String token, String password, String confirm) {
        String issued = phone == null ? null : resetTokens.get(phone);
        if (issued == null || !issued.equals(token)) {
            return result(4, "验证已失效，请重新获取验证码", null);
        }
        if (password == null || password.isEmpty() || !password.equals(confirm)) {
            return result(1, "两个密码不一致", null);
        }
        resetTokens.remove(phone);
        passwords.put(phone, password);
        saveAccounts();
        return result(0, "密码重置成功", null);
    }

    private synchronized String delete(String phone, String password) {
        String stored = phone == null ? null : passwords.get(phone);
        if (stored == null || !stored.equals(password)) {
            return result(1, "账号或密码错误", null);
        }
        passwords.remove(phone);
        saveAccounts();
        return result(0, "账号已注销", null);
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    private void loadAccounts() throws IOException {
        if (accountsFile == null || !Files.exists(accountsFile)) {
            return;
        }
        for (String line : Files.readAllLines(accountsFile, StandardCharsets.UTF_8)) {
            int tab = line.indexOf('\t');
            if (tab > 0) {
                passwords.put(line.substring(0, tab), line.substring(tab + 1));
            }
        }
    }

    private void saveAccounts() {
        if (accountsFile == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : passwords.entrySet()) {
            sb.append(e.getKey()).append('\t').append(e.getValue()).append('\n');
        }
        try {
            Files.write(accountsFile, sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("accounts not saved: " + e);
        }
    }

    // ---- news ----

    private void handleNews(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/news/v2/more/")) {
            Object items = news.get(id);
            if (items == null) {
                send(ex, 200, "{\"ch_msg\":[],\"code\":1,\"code_desc\":\"no news for " + escape(id) + "\"}");
            } else {
                send(ex, 200, "{\"ch_msg\":" + toJson(items) + ",\"code\":0,\"code_desc\":\"ok\"}");
            }
        } else if (path.startsWith("/news/h5/")) {
            Map<String, Object> item = findItem(id);
            if (item == null) {
                sendRaw(ex, 404, "text/html", "<html><body>not found</body></html>");
            } else {
                sendRaw(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + html(str(item.get("title")))
                        + "</title></head><body><h2>" + html(str(item.get("title"))) + "</h2><p>"
                        + html(str(item.get("summary"))) + "</p></body></html>");
            }
        } else {
            send(ex, 404, result(404, "no such endpoint", null));
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> findItem(String id) {
        for (Object list : news.values()) {
            for (Object o : (List<Object>) list) {
                Map<String, Object> item = (Map<String, Object>) o;
                if (id.equals(str(item.get("id")))) {
                    return item;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadNews() throws IOException {
        byte[] data;
        try (InputStream in = ApiServer.class.getResourceAsStream("news.json")) {
            if (in != null) {
                data = readAll(in);
            } else {
                String file = System.getProperty("mktapp.news", "stubs/server/java/mktapp/server/news.json");
                data = Files.readAllBytes(Paths.get(file));
            }
        }
        return (Map<String, Object>) new Json(new String(data, StandardCharsets.UTF_8)).value();
    }

    // ---- HTTP and JSON ----

    private static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Object v = new Json(text).value();
        if (!(v instanceof Map)) {
            throw new IllegalArgumentException("body is not an object");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) v;
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        sendRaw(ex, status, "application/json", json);
    }

    private static void sendRaw(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String result(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":\"" + escape(message) + "\",\"data\":"
                + (data == null ? "null" : "\"" + escape(data) + "\"") + "}";
    }

    private static String str(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return Long.toString(((Double) o).longValue());
        }
        return o.toString();
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static String toJson(Object v) {
        if (v == null) {
            return "null";
        } else if (v instanceof String) {
            return "\"" + escape((String) v) + "\"";
        } else if (v instanceof Double) {
            return str(v);
        } else if (v instanceof Boolean) {
            return v.toString();
        } else if (v instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (List<Object>) v) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(toJson(o));
            }
            return sb.append(']').toString();
        } else {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
    }

    /** A small JSON reader: objects, arrays, strings, numbers (as Double), true, false, null. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String key = (String) value();
                    skip();
                    expect(':');
                    m.put(key, value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return m;
                    }
                }
            } else if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return l;
                    }
                }
            } else if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                i++;
                return sb.toString();
            } else if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", i)) {
                i += 4;
                return null;
            } else {
                int start = i;
                while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                    i++;
                }
                if (start == i) {
                    throw new IllegalArgumentException("bad JSON at " + i);
                }
                return Double.parseDouble(s.substring(start, i));
            }
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private void expect(char c) {
            if (s.charAt(i) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + i);
            }
            i++;
        }
    }
}
