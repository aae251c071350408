// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.RemoteHistoryMsgOption;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;

/**
 * Sends messages into the in-process history of their conversation and reads that history back.
 * Nothing is sent while not connected.
 */
public final class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED(30001, "not connected"),
        PARAMETER_ERROR(33003, "bad parameter");

        private final int value;
        public final String msg;

        ErrorCode(int value, String msg) {
            this.value = value;
            this.msg = msg;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnRecallMessageListener {

        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<Message> HISTORY = new ArrayList<>();
    private static OnRecallMessageListener recallListener;
    private static int lastMessageId;
    private static long lastSentTime;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    /** Keeps the connection without a heartbeat (there is none here). */
    public void cancelSDKHeartBeat() {
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (!store(message, callback)) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            Uri local = image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri();
            image.setRemoteUri(local);
        }
        if (!store(message, callback)) {
            return;
        }
        if (callback != null) {
            callback.onProgress(message, 100);
            callback.onSuccess(message);
        }
    }

    private static boolean store(Message message, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getTargetId() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return false;
        }
        if (!RongCoreClient.isConnected()) {
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return false;
        }
        synchronized (HISTORY) {
            message.setMessageId(++lastMessageId);
            lastSentTime = Math.max(lastSentTime + 1, System.currentTimeMillis());
            message.setSentTime(lastSentTime);
            message.setSenderUserId(RongCoreClient.getCurrentUserId());
            message.setMessageDirection(Message.MessageDirection.SEND);
            HISTORY.add(message);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        return true;
    }

    /** The conversation's messages sent before the option's time (all when 0), newest first unless ASCEND. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, RemoteHistoryMsgOption option,
                                         ResultCallback<List<Message>> callback) {
        if (!RongCoreClient.isConnected()) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> page = new ArrayList<>();
        synchronized (HISTORY) {
            for (int i = HISTORY.size() - 1; i >= 0 && page.size() < option.getCount(); i--) {
                Message message = HISTORY.get(i);
                if (message.getConversationType() == type && message.getTargetId().equals(targetId)
                        && (option.getDataTime() <= 0 || message.getSentTime() < option.getDataTime())) {
                    page.add(message);
                }
            }
        }
        if (option.getOrder() == RemoteHistoryMsgOption.PullOrder.ASCEND) {
            Collections.reverse(page);
        }
        callback.onSuccess(page);
    }
}
