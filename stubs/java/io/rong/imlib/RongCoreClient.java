// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;

/**
 * The connection: connecting with a token signs that user in (the token names the user here),
 * and status listeners hear each change.
 */
public final class RongCoreClient {

    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private static final List<IRongCoreListener.ConnectionStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();

    private static volatile String currentUserId;

    private RongCoreClient() {
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            notifyStatus(IRongCoreListener.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onError(IRongCoreEnum.ConnectionErrorCode.TOKEN_EMPTY);
            }
            return;
        }
        notifyStatus(IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        currentUserId = token;
        if (callback != null) {
            callback.onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        }
        notifyStatus(IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void disconnect() {
        currentUserId = null;
        notifyStatus(IRongCoreListener.ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    static boolean isConnected() {
        return currentUserId != null;
    }

    public static void addConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        if (listener != null) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null) {
            RECEIVE_LISTENERS.add(listener);
        }
    }

    private static void notifyStatus(IRongCoreListener.ConnectionStatusListener.ConnectionStatus status) {
        for (IRongCoreListener.ConnectionStatusListener listener : STATUS_LISTENERS) {
            listener.onChanged(status);
        }
    }
}
