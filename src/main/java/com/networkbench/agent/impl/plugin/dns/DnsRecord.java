/*
 * Holds one resolved DNS record as an immutable value: owner name, numeric record type, TTL and an
 * expiry time, with value equality over all four fields and a readable text form. The two type
 * constants are the standard DNS codes for address and alias records.
 */
package com.networkbench.agent.impl.plugin.dns;

import app.text2.StringHelper;

import java.util.Locale;

public final class DnsRecord {
    public static final int TYPE_A = 1;
    public static final int TYPE_CNAME = 5;

    public final String name;
    public final int type;
    public final int ttl;
    public final long expiryTime;

    public DnsRecord(String name, int type, int ttl, long expiryTime) {
        this.name = name;
        this.type = type;
        this.ttl = ttl;
        this.expiryTime = expiryTime;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if ((that == null) || !(that instanceof DnsRecord)) {
            return false;
        }
        DnsRecord dnsRecord = (DnsRecord) that;
        // All four fields must match, so two copies of the same record with different expiry times
        // are not equal.
        return name.equals(dnsRecord.name)
                && type == dnsRecord.type
                && ttl == dnsRecord.ttl
                && expiryTime == dnsRecord.expiryTime;
    }

    @Override
    public String toString() {
        String typeStr;
        if (type == TYPE_A) {
            typeStr = StringHelper.combine("", "");
        } else if (type == TYPE_CNAME) {
            typeStr = StringHelper.combine("", "");
        } else {
            // Any other type gets the label followed by its numeric code, e.g. type 16 yields the
            // label then 16.
            typeStr = StringHelper.combine("", "") + type;
        }
        // Locale.ENGLISH keeps the output independent of the device's default locale.
        return String.format(Locale.ENGLISH, StringHelper.combine("", ""),
                typeStr, name, ttl);
    }

    /**
     * Returns whether this is an A record.
     */
    public boolean isAddressRecord() {
        return type == TYPE_A;
    }
}
