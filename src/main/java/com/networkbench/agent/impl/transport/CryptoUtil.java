/*
 * Holds one process-wide cipher key and IV and uses them to encrypt and decrypt byte arrays, plus
 * gzip helpers for compressing and expanding payloads. The key and IV must be set through setKey
 * and setIv before encrypt or decrypt produce real output. encrypt returns an empty array while no
 * key is set.
 */
package com.networkbench.agent.impl.transport;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    private final static String algorithm = f9.a_2.a("", "");
    private final static String transformation = f9.a_2.a("", "");
    private static byte[] key;
    private static String iv;

    private static AgentLogger logger = AgentConfig.logger;

    public static byte[] encrypt(final byte raw[]) throws Exception {

        // Null input, empty input and a missing key all give an empty array rather than an
        // exception, so callers always get a non-null result.
        if (raw == null || raw.length == 0 || key == null) {
            return new byte[0];
        }

        SecretKeySpec e = new SecretKeySpec(key, algorithm);
        // The IV is the IV string's own bytes in the platform default charset, not a hex decoding
        // of it.
        IvParameterSpec iv_spec = new IvParameterSpec(iv.getBytes()); //设置向量

        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, e, iv_spec);
        byte[] encrypted = cipher.doFinal(raw);

        return encrypted;
    }

    public static byte[] decrypt(final byte encrypted[]) throws Exception {
        if (encrypted == null || encrypted.length == 0) {
            return new byte[0];
        }

        SecretKeySpec e = new SecretKeySpec(key, algorithm);
        byte[] original;

        try {
            IvParameterSpec iv_spec = new IvParameterSpec(iv.getBytes()); //设置向量
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, e, iv_spec);
            original = cipher.doFinal(encrypted);

        } catch (Throwable e1) {
            // Any failure while setting up the cipher or decrypting is rethrown unchecked, with
            // the original as its cause.
            throw new RuntimeException(f9.a_2.a("", ""), e1);

        }
        return original;
    }

    public static byte[] gzip(byte[] by) {
        if (by == null || by.length == 0) {
            // Unlike encrypt, empty input gives null here, not an empty array.
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(by);
            // Closing finishes the gzip stream so its trailer is in bos before toByteArray is
            // taken.
            gos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    public static byte[] gunzip(byte[] by) {
        if (by == null || by.length == 0) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = new ByteArrayInputStream(by);
        try {
            GZIPInputStream gis = new GZIPInputStream(bis);

            int len = -1;
            byte[] arr = new byte[256];
            // Reads in 256-byte chunks until read reports end of stream; on an IOException,
            // whatever was expanded so far is returned.
            while ((len = gis.read(arr)) >= 0) {
                bos.write(arr, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bos.toByteArray();
    }

    /**
     * 如果为null,则不设置
     */
    public static void setIv(String at) {
        if (at != null) {
            iv = at;
        }
    }

    public static String getIv() {
        return iv;
    }

    /**
     * 如果为null,则不设置
     */
    public static void setKey(String pt) {
        if (pt != null) {
            // The key arrives as a hex string and is stored decoded, so a 32-character hex string
            // becomes a 16-byte key.
            key = AgentUtils.hexToBytes(pt);
        }
    }
}
