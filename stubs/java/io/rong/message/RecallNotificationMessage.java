// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Left in place of a withdrawn message. */
public class RecallNotificationMessage extends MessageContent {

    private String operatorId;
    private long recallTime;

    public RecallNotificationMessage(String operatorId, long recallTime) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }
}
