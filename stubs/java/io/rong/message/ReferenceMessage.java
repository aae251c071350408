// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A reply: its own text and the content it refers to. */
public class ReferenceMessage extends MessageContent {

    private String editSendText;
    private MessageContent referenceContent;

    public static ReferenceMessage obtain(String editSendText, MessageContent referenceContent) {
        ReferenceMessage message = new ReferenceMessage();
        message.editSendText = editSendText;
        message.referenceContent = referenceContent;
        return message;
    }

    public String getEditSendText() {
        return editSendText;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }
}
