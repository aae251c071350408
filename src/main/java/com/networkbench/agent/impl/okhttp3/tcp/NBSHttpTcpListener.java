package com.networkbench.agent.impl.okhttp3.tcp;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.okhttp3.NBSOkHttpClientFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

/**
 * Listens to an OkHttp call's network events and puts their timings (DNS, TCP and TLS
 * handshakes, time to the first response byte) into the transaction the agent's interceptor
 * opened for the call on this thread; each event also goes to the listener the app had.
 */
public class NBSHttpTcpListener extends EventListener {
    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            return new NBSHttpTcpListener(EventListener.NONE);
        }
    };

    private final EventListener delegate;
    private long dnsStart;
    private long connectStart;
    private long secureStart;
    private long requestEnd;

    public NBSHttpTcpListener(EventListener delegate) {
        this.delegate = delegate == null ? EventListener.NONE : delegate;
    }

    private static NBSTransactionState state() {
        return NBSOkHttpClientFactory.transactionState.get();
    }

    @Override
    public void callStart(Call call) {
        delegate.callStart(call);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.currentTimeMillis();
        delegate.dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        NBSTransactionState state = state();
        if (state != null && dnsStart > 0 && state.getDnsElapse() <= 0) {
            state.setDnsElapse((int) (System.currentTimeMillis() - dnsStart));
        }
        delegate.dnsEnd(call, domainName, addresses);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        connectStart = System.currentTimeMillis();
        NBSTransactionState state = state();
        if (state != null && address.getAddress() != null) {
            state.setIpAddress(address.getAddress().getHostAddress());
        }
        delegate.connectStart(call, address, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        secureStart = System.currentTimeMillis();
        NBSTransactionState state = state();
        if (state != null && connectStart > 0) {
            state.setTcpHandShakeTime((int) (secureStart - connectStart));
        }
        delegate.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NBSTransactionState state = state();
        if (state != null && secureStart > 0) {
            state.setSslHandShakeTime((int) (System.currentTimeMillis() - secureStart));
        }
        delegate.secureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        NBSTransactionState state = state();
        if (state != null && connectStart > 0 && secureStart == 0) {
            state.setTcpHandShakeTime((int) (System.currentTimeMillis() - connectStart));
        }
        delegate.connectEnd(call, address, proxy, protocol);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe) {
        delegate.connectFailed(call, address, proxy, protocol, ioe);
    }

    @Override
    public void requestHeadersEnd(Call call, okhttp3.Request request) {
        requestEnd = System.currentTimeMillis();
        delegate.requestHeadersEnd(call, request);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestEnd = System.currentTimeMillis();
        delegate.requestBodyEnd(call, byteCount);
    }

    @Override
    public void responseHeadersStart(Call call) {
        NBSTransactionState state = state();
        if (state != null && requestEnd > 0) {
            state.setFirstPacketPeriod((int) (System.currentTimeMillis() - requestEnd));
        }
        delegate.responseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, okhttp3.Response response) {
        delegate.responseHeadersEnd(call, response);
    }

    @Override
    public void callEnd(Call call) {
        delegate.callEnd(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        delegate.callFailed(call, ioe);
    }
}
