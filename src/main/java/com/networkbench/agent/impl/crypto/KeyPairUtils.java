/*
 * Creates and restores elliptic-curve keys, passing a new Bouncy Castle provider instance to each
 * JCA call. generateKeyPairStrings returns the public key's X.509 encoding and the private key's
 * PKCS#8 encoding, both as Base64 text. The parse methods read those same encodings back into key
 * objects. Each parse method swallows every failure and returns null, so a null result is the only
 * sign of bad input.
 */
package com.networkbench.agent.impl.crypto;

import com.networkbench.agent.impl.util.Base64Util;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import app.text2.StringHelper;

public class KeyPairUtils {

    /**
     * @return Array with Base64 encoded keys - first one is public, second private.
     */
    public static String[] generateKeyPairStrings() throws Exception {
        SecureRandom random = new SecureRandom();
        ECGenParameterSpec ecSpec = new ECGenParameterSpec(StringHelper.combine("",
                ""));
        KeyPairGenerator g = KeyPairGenerator.getInstance(StringHelper.combine("",
                ""), new BouncyCastleProvider());
        g.initialize(ecSpec);
        g.initialize(ecSpec, random);
        KeyPair keypair = g.generateKeyPair();
        PrivateKey privateKey = keypair.getPrivate();
        PublicKey publicKey = keypair.getPublic();
        // Index 0 holds the public key and index 1 the private key. The encoded bytes are the
        // formats that parsePublicKey and parsePrivateKey read back after Base64 decoding.
        return new String[]{new String(Base64Util.encode(publicKey.getEncoded())), new String(Base64Util.encode(privateKey.getEncoded()))};
    }

    /**
     * Decodes the Base64 text and reads the bytes as PKCS#8. Bad Base64, malformed key bytes or an
     * unavailable algorithm all yield null, with nothing logged.
     */
    public static PrivateKey parsePrivateKey(String privateKeyString) {
        PrivateKey privateKey = null;
        try {

            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(android.util.Base64.decode(privateKeyString, android.util.Base64.DEFAULT));
            privateKey = KeyFactory.getInstance(StringHelper.combine("",
                    ""), new BouncyCastleProvider()).generatePrivate(privateKeySpec);

        } catch (Throwable e) {
        }
        return privateKey;
    }

    /**
     * Same flow as parsePrivateKey, but the decoded bytes are read as an X.509 public key
     * encoding.
     */
    public static PublicKey parsePublicKey(String publicKeyString) {
        PublicKey publicKey = null;
        try {

            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(android.util.Base64.decode(publicKeyString, android.util.Base64.DEFAULT));
            publicKey = KeyFactory.getInstance(StringHelper.combine("",
                    ""), new BouncyCastleProvider()).generatePublic(publicKeySpec);
        } catch (Throwable e) {
        }
        return publicKey;
    }

    /**
     * CertificateVerifier calls this with a certificate's raw encoded key. It skips Base64
     * decoding and otherwise matches the String overload, returning null on any failure.
     */
    public static PublicKey parsePublicKey(byte[] publicKeyBytes) {
        PublicKey publicKey = null;
        try {

            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            publicKey = KeyFactory.getInstance(StringHelper.combine("",
                    ""), new BouncyCastleProvider()).generatePublic(publicKeySpec);
        } catch (Throwable e) {
        }
        return publicKey;
    }

}
