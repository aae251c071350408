/*
 * Finds the device's DNS server addresses by trying sources in turn. It first reads system
 * properties through a reflected getter (below API 26 only), then the DNS servers of connected
 * networks from ConnectivityManager, then a hook that returns null, and finally a fixed two-entry
 * array. Each source returns null instead of an empty array, so getDnsServers moves on whenever a
 * source yields nothing or fails. parseServerLines separately turns name/value lines from a reader
 * into a set of resolved addresses.
 */
package com.networkbench.agent.impl.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;

import app.text2.StringHelper;
import com.networkbench.agent.impl.log.AgentLog;

import java.io.BufferedReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DnsServerResolver {

    private Context context;
    /**
     * Splits a line into name and value in parseServerLines.
     */
    private static final String separator = StringHelper.combine("", "");
    private static final String[] fallbackDns = new String[]{StringHelper.combine("", ""), StringHelper.combine("", "")};

    public DnsServerResolver(Context context) {
        this.context = context;
    }

    /**
     * Servers from connected networks that have a default route are preferred. Those from networks
     * without one are used only when no default-route network gave any. For example, two servers
     * from a network with a default route plus one from a network without one gives just the two.
     * Any exception is logged and yields null.
     */
    private String[] readConnectivityDns() {
        try {
            ArrayList<String> nonLteDnsServers = new ArrayList<>();
            ArrayList<String> lteDnsServers = new ArrayList<>();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringHelper.combine("", ""));

            if (connectivityManager != null)
                for (Network networkInfo : connectivityManager.getAllNetworks()) {
                    if (connectivityManager.getNetworkInfo(networkInfo).isConnected()) {
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(networkInfo);
                        List<InetAddress> dnses = linkProperties.getDnsServers();
                        if (hasDefaultRoute(linkProperties)) {
                            for (InetAddress dns : dnses) {
                                nonLteDnsServers.add(dns.getHostAddress());
                            }
                        } else {
                            for (InetAddress dns : dnses) {
                                lteDnsServers.add(dns.getHostAddress());
                            }
                        }
                    }
                }

            if (nonLteDnsServers.isEmpty()) {
                nonLteDnsServers.addAll(lteDnsServers);
            }

            if (nonLteDnsServers.size() > 0) {
                return nonLteDnsServers.toArray(new String[0]);
            }

        } catch (Exception e) {
            AgentLog.debug(StringHelper.combine("", "") + e.getMessage());
        }

        return null;
    }

    private String[] readSystemPropertyDns() {
        // From API 26 this returns null at once, so getDnsServers goes on to readConnectivityDns.
        if (Build.VERSION.SDK_INT < 26) {
            StringHelper.combine("", "");
            StringHelper.combine("", "");
            ArrayList<String> dnsServers = new ArrayList();
            try {

                Class<?> mInstance = Class.forName(StringHelper.combine("", ""));
                Method mGet = mInstance.getMethod(StringHelper.combine("", ""), String.class);
                String[] keys = new String[]{StringHelper.combine("", ""), StringHelper.combine("", ""), StringHelper.combine("", ""), StringHelper.combine("", "")};

                // Each of the four keys is queried through the static getter, and invoke gets a
                // null receiver. A value is kept only if it matches one of the two patterns and is
                // not already listed, so the result keeps first-seen order without duplicates.
                for (int i = 0; i < 4; ++i) {
                    String method = (String) mGet.invoke((Object) null, keys[i]);
                    if (method != null && (method.matches(StringHelper.combine("", "")) || method.matches(StringHelper.combine("", "")))) {

                        if (!dnsServers.contains(method)) {
                            dnsServers.add(method);
                        }
                    }
                }

                if (dnsServers.size() > 0) {
                    return dnsServers.toArray(new String[0]);
                }

            } catch (Exception e) {
                AgentLog.debug(StringHelper.combine("", "") + e.getMessage());
            }
        }

        return null;

    }

    /**
     * The first source that gives a non-empty array wins. For example, on API 26 or later the
     * property source gives null, so a connected network's servers are returned, and with none of
     * those, the fixed fallback array is returned.
     */
    public String[] getDnsServers() {
        String[] nameserversP = readSystemPropertyDns();
        if (nameserversP != null && nameserversP.length > 0) {
            return nameserversP;
        }

        nameserversP = readConnectivityDns();
        if (nameserversP != null && nameserversP.length > 0) {
            return nameserversP;
        }

        nameserversP = emptyDnsServers();
        if (nameserversP != null && nameserversP.length > 0) {
            return nameserversP;
        }

        return fallbackDns;
    }

    private String[] emptyDnsServers() {
        return null;
    }

    /**
     * On each line, the name runs from index 1 up to the separator, skipping the first character.
     * The value runs from just after the separator up to, but not including, the last character.
     * Lines without the separator, with an empty value, or whose name lacks all five accepted
     * endings are skipped. The set drops duplicate addresses.
     */
    private Set<String> parseServerLines(BufferedReader br) throws Exception {
        String line;

        Set<String> servers = new HashSet<>(10);
        while ((line = br.readLine()) != null) {
            int start = line.indexOf(separator);
            if (start == -1) {
                continue;
            }

            String name = line.substring(1, start);
            start += separator.length();
            int end = line.length() - 1;
            // end is below start when the separator reaches the final character, leaving no room
            // for a value.
            if (end < start) {
                AgentLog.debug(StringHelper.combine("", "") + line + "");
                continue;
            }

            String ipStr = line.substring(start, end);
            if (ipStr.isEmpty())
                continue;

            if (!name.endsWith(StringHelper.combine("", "")) && !name.endsWith(StringHelper.combine("", "")) && !name.endsWith(StringHelper.combine("", "")) && !name.endsWith(StringHelper.combine("", "")) && !name.endsWith(StringHelper.combine("", ""))) {
                continue;
            }

            // A value that cannot be resolved throws out of the method and ends the whole parse,
            // not just this line.
            InetAddress internetAddress = InetAddress.getByName(ipStr);
            if (internetAddress == null)
                continue;
            String address = internetAddress.getHostAddress();
            if (address != null && address.length() != 0) {
                servers.add(address);
            }
        }

        return servers;
    }


    /**
     * Lets readConnectivityDns split networks that carry a default route from those that do not.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean hasDefaultRoute(LinkProperties linkProperties) {
        for (RouteInfo route : linkProperties.getRoutes()) {
            if (route.isDefaultRoute()) {
                return true;
            }
        }
        return false;
    }
}
