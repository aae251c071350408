// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib;

public final class IRongCoreListener {

    private IRongCoreListener() {
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "network unavailable"),
            CONNECTED(0, "connected"),
            CONNECTING(1, "connecting"),
            UNCONNECTED(2, "unconnected"),
            SIGN_OUT(3, "signed out"),
            TOKEN_INCORRECT(4, "token incorrect");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
