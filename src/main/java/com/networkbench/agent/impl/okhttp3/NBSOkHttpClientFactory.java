/*
 * Builds OkHttp clients that always carry an OkHttpInterceptor and, when tcpEnabled is set and the
 * OkHttp version check passes, also an event listener factory for connection-level timing.
 * createDefaultClient starts from a new builder, while createTracedClient takes the caller's
 * builder, reads its current listener factory by reflection and hands it to an NBSHttpTcpFactory
 * before installing that factory. When the TCP path is not taken or throws, the result is an
 * interceptor-only client. Each built client is given back to its interceptor through setClient,
 * and each entry point first stores the version check result in AgentConfig's tcpSupported.
 */
package com.networkbench.agent.impl.okhttp3;

import app.text2.StringHelper;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NetworkLibInit;
import com.networkbench.agent.impl.okhttp3.tcp.NBSHttpTcpFactory;
import com.networkbench.agent.impl.okhttp3.tcp.NBSHttpTcpListener;
import com.networkbench.agent.impl.util.AgentConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class NBSOkHttpClientFactory {

    public static ThreadLocal<NBSTransactionState> transactionState = new ThreadLocal<>();
    public static ArrayList<String> presetList;

    static {
        presetList = new ArrayList<>();
        presetList.add(StringHelper.combine("", ""));
        presetList.add(StringHelper.combine("", ""));
        presetList.add(StringHelper.combine("", ""));
    }

    /**
     * Global switch read by both buildTcpClient and createTracedClient; when false, both build
     * interceptor-only clients even if the OkHttp version supports event listeners.
     */
    public static boolean tcpEnabled = true;


    public static OkHttpClient createDefaultClient() {
        OkHttpInterceptor interceptor = new OkHttpInterceptor();
        // The support flag is stored before building, and buildTcpClient runs the same version
        // check again for its own decision.
        AgentConfig.getInstance().tcpSupported = isTcpSupported();
        OkHttpClient result;

        result = buildTcpClient(interceptor);

        return result;
    }

    public static OkHttpClient buildWithInterceptor(OkHttpClient.Builder builder) {
        OkHttpInterceptor interceptor = new OkHttpInterceptor();
        OkHttpClient client = builder
                .addInterceptor(interceptor)
                .build();
        // The interceptor can only be given the client after build(), since the client does not
        // exist before that.
        interceptor.setClient(client);

        return client;
    }


    /**
     * 创建一个OkHttpClient，可自定义，自带拦截器
     * <p>
     * 考虑TCP是否可用以及是否配置了TCP进行逻辑筛选
     * <p>
     * 优先使用TCP，只有不可用时候才使用普通的
     */
    public static OkHttpClient createTracedClient(OkHttpClient.Builder builder) {
        OkHttpClient result;
        try {
            // The outer catch covers any failure here, including one from the version check, so
            // the caller still gets a client built from its own builder.
            AgentConfig.getInstance().tcpSupported = isTcpSupported();
            if (AgentConfig.getInstance().tcpSupported) {
                try {
                    NBSHttpTcpFactory factory = new NBSHttpTcpFactory();
                    OkHttpInterceptor interceptor = new OkHttpInterceptor();
                    // Short-circuiting means the builder's field is read only when tcpEnabled is
                    // true. The TCP factory is installed only after it has been handed the
                    // builder's previous listener factory.
                    if (tcpEnabled && injectEventListener(builder, factory)) {
                        result = builder.addInterceptor(interceptor)
                                .eventListenerFactory(factory)
                                .build();
                        interceptor.setClient(result);
                    } else {
                        result = buildWithInterceptor(builder);
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException while building with the TCP factory drops back to an
                    // interceptor-only client built from the same builder.
                    result = buildWithInterceptor(builder);
                }
            } else {
                result = buildWithInterceptor(builder);
            }
        } catch (Throwable t) {
            result = buildWithInterceptor(builder);
        }

        return result;
    }


    private static boolean isTcpSupported() {
        return NetworkLibInit.checkOkhttpVersionForTcp();
    }

    /**
     * If even a plain builder fails, a bare OkHttpClient with no interceptor is returned, and the
     * interceptor is then never given a client.
     */
    private static OkHttpClient buildFallbackClient(OkHttpInterceptor interceptor) {
        OkHttpClient result;
        try {
            result = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();
            interceptor.setClient(result);
        } catch (Throwable t) {
            result = new OkHttpClient();
        }

        return result;
    }

    /**
     * Reads the builder's listener-factory field, whose name comes from StringHelper, and passes
     * its current value to factory. It returns false when the field is absent or inaccessible, so
     * the caller skips the TCP factory. Other exceptions, such as a failed cast, reach the outer
     * catch in createTracedClient.
     */
    private static boolean injectEventListener(OkHttpClient.Builder builder, NBSHttpTcpFactory factory) {
        try {
            Field field = builder.getClass().getDeclaredField(StringHelper.combine("", ""));
            field.setAccessible(true);
            EventListener.Factory listenerFactory = (EventListener.Factory) field.get(builder);
            factory.setFactory(listenerFactory);
            return true;
        } catch (NoSuchFieldException ignored) {

        } catch (IllegalAccessException ignored) {

        }
        return false;
    }

    private static boolean isListenerFactory(NBSHttpTcpFactory factory) {
        return factory instanceof EventListener.Factory;
    }

    /**
     * The builder is new, so there is no earlier listener to keep, and the shared
     * NBSHttpTcpListener.FACTORY is installed directly.
     */
    private static OkHttpClient buildTcpClient(OkHttpInterceptor interceptor) {
        OkHttpClient client;
        if (tcpEnabled && isTcpSupported()) {
            try {
                client = new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .eventListenerFactory(NBSHttpTcpListener.FACTORY)
                        .build();
                interceptor.setClient(client);
            } catch (NullPointerException e) {
                client = buildFallbackClient(interceptor);
            }
        } else {
            client = buildFallbackClient(interceptor);
        }
        return client;
    }
}
