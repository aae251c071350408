// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib;

public final class IRongCoreCallback {

    private IRongCoreCallback() {
    }

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(IRongCoreEnum.ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus code);
    }
}
