package com.networkbench.agent.impl.util.keystore;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.cert.X509Certificate;

/**
 * Tells whether a certificate was signed with the key pair of the given EC public key.
 */
public class EcdsaVerifier {
    public static boolean verify(BCECPublicKey publicKey, X509Certificate certificate) {
        try {
            certificate.verify(publicKey, new BouncyCastleProvider());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
