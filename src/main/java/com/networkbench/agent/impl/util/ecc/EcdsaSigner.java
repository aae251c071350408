package com.networkbench.agent.impl.util.ecc;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import javax.crypto.Cipher;

/**
 * Seals a message for the holder of an EC key pair: ECIES under the public key (Bouncy Castle).
 */
public class EcdsaSigner {
    public static byte[] sign(BCECPublicKey publicKey, byte[] message) throws Exception {
        Cipher cipher = Cipher.getInstance("ECIES", new BouncyCastleProvider());
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(message);
    }
}
