/*
 * Times DNS lookups for an OkHttpClient and records them on a transaction state.
 * installDnsWrapper, when DNS collection is enabled, uses reflection to replace the client's dns
 * field with a TimedDns around the existing resolver; if the resolver is already wrapped, it only
 * rebinds the state. lookup delegates to the wrapped resolver, then records the elapsed time and
 * the first resolved address on the state bound to the calling thread, and in DnsCache.
 */
package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.socket.DnsCache;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.agent.impl.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class TimedDns implements Dns {

    private static final AgentLogger logger = LoggerFactory.getLogger();
    private Dns dns;
    /**
     * Each thread sees only the state set on that thread, by the constructor or by
     * setTransactionState.
     */
    private final ThreadLocal<NBSTransactionState> nbsTransactionState = new ThreadLocal<>();

    public TimedDns(Dns dns, NBSTransactionState nbsTransactionState) {
        this.dns = dns;
        this.nbsTransactionState.set(nbsTransactionState);
    }

    public void setTransactionState(NBSTransactionState transactionState){
        nbsTransactionState.set(transactionState);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        NBSTransactionState dnsState = this.nbsTransactionState.get();
        long start = System.currentTimeMillis();
        // The lookup stays outside the try, so an UnknownHostException reaches OkHttp; errors
        // while recording are logged and swallowed.
        List<InetAddress> inetAddressList = this.dns.lookup(hostname);

        try {
            int elapsedTimeUsecs = (int) (System.currentTimeMillis() - start);
            logger.info(f9.a_2.a("", "") + elapsedTimeUsecs + f9.a_2.a("", "") + hostname + f9.a_2.a("", "") + dnsState.getDnsElapse());
            // Keeps only the first timing per state, and only when the state's URL contains the
            // hostname. A time that fails isValidElapsed is stored as -1.
            if (dnsState.getUrl().contains(hostname) && dnsState.getDnsElapse() <= 0) {
                dnsState.setDnsElapse(ElapsedTimeUtil.isValidElapsed(elapsedTimeUsecs) ? elapsedTimeUsecs : -1);
            }

            // The first resolved address is cached under the hostname and set as the state's IP
            // address.
            if (inetAddressList.size() > 0) {
                DnsCache.cache.put(hostname, inetAddressList.get(0).getHostAddress());
                dnsState.setIpAddress(inetAddressList.get(0).getHostAddress());
            }

        } catch (Throwable throwable) {
            logger.warn(f9.a_2.a("", ""));
        }

        return inetAddressList;
    }

    public static void installDnsWrapper(OkHttpClient okHttpClient, NBSTransactionState nbsTransactionState) {
        if (okHttpClient == null) {
            return;
        }

        try {
            if (AgentConfig.getInstance().isDnsEnabled() && okHttpClient.dns() != null) {
                // Checking the instance type avoids wrapping an existing TimedDns a second time.
                if (!(okHttpClient.dns() instanceof TimedDns)) {
                    Field dnsField = OkHttpClient.class.getDeclaredField(f9.a_2.a("", ""));

                    ReflectionUtil.setFieldValue(dnsField, okHttpClient, new TimedDns(okHttpClient.dns(), nbsTransactionState));
                } else {
                    ((TimedDns)okHttpClient.dns()).setTransactionState(nbsTransactionState);
                }
            }
        } catch (Throwable e) {
            logger.error(f9.a_2.a("", ""), e);
        }


    }
}
