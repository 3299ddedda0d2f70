// Stands in for the app's backend, which cannot be had: the HTTP API of the hosts in ApiService
// (http, shopHttp, ossHttp), the OSS object store and the chat socket, on one loopback address.
// State lives in memory; every answer is worked out from the requests it got.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@code @Rule public StandInServer server = new StandInServer();} (or {@link #start()}
 * and {@link #stop()}): it listens on a free loopback port and, while it runs, sets the system
 * property {@code server.url}, which {@code app.net.ApiClient.address} reads to send the app's
 * fixed addresses here. An endpoint is one line in {@link #endpoints()}: its path and a {@link Handler}
 * that returns the {@code data} of the answer, or throws {@link Fail} for another code.
 */
public class StandInServer extends ExternalResource {

    public static final String PROPERTY = "server.url";
    /** The code the app treats as "login expired" (forced logout). */
    public static final int TOKEN_EXPIRED = 6007;

    public interface Handler {
        Object answer(Call call) throws Exception;
    }

    /** An answer with another code than 0. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class User {
        public String alias, token, phone, nickName, avatarUrl = "";
        public final Map<String, Friend> friends = new LinkedHashMap<>();
        public final Map<String, Boolean> privacy = new LinkedHashMap<>();
    }

    public static class Friend {
        public String remark = "", desc = "";
        public boolean disturb, black;
    }

    public static class Group {
        public long id;
        public String name, pic = "", owner, createTime;
        public boolean status = true;
        public final Set<String> members = new LinkedHashSet<>();
        public final Set<String> disturb = new LinkedHashSet<>();
        public String notice = ""; public final Set<String> admins = ConcurrentHashMap.newKeySet(); public final Map<String, String> remarks = new ConcurrentHashMap<>(), invitedBy = new ConcurrentHashMap<>();
    }

    /** One request: its parameters (query and form fields) and the caller. */
    public class Call {
        public final HttpExchange exchange;
        public final Map<String, String> params;

        Call(HttpExchange exchange, Map<String, String> params) {
            this.exchange = exchange;
            this.params = params;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The user named by alias and token; a wrong pair answers 6007 as the real backend does. */
        public User user() throws Fail {
            User u = users.get(p("alias"));
            if (u == null || !u.token.equals(p("token"))) {
                throw new Fail(TOKEN_EXPIRED, "login expired, please log in again");
            }
            return u;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The newest Android version the version check names: the app's own until a test publishes MineApi's APK. */
    public String androidVersionName = StartApi.CURRENT_VERSION, androidVersionCode = "1";
    public final Map<Long, Group> groups = new ConcurrentSkipListMap<>();
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final Oss oss = new Oss(this);
    public final Gson gson = new Gson();
    private long nextGroupId = 1000;
    private HttpServer http;
    private ChatSocket socket;
    private ServerSocket front;
    private ExecutorService threads;

    public StandInServer() {
        endpoints();
    }

    protected void endpoints() {
        on("/user/privacy/index", c -> c.user().privacy);
        on("/group/getUserAllGroupMembersInfo", c -> list(groupMembers(c.user())));
        on("/group/getGroupList", c -> list(groupsOf(c.user(), c.p("searchKey"))));
        on("/friends/getFriendsList", c -> list(friendsOf(c.user(), c.p("searchKey"))));
        on("/oss/sts", c -> oss.sts(c.user()));
        LoginApi.install(this);
        StartApi.install(this);
        MineApi.install(this);
        ShopApi.install(this);
        ChatApi.install(this);
        FriendApi.install(this);
        GroupApi.install(this);
        WalletApi.install(this);
        RedPacketApi.install(this);
        ChatExtraApi.install(this);
        GroupManageApi.install(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    // ---- the frame

    public StandInServer start() throws IOException {
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(threads);
        http.start();
        socket = ChatSocket.open(this, new InetSocketAddress(loopback, 0));
        front = new ServerSocket(0, 50, loopback);
        threads.execute(this::relay);
        System.setProperty(PROPERTY, url());
        return this;
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        try {
            front.close();
            socket.stop(1000);
        } catch (IOException | InterruptedException ignored) {
        }
        http.stop(0);
        threads.shutdownNow();
    }

    /** The one address of the stand-in: HTTP, OSS and the chat socket (ws://) alike. */
    public String url() {
        return "http://" + front.getInetAddress().getHostAddress() + ":" + front.getLocalPort();
    }

    /**
     * As a test's rule it also gives the test a new default EventBus: the one a Robolectric test
     * leaves behind outlives it, and a main-thread delivery that the test's end dropped leaves that
     * bus's main poster waiting for good, so later tests would get no events from other threads.
     */
    @Override
    protected void before() throws IOException {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Sends a JSON text (a frame of chat records) to the user's socket; kept until it connects. */
    public boolean push(String alias, String json) {
        return socket.push(alias, json);
    }

    /** The frames the user's socket sent (heartbeats code 9, receipts 1001, batch acks 1002 ...). */
    public List<String> frames(String alias) {
        return socket.frames(alias);
    }

    // One port for both servers: a connection asking for a WebSocket upgrade goes to the chat
    // socket, any other to the HTTP server, one exchange per connection so that the answer's head
    // can carry the header "ETag" spelt as OSS spells it (the JDK server writes "Etag", and the
    // OSS SDK looks the name up case-sensitively).
    private void relay() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                threads.execute(() -> pipe(client));
            } catch (IOException ignored) {
            }
        }
    }

    private void pipe(Socket client) {
        try (Socket c = client) {
            String head = head(c.getInputStream());
            if (head == null) return;
            boolean upgrade = head.toLowerCase(Locale.ROOT).contains("\r\nupgrade: websocket");
            if (!upgrade) {
                head = closing(head);
            }
            try (Socket b = new Socket(InetAddress.getLoopbackAddress(), upgrade ? socket.getPort() : http.getAddress().getPort())) {
                b.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
                Thread up = new Thread(() -> copy(c, b));
                up.setDaemon(true);
                up.start();
                String answer = upgrade ? "" : head(b.getInputStream());
                if (answer != null) {
                    c.getOutputStream().write(closing(answer).replace("\r\nEtag:", "\r\nETag:").getBytes(StandardCharsets.ISO_8859_1));
                    copy(b, c);
                }
                up.join(2000);
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static String closing(String head) {
        return head.replaceAll("(?im)^Connection:.*\r\n", "").replaceFirst("\r\n\\z", "Connection: close\r\n\r\n");
    }

    /** An HTTP head up to its empty line, or null at the end of the stream. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.length() < 4 || head.lastIndexOf("\r\n\r\n") != head.length() - 4) {
            int b = in.read();
            if (b < 0) return null;
            head.append((char) b);
        }
        return head.toString();
    }

    private static void copy(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = from.getInputStream().read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = handlers.get(path);
            if (handler == null) {
                if ("POST".equals(ex.getRequestMethod())) System.err.println("stand-in server: no endpoint " + path);
                oss.serve(ex);
                return;
            }
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            params.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Object data = handler.answer(new Call(ex, params));
                answer.put("code", 0);
                answer.put("msg", "success");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean none = body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, none ? -1 : body.length);
        if (!none) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    // ---- state that tests (and the login endpoints) create

    /** A new user with a fresh alias and token, as a login makes one. */
    public synchronized User register(String phone, String nickName) {
        User u = new User();
        do {
            u.alias = UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase(Locale.ROOT);
        } while (users.containsKey(u.alias));
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.phone = phone;
        u.nickName = nickName;
        for (String flag : new String[]{"hidePhone", "hideQrcode", "hideAlias", "hideGroup"}) {
            u.privacy.put(flag, false);
        }
        for (String flag : new String[]{"noticeSoundsTip", "groupVerify", "friendVerify"}) {
            u.privacy.put(flag, true);
        }
        users.put(u.alias, u);
        return u;
    }

    public void befriend(User a, User b) {
        a.friends.put(b.alias, new Friend());
        b.friends.put(a.alias, new Friend());
    }

    public synchronized Group group(User owner, String name, User... members) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.name = name;
        g.owner = owner.alias;
        g.createTime = now();
        g.members.add(owner.alias);
        for (User m : members) {
            g.members.add(m.alias);
        }
        groups.put(g.id, g);
        return g;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- answers of the start

    public static Map<String, Object> list(List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items);
        return data;
    }

    /** One row of FriendInfoBaseBean: {@code of} as {@code viewer} sees it. */
    public Map<String, Object> person(User viewer, User of) {
        Friend f = viewer.friends.get(of.alias);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", of.alias);
        m.put("friendId", of.alias);
        m.put("inviteCode", of.alias);
        m.put("nickName", of.nickName);
        m.put("avatarUrl", of.avatarUrl);
        m.put("friendRemark", f == null ? "" : f.remark);
        m.put("friendDesc", f == null ? "" : f.desc);
        m.put("disturb", f != null && f.disturb);
        return m;
    }

    List<Object> friendsOf(User u, String key) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Friend> e : u.friends.entrySet()) {
            User other = users.get(e.getKey());
            if (!e.getValue().black && (other.nickName.contains(key) || e.getValue().remark.contains(key))) {
                rows.add(person(u, other));
            }
        }
        return rows;
    }

    List<Object> groupMembers(User u) {
        Set<String> seen = new LinkedHashSet<>();
        for (Group g : groups.values()) {
            if (g.members.contains(u.alias)) seen.addAll(g.members);
        }
        List<Object> rows = new ArrayList<>();
        for (String alias : seen) {
            rows.add(person(u, users.get(alias)));
        }
        return rows;
    }

    List<Object> groupsOf(User u, String key) {
        List<Object> rows = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(u.alias) && g.name.contains(key)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("name", g.name);
                m.put("pic", g.pic);
                m.put("userId", g.owner);
                m.put("createTime", g.createTime);
                m.put("disturb", g.disturb.contains(u.alias));
                m.put("status", g.status);
                rows.add(m);
            }
        }
        return rows;
    }
}
