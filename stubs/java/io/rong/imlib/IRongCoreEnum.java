// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib;

public final class IRongCoreEnum {

    private IRongCoreEnum() {
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public enum ConnectionErrorCode {
        TOKEN_EMPTY(1),
        TOKEN_INCORRECT(2);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
