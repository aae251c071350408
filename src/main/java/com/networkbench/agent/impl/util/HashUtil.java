package com.networkbench.agent.impl.util;

import java.security.MessageDigest;

/**
 * MD5 of the data as lower-case hex.
 */
public class HashUtil {
    public static String hash(byte[] data) {
        try {
            return AgentUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return "";
        }
    }
}
