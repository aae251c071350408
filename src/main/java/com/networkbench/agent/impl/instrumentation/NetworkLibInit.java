package com.networkbench.agent.impl.instrumentation;

/**
 * What the app's network library can take: OkHttp 3.11 and later have the event listener the
 * agent's TCP timings use.
 */
public class NetworkLibInit {
    public static boolean checkOkhttpVersionForTcp() {
        try {
            Class.forName("okhttp3.EventListener");
            Class.forName("okhttp3.EventListener$Factory");
            return okhttp3.OkHttpClient.Builder.class.getMethod("eventListenerFactory", okhttp3.EventListener.Factory.class) != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
