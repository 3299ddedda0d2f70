package socket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat socket's client. WebSocketClientService makes one per account and handles the frames;
 * this base only logs the connection's state changes, which the service's overrides pass on to.
 */
public abstract class ChatSocketClient extends WebSocketClient {

    private static final String TAG = "ChatSocketClient";

    public ChatSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "open " + getURI());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "close " + code + " " + reason + (remote ? " (by server)" : ""));
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "error", ex);
    }
}
