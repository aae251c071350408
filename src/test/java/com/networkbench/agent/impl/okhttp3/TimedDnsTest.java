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
}
