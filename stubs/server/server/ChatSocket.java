// Stands in for the app's backend: the chat socket (WebSocketClientService connects to
// /chat/{alias}_android_{registrationId}_{token}). One connection per user; pushed frames wait
// for a user who is not connected.
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChatSocket extends WebSocketServer {

    private static final Pattern PATH = Pattern.compile("/chat/(\\w+?)_android_(.*)_(\\w+)");

    private final StandInServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, WebSocket> open = new ConcurrentHashMap<>();
    private final Map<String, List<String>> waiting = new ConcurrentHashMap<>();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private ChatSocket(StandInServer server, InetSocketAddress address) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    static ChatSocket open(StandInServer server, InetSocketAddress address) {
        ChatSocket socket = new ChatSocket(server, address);
        socket.start();
        try {
            socket.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return socket;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Matcher m = PATH.matcher(conn.getResourceDescriptor());
        StandInServer.User user = m.matches() ? server.users.get(m.group(1)) : null;
        if (user == null || !user.token.equals(m.group(3))) {
            conn.close(1008, "login expired");
            return;
        }
        conn.setAttachment(new String[]{user.alias, m.group(2)});
        WebSocket old = open.put(user.alias, conn);
        if (old != null && old.isOpen()) {
            // the same account from another phone: the older one is told (code 0) and closed
            String[] was = old.getAttachment();
            if (!was[1].equals(m.group(2))) old.send("[{\"code\":0,\"msg\":\"logged in on another phone\"}]");
            old.close();
        }
        List<String> queued = waiting.remove(user.alias);
        if (queued != null) {
            for (String json : queued) conn.send(json);
        }
    }

    boolean push(String alias, String json) {
        WebSocket conn = open.get(alias);
        if (conn != null && conn.isOpen()) {
            conn.send(json);
            return true;
        }
        waiting.computeIfAbsent(alias, k -> Collections.synchronizedList(new ArrayList<>())).add(json);
        return false;
    }

    List<String> frames(String alias) {
        return received.computeIfAbsent(alias, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String[] who = conn.getAttachment();
        if (who != null) frames(who[0]).add(message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String[] who = conn.getAttachment();
        if (who != null) open.remove(who[0], conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }
}
