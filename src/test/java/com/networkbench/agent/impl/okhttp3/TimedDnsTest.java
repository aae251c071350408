package com.networkbench.agent.impl.okhttp3;

import android.app.Application;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.socket.DnsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Dns;

import static org.junit.Assert.assertEquals;

/**
 * DNS timing: a look-up through the agent's DNS notes the address in the request's transaction
 * state and the agent's DNS cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimedDnsTest {
    @Test
    public void lookupIsNotedInTheTransaction() throws Exception {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl("http://localhost/quote");

        List<InetAddress> addresses = new TimedDns(Dns.SYSTEM, state).lookup("localhost");

        String ip = addresses.get(0).getHostAddress();
        assertEquals(ip, state.getIpAddress());
        assertEquals(ip, DnsCache.cache.get("localhost"));
    }

    @Test
    public void lookupIsNotedInTheTransactionOfItsOwnRequest() throws Exception {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl("http://localhost/quote");
        final TimedDns dns = new TimedDns(Dns.SYSTEM, state);
        final NBSTransactionState other = new NBSTransactionState();
        other.setUrl("http://localhost/news");
        // another request on the same client starts meanwhile on its own thread
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dns.setTransactionState(other);
            }
        });
        thread.start();
        thread.join();

        List<InetAddress> addresses = dns.lookup("localhost");

        assertEquals(addresses.get(0).getHostAddress(), state.getIpAddress());
        assertEquals("", other.getIpAddress());
    }
}
