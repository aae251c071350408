package com.networkbench.agent.impl.socket.exception;

/**
 * The socket wrapper could not reach or call the wrapped socket's members.
 */
public class SocketInstrumentationException extends RuntimeException {
    public SocketInstrumentationException(String message) {
        super(message);
    }

    public SocketInstrumentationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SocketInstrumentationException(Throwable cause) {
        super(cause);
    }
}
