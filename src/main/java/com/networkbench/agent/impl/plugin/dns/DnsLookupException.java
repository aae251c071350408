/*
 * Signals a failed DNS lookup as an IOException whose message starts with the hostname, followed
 * by the given error text.
 */
package com.networkbench.agent.impl.plugin.dns;

import app.text2.StringHelper;

import java.io.IOException;

public class DnsLookupException extends IOException {
    public DnsLookupException(String hostname, String errorMessage) {
        super(hostname + StringHelper.combine("", "") + errorMessage);
    }

}
