package com.networkbench.agent.impl.util;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Text forms of socket addresses: the IP, and the address as a URL (host:port).
 */
public class AddressUtil {
    public static String ipToString(byte[] address) {
        if (address == null) {
            return "";
        }
        if (address.length == 4) {
            return (address[0] & 0xFF) + "." + (address[1] & 0xFF) + "." + (address[2] & 0xFF) + "." + (address[3] & 0xFF);
        }
        try {
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String ipToString(InetAddress address) {
        return address == null ? "" : ipToString(address.getAddress());
    }

    public static String inetAddressToUrl(InetAddress address) {
        if (address == null) {
            return "";
        }
        String host = address.getHostName();
        return host == null ? ipToString(address) : host;
    }

    public static String socketAddressToUrl(InetSocketAddress address) {
        if (address == null) {
            return "";
        }
        return address.getHostString() + ":" + address.getPort();
    }
}
