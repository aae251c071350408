// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public final class IRongCallback {

    private IRongCallback() {
    }

    public interface ISendMessageCallback {

        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    public interface ISendMediaMessageCallback extends ISendMessageCallback {

        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
