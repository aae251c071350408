// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

/** Told of each received message; the two onReceived forms hand it on to onReceivedMessage. */
public abstract class OnReceiveMessageWrapperListener {

    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);

    public boolean onReceived(Message message, ReceivedProfile profile) {
        onReceivedMessage(message, profile);
        return false;
    }

    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        return onReceived(message, new ReceivedProfile(left, hasPackage, offline));
    }

    public void onOfflineMessageSyncCompleted() {
    }
}
