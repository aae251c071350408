// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Asks that a sent message be withdrawn (or deleted). */
public class RecallCommandMessage extends MessageContent {

    private int messageId;
    private boolean delete;

    public static RecallCommandMessage obtain(int messageId, boolean delete) {
        RecallCommandMessage message = new RecallCommandMessage();
        message.messageId = messageId;
        message.delete = delete;
        return message;
    }

    public int getMessageId() {
        return messageId;
    }

    public boolean isDelete() {
        return delete;
    }
}
